/*
 * Binds each CabineEntiy in the list to its row, putting the entry's title into the title text
 * view and its icon resource into the left image.
 */
package com.mirotro.academy.ui.home.cabinet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.entity.CabineEntiy;

import java.util.List;

public class CabineAdapter extends BaseQuickAdapter<CabineEntiy, BaseViewHolder> {
    public CabineAdapter(int layoutResId, @Nullable List<CabineEntiy> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CabineEntiy item) {
        helper.setText(R.id.tv_title_cabinet, item.getTitle());
        // getIcon must return a drawable resource id, because it is passed to setImageResource.
        helper.setImageResource(R.id.img_left, item.getIcon());
    }
}
