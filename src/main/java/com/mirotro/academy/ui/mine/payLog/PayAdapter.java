/*
 * Binds one recharge log entry to a list row for PayLogActivity's list: coin amount, paid amount,
 * order time and bonus coins, each formatted through a string resource.
 */
package com.mirotro.academy.ui.mine.payLog;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.RechargeLogBean;

public class PayAdapter extends BaseQuickAdapter<RechargeLogBean, BaseViewHolder> {

    public PayAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeLogBean item) {
        // Each format string receives exactly one getter value. The order time is shown as
        // returned, without any formatting.
        helper.setText(R.id.item_payment_coin, String.format(mContext.getString(R.string.pay_log_coin_text), item.getJiuhuaibi()))
                .setText(R.id.item_payment_cny, String.format(mContext.getString(R.string.pay_log_coin_payment_text), item.getRmb()))
                .setText(R.id.item_payment_time, item.getOrderTime())
                .setText(R.id.item_payment_remark, String.format(mContext.getString(R.string.pay_log_coin_premium_text), item.getGiftJiuhuaibi()));
    }
}
