/*
 * Renders each author post row: avatar, name, time and text. BaseQuickAdapter calls convert for
 * each bound row with that row's holder.
 */
package com.mirotro.academy.ui.mine.bookfrends.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.jiuhuai.AuthorSaidBean;
import com.mirotro.academy.util.TimeUtils;

public class AuthorFrandsAdapter extends BaseQuickAdapter<AuthorSaidBean, BaseViewHolder> {
    /**
     * Only the row layout is given here; the item list is supplied later through the base adapter.
     */
    public AuthorFrandsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorSaidBean item) {
        ImageView app_pic = helper.getView(R.id.app_pic);
        // The branch hinges on the head image URL, not the nickname: with no URL the row shows the
        // shared no-name text and the local default avatar, even if a nickname exists.
        if (item.getHeadimg() != null) {
            helper.setText(R.id.comment_user_name, item.getNickname()+"");
            ImageLoader.with(mContext)
                    .load(item.getHeadimg())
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

        // The creation time is passed through TimeUtils.formatDateMinute; the empty-string append
        // turns a null result into "null".
        helper.setText(R.id.comment_user_time, TimeUtils.formatDateMinute(item.getCreatetime()) + "");
        helper.setText(R.id.tv_comment, item.getContent() + "");
    }
}
