/*
 * Shows the purchase options and highlights the chosen one by comparing each row's layout position
 * with a stored selected position.
 */
package com.mirotro.academy.ui.mine.recharge;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.GoodsBean;

public class PurchaseConfigAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public PurchaseConfigAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        View convertView = helper.getView(R.id.ll_pay_conetnt);
        if (selectedPosition == helper.getLayoutPosition()) {
            convertView.setBackgroundResource(R.drawable.bg_pay_selected);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_pay_selected_no);
        }
        helper.setText(R.id.item_product_name, item.getPrice() + "元");
        helper.setText(R.id.item_product_price, item.getAmount()+"");
    }

    /**
     * Converts a data index to a layout position by adding the header rows: with one header, index
     * 2 is stored as 3. notifyDataSetChanged rebinds every row, so the old highlight is cleared.
     */
    public void setSelectedPosition(int index) {
        selectedPosition = index + getHeaderLayoutCount();
        notifyDataSetChanged();
    }

}
