/*
 * Shows a list of book class names in which at most one row is highlighted. The adapter holds the
 * selected index; setSelectedPosition stores it and rebinds the rows, and convert compares each
 * row's layout position with it to pick the highlighted or plain style.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.BookClassBean;

import java.util.List;

public class BookClassdapter extends BaseQuickAdapter<BookClassBean, BaseViewHolder> {

    public BookClassdapter(int layoutResId, @Nullable List<BookClassBean> data) {
        super(layoutResId, data);
    }


    /**
     * Starts at 0, so the first row is highlighted until another position is set. An index outside
     * the list highlights no row.
     */
    int selectedPosition = 0;
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, not just two, so both the old and the new selection pick up their new
        // style.
        notifyDataSetChanged();
    }
    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookClassBean item) {
        helper.setText(R.id.tv_class_name,item.getName());

        final TextView textView = helper.getView(R.id.tv_class_name);
        // Both branches set every property because row views are reused: selected rows get a white
        // background, a visible line and 16sp accent text, and the others get a transparent
        // background, a hidden line and 14sp grey text.
        if (selectedPosition == helper.getLayoutPosition()){
            helper.setBackgroundColor(R.id.cons_bg, Color.parseColor("#FFFFFF"));
            helper.setVisible(R.id.view_lines,true);
            textView.setTextSize(16);
            helper.setTextColor(R.id.tv_class_name,Color.parseColor("#AA906E"));
        }else {
            helper.setBackgroundColor(R.id.cons_bg, Color.parseColor("#00000000"));
            helper.setVisible(R.id.view_lines,false);
            textView.setTextSize(14);
            helper.setTextColor(R.id.tv_class_name,Color.parseColor("#666666"));
        }
    }
}
