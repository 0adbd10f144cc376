/*
 * Binds book rows with the author, a formatted word count, the title, the category, the intro and
 * the cover image.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.util.NumberFormatUtils;

public class CommRvAdapter extends BaseQuickAdapter<JiuBookBean, BaseViewHolder> {

    public CommRvAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiuBookBean item) {
        helper.setText(R.id.tv_book_stuts,item.getAuthorname());
        // The character count goes through formatWan first, and the result fills the format
        // specifier in the detail_word_count string resource.
        String wordCount = String.format(mContext.getString(R.string.detail_word_count),
                NumberFormatUtils.formatWan(Long.valueOf(item.getCharacters())));
        // Both views are set visible on every bind, so a reused row always shows them.
        helper.setVisible(R.id.tv_book_word,true);
        helper.setVisible(R.id.tv_book_stuts,true);
        helper.setText(R.id.tv_book_word,wordCount);
        helper.setText(R.id.tv_book_name,item.getBookname());
        helper.setText(R.id.tv_book_type,item.getCatename());
        helper.setText(R.id.tv_book_desc,item.getIntro());
        AppCompatImageView imageView = helper.getView(R.id.image_book);
        // default_img shows while the cover loads and when it fails.
        ImageLoader.with(mContext)
                .load(item.getBookPhoto())
                .placeholder(R.mipmap.default_img)
                .centerCrop()
                .error(R.mipmap.default_img)
                .fitCenter()
                .into(imageView);
    }
}
