/*
 * Lets the user buy coins from a three-column grid of fixed options. A header above the grid shows
 * the pay method, and a footer below holds the balance and a pay button. Tapping an option stores
 * its price and highlights it, and the pay button asks the presenter to create an order with the
 * user id, price and payMethod. The presenter answers through onError, through showWechatPay, or
 * through showOrder, which starts an Alipay payment on a background thread whose result returns to
 * messageHandler. The pay method is kept in preferences under pay_method_type and changed through
 * ChangePayActivity, and each resume reloads the balance.
 */
package com.mirotro.academy.ui.mine.recharge;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvovo.app.R;
import com.network.core.rxbus.RxBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.event.PaySuccessEvent;
import com.mirotro.academy.model.pojo.GoodsBean;
import com.mirotro.academy.model.pojo.OrderBean;
import com.mirotro.academy.model.pojo.PayResult;
import com.mirotro.academy.model.pojo.UserSurplus;
import com.mirotro.academy.model.pojo.WechatPayBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.mine.recharge.changepay.ChangePayActivity;
import com.mirotro.academy.ui.mine.recharge.presenter.RechargePresenter;
import com.mirotro.academy.ui.mine.recharge.view.RechargeView;
import com.mirotro.academy.util.DisplayUtils;
import com.mirotro.academy.util.PrefsUtils;
import com.mirotro.academy.widget.LoadingDialog;

