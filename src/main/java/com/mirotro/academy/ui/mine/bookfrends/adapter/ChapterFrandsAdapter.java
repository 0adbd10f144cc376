/*
 * Renders each chapter review row from a CommentsByChapterBean in the same shape as the book
 * review rows: avatar and name from the attached app user, then formatted date and reply text.
 */
package com.mirotro.academy.ui.mine.bookfrends.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.CommentsByChapterBean;
import com.mirotro.academy.util.TimeUtils;

import java.util.List;

public class ChapterFrandsAdapter extends BaseQuickAdapter<CommentsByChapterBean, BaseViewHolder> {

    /**
     * The layout id and the possibly null list are handed straight to the base adapter.
     */
    public ChapterFrandsAdapter(int layoutResId, @Nullable List<CommentsByChapterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsByChapterBean item) {
        // The avatar view is fetched once because both branches load into it.
        ImageView app_pic = helper.getView(R.id.app_pic);
        // A missing app user means the nickname and photo cannot be read, so the row uses the
        // shared no-name string and the local default avatar image.
        if (item.getAppUser() != null) {
            helper.setText(R.id.comment_user_name, item.getAppUser().getNickname() + "");
            ImageLoader.with(mContext)
                    .load(item.getAppUser().getPhotourl())
                    .placeholder(R.mipmap.img_user)
                    .dontAnimate()
                    .error(R.mipmap.img_user)
                    .dontAnimate()
                    .circleCrop()
                    .into(app_pic);
        } else {
            helper.setText(R.id.comment_user_name, mContext.getString(R.string.comment_no_name_text));
            ImageLoader.with(mContext)
                    .load(R.mipmap.img_user)
                    .placeholder(R.mipmap.img_user)
                    .dontAnimate()
                    .error(R.mipmap.img_user)
                    .dontAnimate()
                    .circleCrop()
                    .into(app_pic);
        }
        // These two lines run on both branches, so every row gets a time and body text.
        helper.setText(R.id.comment_user_time, TimeUtils.formatDateMinute(item.getCreateDate()) + "");
        helper.setText(R.id.tv_comment, item.getReplyMsg() + "");
    }
}
