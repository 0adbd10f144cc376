/*
 * Renders each book review row from a BookCommentBean: commenter avatar and name from the attached
 * app user, then date and reply text. convert runs for each bound row and every branch sets all
 * four views, so recycled rows keep no stale content.
 */
package com.mirotro.academy.ui.mine.bookfrends.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.BookCommentBean;
import com.mirotro.academy.util.TimeUtils;

import java.util.List;

public class BookFrandsAdapter extends BaseQuickAdapter<BookCommentBean, BaseViewHolder> {

    /**
     * The layout id and the possibly null list are passed unchanged to the base adapter.
     */
    public BookFrandsAdapter(int layoutResId, @Nullable List<BookCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCommentBean item) {
        ImageView app_pic = helper.getView(R.id.app_pic);
        // With no app user the row falls back to the no-name text and the bundled default avatar
        // rather than reading the user's fields.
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
        // Date and reply text come from getCreateDate and getReplyMsg, and each null turns into
        // the text "null".
        helper.setText(R.id.comment_user_time, TimeUtils.formatDateMinute(item.getCreateDate()) + "");
        helper.setText(R.id.tv_comment, item.getReplyMsg() + "");
    }
}
