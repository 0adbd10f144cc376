/*
 * Carries the four string values of an order request, fixed at construction and read through
 * getters. The empty-string defaults are always overwritten by the constructor, so a null argument
 * stays null.
 */
package com.mirotro.academy.model.pojo;

/***
 * 订单请求
 *
 */

public class OrderFormModel {
    String order_fee="";//价格
    String channel_id="";//渠道
    String type="";//充值类型
    String user_coupon_id="";//用户使用优惠券的id

    public OrderFormModel(String order_fee,String channel_id,String type,String user_coupon_id) {
        this.order_fee=order_fee;
        this.channel_id=channel_id;
        this.type=type;
        this.user_coupon_id=user_coupon_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getOrder_fee() {
        return order_fee;
    }

    public String getType() {
        return type;
    }

    public String getUser_coupon_id() {
        return user_coupon_id;
    }
}
