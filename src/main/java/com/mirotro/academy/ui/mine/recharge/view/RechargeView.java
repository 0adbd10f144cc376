/*
 * Callbacks RechargePresenter uses: showWechatPay for type "1" orders, showOrder for other types,
 * showUserSurplus for loaded data and onError for any failed request.
 */
package com.mirotro.academy.ui.mine.recharge.view;

import com.mirotro.academy.model.pojo.OrderBean;
import com.mirotro.academy.model.pojo.UserSurplus;
import com.mirotro.academy.model.pojo.WechatPayBean;

public interface RechargeView {

    void showOrder(OrderBean orderBean);
    void showWechatPay(WechatPayBean wechatPayBean);

    void showUserSurplus(UserSurplus data);

    void onError(String msg);
}
