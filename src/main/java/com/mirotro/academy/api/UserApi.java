/*
 * Wraps the account, social-login, comment, reading-record and payment endpoints of the app
 * server. Every method builds a form POST to a path under AppConstants.BASE_URL, either through an
 * HttpParams object or chained params calls, which send the same fields. It converts the reply
 * with ResponseTypeToken and returns an RxJava Observable through ObservableBody, with no state
 * kept between calls. Only getUserSurplus sets a cache mode; every other call here goes to the
 * network when subscribed.
 */
package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;
import com.mirotro.academy.model.jiuhuai.JiuRecordBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.CommentsByUser;
import com.mirotro.academy.model.pojo.LoginResultBean;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.model.pojo.OrderBean;
import com.mirotro.academy.model.pojo.QQloginBean;
import com.mirotro.academy.model.pojo.RechargeLogBean;
import com.mirotro.academy.model.pojo.RewardLogBean;
import com.mirotro.academy.model.pojo.UserSurplus;
import com.mirotro.academy.model.pojo.WXAccessTokenBean;
import com.mirotro.academy.model.pojo.WechatPayBean;
import com.mirotro.academy.response.ResponseTypeToken;

import io.reactivex.Observable;

import com.lzy.okgo.OkGo;

import java.util.List;

public class UserApi {


    // 用户登录
    public static Observable<LoginResultBean> login(String username, String password) {
        // The username argument is sent as the mobile field, so login expects a phone number.
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile",username);
        httpParams.put("password",password);
        // The anonymous ResponseTypeToken subclass keeps the full generic type available at
        // runtime for the converter.
        return OkGo.<LoginResultBean>post(AppConstants.BASE_URL + "user/login")
                .params(httpParams)
                .converter(new ResponseTypeToken<LoginResultBean>(){})
                .adapt(new ObservableBody<>());
    }

    // QQ登录
    public static Observable<QQloginBean> getQqUserInfo(String openid, String access_token) {
        // Passes the openid and access_token from the QQ sign-in unchanged to the server, which
        // returns a QQloginBean.
        return OkGo.<QQloginBean>post(AppConstants.BASE_URL + "user/getQqUserInfo")
                .params("openid",openid)
                .params("access_token",access_token)
                .converter(new ResponseTypeToken<QQloginBean>(){})
                .adapt(new ObservableBody<>());
    }



    // 微信登录
    public static Observable<WXAccessTokenBean> getWxAccessToken(String code) {
        // Posts the WeChat authorization code with grant_type fixed to authorization_code. appid
        // and secret are sent as the literal values written here. The server answers with a
        // WXAccessTokenBean.
        return OkGo.<WXAccessTokenBean>post(AppConstants.BASE_URL + "user/getWxAccessToken")
                .params("appid", "")
                .params("secret", "")
                .params("grant_type", "authorization_code")
                .params("code", code)
                .converter(new ResponseTypeToken<WXAccessTokenBean>(){})
                .adapt(new ObservableBody<>());

    }

    // 微信登录
    public static Observable<NewUserInfoBean> getWechatUserInfo(String openId, String access_token) {
        // Takes the openid and access_token pair under the same field names the QQ call uses, but
        // returns a NewUserInfoBean.
        return OkGo.<NewUserInfoBean>post(AppConstants.BASE_URL + "user/getWechatUserInfo")
                .params("openid",openId)
                .params("access_token",access_token)
                .converter(new ResponseTypeToken<NewUserInfoBean>(){})
                .adapt(new ObservableBody<>());
    }

