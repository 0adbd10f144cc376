/*
 * Binds category grid cells with the category name, the book count with a "部" suffix (120 books
 * gives "120部") and a cover image.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.ClassTypeBean;

import java.util.List;

public class BookRightdapter extends BaseQuickAdapter<ClassTypeBean.ResBean.DataBean, BaseViewHolder> {

    public BookRightdapter(int layoutResId, @Nullable List<ClassTypeBean.ResBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTypeBean.ResBean.DataBean item) {
        helper.setText(R.id.tv_book_name, item.getCatename());
        helper.setText(R.id.tv_book_count, item.getBooknums()+"部");
        AppCompatImageView imageView = helper.getView(R.id.image_book);
        // The same default_img drawable shows while the cover loads and stays if loading fails.
        ImageLoader.with(mContext)
                .load(item.getBookPhoto())
                .placeholder(R.mipmap.default_img)
                .centerCrop()
                .error(R.mipmap.default_img)
                .fitCenter()
                .into(imageView);
    }
}
