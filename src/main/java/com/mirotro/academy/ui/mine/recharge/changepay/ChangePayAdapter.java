/*
 * Renders each payment method row with its icon and name, and shows a check mark only on the row
 * at the selected index.
 */
package com.mirotro.academy.ui.mine.recharge.changepay;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.PayMethodBean;

import java.util.List;

public class ChangePayAdapter extends BaseQuickAdapter<PayMethodBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is marked until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Rebinds every row so the previously marked row hides its check mark again.
        notifyDataSetChanged();
    }


    public ChangePayAdapter(int layoutResId, @Nullable List<PayMethodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodBean item) {
        helper.setBackgroundRes(R.id.img_pay_pic, item.getPayIcon());
        helper.setText(R.id.tv_pay_name, item.getPayName());
        Log.d("TAG", ">>>>>>>>>>>>>>>>>>>>>selectIndex>>" + selectIndex);
        Log.d("TAG", ">>>>>>>>>>>>>>>>>>>>>helper.getLayoutPosition()>>" + helper.getLayoutPosition());
        // setGone shows the view when passed true, so only the row at selectIndex keeps
        // img_pay_chose visible.
        if (selectIndex == helper.getLayoutPosition()) {
            helper.setGone(R.id.img_pay_chose, true);
        } else {
            helper.setGone(R.id.img_pay_chose, false);
        }
    }
}