    // 用户注册
    public static Observable<JiuResult<Void>> register(String mobile, String checkCode, String password) {
        // register and resetPassword send identical fields (mobile, checkCode, password) and
        // differ only in endpoint. The checkCode is the one requested through sendSmsCode.
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile",mobile);
        httpParams.put("checkCode",checkCode);
        httpParams.put("password",password);
        return OkGo.<JiuResult<Void>>post(AppConstants.BASE_URL + "user/register")
                .params(httpParams)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<>());
    }

    // 重置密码
    public static Observable<JiuResult<Void>> resetPassword(String mobile, String checkCode, String password) {
        // Returns JiuResult<Void>, so success or failure is read from the wrapper alone, with no
        // payload.
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile",mobile);
        httpParams.put("checkCode",checkCode);
        httpParams.put("password",password);
        return OkGo.<JiuResult<Void>>post(AppConstants.BASE_URL + "user/resetPassword")
                .params(httpParams)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<>());
    }

    /**
     * Only the mobile number is sent. The code it triggers is supplied later as checkCode to
     * register or resetPassword.
     */
    public static Observable<JiuResult<Void>> sendSmsCode(String mobile) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", mobile);
        return OkGo.<JiuResult<Void>>post(AppConstants.BASE_URL + "user/sendSmsCode")
                .params(httpParams)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<>());
    }

    // 更新用户性别
    public static Observable<JiuResult<Void>> updateGender(int userId, int gender) {
        // gender is sent as a raw int; the values it may take are not checked here.
        return OkGo.<JiuResult<Void>>post(AppConstants.BASE_URL + "user/updateGender")
                .params("userid",userId)
                .params("gender",gender)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<>());

    }

    // 获取用户消费记录
    public static Observable<JiuResult<List<RewardLogBean>>> getRewardLogs(int userId) {
        // Returns the full list in one reply, since no page size or continuation token is sent.
        return OkGo.<JiuResult<List<RewardLogBean>>>post(AppConstants.BASE_URL + "user/getRewardLogs")
                .params("userid",userId)
                .converter(new ResponseTypeToken<JiuResult<List<RewardLogBean>>>(){})
                .adapt(new ObservableBody<>());

    }



    // 获取用户信息
    public static Observable<NewUserInfoBean> getUserInfo(int userId) {
        // userid is the only field. The result type matches getWechatUserInfo, so both flows yield
        // a NewUserInfoBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("userid",userId);
        return OkGo.<NewUserInfoBean>post(AppConstants.BASE_URL + "user/getUserInfo")
                .params(httpParams)
                .converter(new ResponseTypeToken<NewUserInfoBean>(){})
                .adapt(new ObservableBody<>());

    }


    // 修改用户昵称
    public static Observable<JiuResult<Void>> postComment(int userId, String content ) {

        // This overload posts content as the nickname field to user/updateNickname. The
        // three-argument overload below, which adds bookId, posts a book comment instead.
        return OkGo.<JiuResult<Void>>post(AppConstants.BASE_URL + "user/updateNickname")
                .params("userid",userId)
                .params("nickname",content)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<>());

    }


    // 书评
    public static Observable<JiuResult<Void>> postComment(int userId, String content, int bookId) {

        // Adding bookId switches the endpoint to user/postComment and renames the text field to
        // comment.
        return OkGo.<JiuResult<Void>>post(AppConstants.BASE_URL + "user/postComment")
                .params("userid",userId)
                .params("comment",content)
                .params("bookid",bookId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<>());

    }


    // 获取用户发表的所有评论
    public static Observable<CommentsByUser> getUserComments(int userId) {
        // A pageSize of 9999 asks the server for all of the user's comments in one reply rather
        // than paging them.
        return OkGo.<CommentsByUser>post(AppConstants.BASE_URL + "user/getUserComments")
                .params("userid",userId)
                .params("pageSize",9999)
                .converter(new ResponseTypeToken<CommentsByUser>(){})
                .adapt(new ObservableBody<>());


    }

    /**
     * Same fields and page size as getUserComments, but posted to user/getAllUserComments.
     */
    public static Observable<CommentsByUser> getAllUserComments(int userId) {
        return OkGo.<CommentsByUser>post(AppConstants.BASE_URL + "user/getAllUserComments")
                .params("userid",userId)
                .params("pageSize",9999)
                .converter(new ResponseTypeToken<CommentsByUser>(){})
                .adapt(new ObservableBody<>());
    }

    // 章节评论
    public static Observable<JiuResult<Void>> postChapterComment(int userId, String content, int bookId, int chapterId) {

        // Extends the book-comment fields with chapterid, so a chapter comment is tied to both the
        // book and the chapter.
        return OkGo.<JiuResult<Void>>post(AppConstants.BASE_URL + "user/postChapterComment")
                .params("userid",userId)
                .params("comment",content)
                .params("bookid",bookId)
                .params("chapterid",chapterId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<>());

    }

    // 获取用户阅读记录
    public static Observable<JiuResult<List<JiuRecordBean>>> getReadRecords(int userId, int offset) {

        // Pages by 10, with offset sent as continuationToken. Passing the next offset fetches the
        // following page.
        return OkGo.<JiuResult<List<JiuRecordBean>>>post(AppConstants.BASE_URL + "user/getReadRecords")
                .params("userid", userId)
                .params("pageSize",10)
                .params("continuationToken",offset)
                .converter(new ResponseTypeToken<JiuResult<List<JiuRecordBean>>>(){})
                .adapt(new ObservableBody<>());

    }

    // 获取用户余额信息
    public static Observable<JiuResult<UserSurplus>> getUserSurplus(int userId) {

        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to a cached copy only
        // when the request fails. A stale balance can therefore appear when offline.
        return OkGo.<JiuResult<UserSurplus>>post(AppConstants.BASE_URL + "user/getUserSurplus")
                .params("userid",userId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new ResponseTypeToken<JiuResult<UserSurplus>>(){})
                .adapt(new ObservableBody<>());

    }


    // 创建订单,消费记录
    public static Observable<OrderBean> createOrder(String userId, String chargeAmount, String chargeWay) {
        // Double.valueOf runs before any request is built. A null or non-numeric chargeAmount
        // throws straight to the caller instead of reaching the Observable's error path. For
        // example, "6" is posted as 6.0, while "abc" raises NumberFormatException.
        Log.d("TAG", ">>>>>>>>>>>>>>Double.valueOf(charge_amount)===" + Double.valueOf(chargeAmount));
        // userId is a String here, unlike the int user ids elsewhere in this class. subject and
        // body are fixed text, and charge_way tells the server which payment channel to use.
        return OkGo.<OrderBean>post(AppConstants.BASE_URL + "user/createOrder")
                .params("userid",userId)
                .params("charge_amount", Double.valueOf(chargeAmount))
                .params("subject","")
                .params("body","示例书城书币兑换")
                .params("charge_way",chargeWay)
                .converter(new ResponseTypeToken<OrderBean>(){})
                .adapt(new ObservableBody<>());


    }

    // 创建订单,消费记录
    public static Observable<WechatPayBean> createWechatPay(String userId, String chargeAmount, String chargeWay) {
        Log.d("TAG", ">>>>>>>>>>>>>>>>>>>>>>charge_amount::>" + Double.valueOf(chargeAmount));
        // Builds the same fields as createOrder, with the same parse-before-request behaviour for
        // chargeAmount, but posts to user/createWechatPay and reads a WechatPayBean.
        return OkGo.<WechatPayBean>post(AppConstants.BASE_URL + "user/createWechatPay")
                .params("userid",userId)
                .params("charge_amount", Double.valueOf(chargeAmount))
                .params("subject","")
                .params("body","示例书城书币兑换")
                .params("charge_way",chargeWay)
                .converter(new ResponseTypeToken<WechatPayBean>(){})
                .adapt(new ObservableBody<>());


    }

    // 获取用户充值记录
    public static Observable<JiuResult<List<RechargeLogBean>>> getRechargeLogs(int userId, int continuationToken) {

        // Pages recharge history 10 entries at a time by continuationToken, the same scheme as
        // getReadRecords.
        return OkGo.<JiuResult<List<RechargeLogBean>>>post(AppConstants.BASE_URL + "user/getRechargeLogs")
                .params("userid", userId)
                .params("pageSize",10)
                .params("continuationToken",continuationToken)
                .converter(new ResponseTypeToken<JiuResult<List<RechargeLogBean>>>(){})
                .adapt(new ObservableBody<>());


    }
}