import com.youth.xframe.widget.XToast;
import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity<RechargeView, RechargePresenter> implements RechargeView {

    @Bind(R.id.purchase_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private PurchaseConfigAdapter purchaseAdapter;
    private LoadingDialog payProgressDialog;

    View headerView;
    View footerView;

    /**
     * Empty until an option is tapped. The pay button refuses to create an order while it is
     * empty.
     */
    String selectedPrice = "";
    /**
     * Sent with the order: "0" pairs with the Alipay label and icon, and "1" with the WeChat ones.
     */
    String payMethod = "1";


    @Override
    public void initData() {
        super.initData();
        List<GoodsBean> goodsBeans = new ArrayList<>();
        // Fixed options: the coins and the price, shown with "元", for example 1000 coins for 10元.
        goodsBeans.add(new GoodsBean(1000L,10L));
        goodsBeans.add(new GoodsBean(2000L,20L));
        goodsBeans.add(new GoodsBean(3000L,30L));
        goodsBeans.add(new GoodsBean(5000L,50L));
        goodsBeans.add(new GoodsBean(10000L,100L));
        // Needs purchaseAdapter from initView, so initView must run before initData.
        purchaseAdapter.setNewData(goodsBeans);
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mToolbarTitle.setText(getString(R.string.tv_pay_item_name));
        purchaseAdapter = new PurchaseConfigAdapter(R.layout.item_purchase_detail);
        // Three columns lay the five options out in rows of three and two.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, (int) DisplayUtils.dipToPxFloat(20.0F), true));
        headerView = LayoutInflater.from(this).inflate(R.layout.purchase_header, mRecyclerView, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.purchase_footer, mRecyclerView, false);
        // Converts the user id to a string and passes it, the selected price string and payMethod
        // to createOrder.
        footerView.findViewById(R.id.payAction).setOnClickListener((view) -> {
                    if (selectedPrice.equals("")) {
                        XToast.normal(getString(R.string.chose_one_pay_item), Toast.LENGTH_SHORT);
                    } else {
                        mPresenter.createOrder(UserManager.getInstance().getUser().user_id+"", selectedPrice, payMethod);
                    }
                }
        );
        // Later code looks up tv_pay_method, img_pay_pic, user_coin and payAction inside these two
        // views, not in the activity layout.
        purchaseAdapter.setHeaderView(headerView);
        purchaseAdapter.setFooterView(footerView);
        mRecyclerView.setAdapter(purchaseAdapter);
         // The dialog ignores back presses and outside touches; onError dismisses it.
         payProgressDialog = new LoadingDialog(this);
        payProgressDialog.setCancelable(false);
        payProgressDialog.setCanceledOnTouchOutside(false);
        // Only a stored 1 selects WeChat. A stored 0, a missing key or any other value selects
        // Alipay and sets payMethod to "0".
        int method = PrefsUtils.getInt2(this,"pay_method_type",0);
        TextView tv_pay_method = headerView.findViewById(R.id.tv_pay_method);
        ImageView img_pay_pic = headerView.findViewById(R.id.img_pay_pic);
        if(method == 1){
            payMethod = "1";
            tv_pay_method.setText(getString(R.string.m_pay_method_wx));
            img_pay_pic.setBackgroundResource(R.mipmap.login_img_wx_view);
        }else{
            payMethod = "0";
            tv_pay_method.setText(getString(R.string.m_pay_method_al));
            img_pay_pic.setBackgroundResource(R.mipmap.ali_pay);
        }
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes getData(), and setSelectedPosition adds the header count back
                // for highlighting. The stored string is the tapped item's getPrice(), the same
                // value its row shows with 元.
                selectedPrice = purchaseAdapter.getData().get(position).getPrice()+"";
                purchaseAdapter.setSelectedPosition(position);
            }
        });

        // Passes the current method as an int extra (0 or 1) and waits for the result under
        // REQUEST_CODE_PAY_METHOD.
        headerView.setOnClickListener(v -> {
            Intent intent = new Intent(RechargeActivity.this,ChangePayActivity.class);
           if(payMethod.equals("0")){
                  intent.putExtra("tag_pay_method",0);
              }else{
                  intent.putExtra("tag_pay_method",1);
              }
            startActivityForResult(intent, AppConstants.REQUEST_CODE_PAY_METHOD);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The back key leaves ChangePayActivity without a result, so data is null and the
        // current method stays.
        if (requestCode==AppConstants.REQUEST_CODE_PAY_METHOD && data != null){
            // A result without the extra falls back to 0, which applyPayMethod treats as Alipay.
            int tag_pay_method = data.getIntExtra("tag_pay_method", 0);
            applyPayMethod(tag_pay_method);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the progress dialog and shows the presenter's error text as a toast.
     */
    @Override
    public void onError(String errorMsg) {
        payProgressDialog.dismiss();
        XToast.normal(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the balance each time the screen resumes, so it is refreshed after returning from
     * ChangePayActivity or a payment app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadUserSurplus(UserManager.getInstance().getUser().user_id);
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recharge;
    }

    /**
     * Hands the created order to the Alipay flow; WeChat payment data arrives through
     * showWechatPay instead.
     */
    @Override
    public void showOrder(OrderBean orderBean) {
       payWithAlipay(orderBean);
    }

    private void payWithWechat(WechatPayBean wechatMessage) {
        // A missing response, result or data ends the call without any message to the user.
        if (wechatMessage == null || wechatMessage.getRes() ==null || wechatMessage.getRes().getData() == null) {
            return;
        }
        WechatPayBean.ResBean.DataBean json = wechatMessage.getRes().getData();
        // The request fields are copied from the server's data. packageValue is the fixed value
        // the WeChat SDK expects for app payment.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = json.getAppid();
        request.partnerId = json.getPartnerid();
        request.prepayId = json.getPrepayid();
        request.nonceStr = json.getNoncestr();
        request.timeStamp = json.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = json.getSign();
        // sendReq hands the request to the WeChat app; the payment outcome is not handled in this
        // class.
        api.sendReq(request);
    }

    @Override
    public void showWechatPay(WechatPayBean wechatMessage) {
        payWithWechat(wechatMessage);
    }

    @Override
    public void showUserSurplus(UserSurplus surplus) {
        // A null surplus leaves the footer unchanged, but MineEevent is still posted below.
        if (surplus!=null){
            ((TextView)footerView.findViewById(R.id.user_coin)).setText(""+surplus.getBalance());
            //更新用户Balance
            try {
                // Copies the balance into the stored user's coin column. Any exception from the
                // lookup or update is caught, and the shown balance stays.
                long user_id = UserManager.getInstance().getUser().getUser_id();
                ContentValues values = new ContentValues();
                values.put("coin", surplus.getBalance());
                UserManager.getInstance().updateUserById(values, user_id);
            }catch (Exception e){

            }

        }
        // Posted with postSticky on every call, whether or not surplus was null.
        RxBus.getInstance().postSticky(new MineEevent());
    }

    private void payWithAlipay(OrderBean orderM) {

        // runs the Alipay call off the main thread and reports the result to messageHandler
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(RechargeActivity.this);
            // payV2 blocks until the payment ends, which is why it runs on payThread. The order
            // body is the string the server returned in the order data.
            Map<String, String> result = alipay.payV2(orderM.getRes().getData().getBody(), true);
            Message msg = new Message();
            // what = 1 matches the only handled case in messageHandler.
            msg.what = 1;
            msg.obj = result;
            messageHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage, the toast
     * and the PaySuccessEvent post all run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String content = "";
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only this status posts PaySuccessEvent. 6001 gives the cancel message,
                        // and any other status gives the failure message.
                        RxBus.getInstance().post(new PaySuccessEvent());
                        content = "支付成功";
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        content = TextUtils.equals(resultStatus, "6001") ? "您取消了支付" : "支付失败";

                    }
                    XToast.normal(content);
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Saves the choice to preferences first, then updates payMethod, the label and the icon: 0
     * gives Alipay, and any other value gives WeChat.
     */
    private void applyPayMethod(int tag_pay_method) {
        TextView tv_pay_method = headerView.findViewById(R.id.tv_pay_method);
        ImageView img_pay_pic = headerView.findViewById(R.id.img_pay_pic);
        PrefsUtils.putInt2(this , "pay_method_type", tag_pay_method);
        if(tag_pay_method == 0){
            payMethod = "0";
            tv_pay_method.setText(getString(R.string.m_pay_method_al));
            img_pay_pic.setBackgroundResource(R.mipmap.ali_pay);
        }else{
            payMethod = "1";
            tv_pay_method.setText(getString(R.string.m_pay_method_wx));
            img_pay_pic.setBackgroundResource(R.mipmap.login_img_wx_view);
        }
    }
}
