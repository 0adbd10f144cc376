/*
 * Binds each MineEntiy row to its item layout: title text, left icon and two divider views. The
 * title item is registered for child-click callbacks.
 */
package com.mirotro.academy.ui.home.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.entity.MineEntiy;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineEntiy, BaseViewHolder> {

    public MineAdapter(int layoutResId,@Nullable List<MineEntiy> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineEntiy mine) {
        TextView text = baseViewHolder.getView(R.id.itv_title);
        baseViewHolder.addOnClickListener(R.id.itv_title_item);
        text.setText(mine.getTitle());
        baseViewHolder.setImageResource(R.id.img_left, mine.getIcon());
        // setGone collapses view_line_max entirely when isShowLine is false, while setVisible on
        // view_line only hides it and keeps its space.
        baseViewHolder.setGone(R.id.view_line_max, mine.isShowLine());
        baseViewHolder.setVisible(R.id.view_line,mine.isLine());
    }

}
