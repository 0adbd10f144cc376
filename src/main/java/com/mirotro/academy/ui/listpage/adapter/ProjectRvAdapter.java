/*
 * Binds topic rows with the short name, the short intro and a cover image that falls back to
 * default_h_img while loading or on failure.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.ProjectBean;

public class ProjectRvAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    protected ProjectRvAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        helper.setText(R.id.tv_title, item.getShort_name());
        helper.setText(R.id.tv_hint,item.getShort_intro());
        ImageView imageView = helper.getView(R.id.img_project);
        ImageLoader.with(mContext)
                .load(item.getTopic_cover())
                .placeholder(R.mipmap.default_h_img)
                .centerCrop()
                .error(R.mipmap.default_h_img)
                .fitCenter()
                .into(imageView);
    }
}
