/*
 * Signs a user in by phone or email with a password, or through QQ or WeChat, and passes every
 * attempt to LoginPresenter. Password input is checked in onClick before loginByPassword is
 * called. QQ results come back from App.tencent through onActivityResult to QQLoginListener.
 * WeChat results arrive as a local broadcast to WechatLoginReceiver, which hands them to
 * handleLoginResult. On success, user data is copied into a UserTable and saved through
 * UserManager, and the activity finishes with RESULT_OK. Receivers registered in initView are
 * unregistered in onDestroy.
 */
package com.mirotro.academy.ui.login.phonelogin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.network.core.db.table.UserTable;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.mirotro.academy.app.App;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.pojo.LoginResultBean;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.model.pojo.QQloginBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.login.presenter.LoginPresenter;
import com.mirotro.academy.ui.login.view.LoginView;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.widget.LoadingDialog;
import com.youth.xframe.widget.XToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 手机号密码登录
 */

public class PhoneLoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * Used both to create the WeChat API object and to register the app with it in initView.
     */
    static String wxAppId = "YOUR_WECHAT_APP_ID";

    /**
     * Created in initView; shown while QQ, WeChat or server login runs, and dismissed on cancel,
     * error, failure to start, or destruction.
     */
    LoadingDialog loadingDialog;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.phone_login_input_phone)
    EditText phone;
    @Bind(R.id.register_input_code)
    EditText pass;
    @Bind(R.id.login_pass_eys)
    ImageView eye;
    @Bind(R.id.forgetPass)
    TextView forgetPass;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.user_btn_act)
    View loginActView;

    @Bind(R.id.login_wx)
    AppCompatImageView loginWX;
    @Bind(R.id.login_qq)
    AppCompatImageView loginQQ;


    /**
     * True means the next eye tap reveals the password; every tap flips it.
     */
    private boolean passwordVisible = true;
    /**
     * Created and registered in initView; onClick needs it set before the WeChat icon can be
     * handled.
     */
    IWXAPI wxApi = null;
    /**
     * Created with the activity so the same instance is registered in initView and unregistered in
     * onDestroy; exitReceiver follows the same rule.
     */
    private WechatLoginReceiver wxReceiver = new WechatLoginReceiver();

    ExitReceiver exitReceiver = new ExitReceiver();

    /**
     * Replaced on each QQ login start and null until the first QQ tap; onActivityResult forwards
     * QQ results to whichever listener is current.
     */
    QQLoginListener qqListener = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.login_phone_fragment;
    }

    /**
     * A new listener is made on every call, but login starts only when App.tencent has no valid
     * session; with a valid session nothing is started.
     */
    private void startQqLogin() {
        qqListener = new QQLoginListener();
        if (!App.tencent.isSessionValid()) {
            App.tencent.login(this, "get_user_info", qqListener);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        super.initView();
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        // All clickable views share onClick, which dispatches by view id.
        eye.setOnClickListener(this::onClick);
        forgetPass.setOnClickListener(this::onClick);
        loginActView.setOnClickListener(this::onClick);
        loginWX.setOnClickListener(this::onClick);
        loginQQ.setOnClickListener(this::onClick);
        register.setOnClickListener(this::onClick);
        loadingDialog = new LoadingDialog(this);
        pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "12345", five characters after trimming, switches the button to the
                // active background. The background is only set here and is never reverted when
                // the text gets shorter. Login itself still requires 6 to 18 characters.
                if (s.toString().trim().length() >= 5) {
                    loginActView.setBackground(ContextCompat.getDrawable(PhoneLoginActivity.this, R.drawable.bg_btn_login));
                }
            }
        });


        IntentFilter intentFilter = new IntentFilter();
        // This receiver listens for the system-wide "com.pelvovo.app" action and simply finishes
        // the screen; it must be unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.pelvovo.app");
        registerReceiver(exitReceiver, filter);

        // The WeChat result is registered through LocalBroadcastManager, so only broadcasts sent
        // through that manager inside this app reach wxReceiver.
        intentFilter.addAction("vcokey.intent.action.WECHAT_LOGIN_RESULT");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxReceiver,
                intentFilter);
        // The API object must be created and registered with the app id before onClick queries
        // isWXAppInstalled or sends an auth request.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        wxApi.registerApp(wxAppId);

    }

    //仅仅支持大陆的号码
    public boolean isValidPhone(String phone) {
        // Any length other than 11 is rejected before the pattern runs. The pattern then requires
        // one of the listed prefixes followed by exactly eight digits. Example: "138" plus 8
        // digits is 11 characters.
        if (phone.length() == 11) {
            Pattern p = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$"); // 验证手机号
            Matcher m = p.matcher(phone);
            return m.matches();
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the QQ login result to the Tencent SDK, which reports it to the listener's
        // onComplete, onError or onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetPass: {
                // "resetPass" is the action LoginCommActivity checks to show its reset fragment;
                // finishing here means Back from there does not return to this screen.
                Navigator.openLoginComm(this, "resetPass");
                finish();
                break;
            }
            case R.id.login_pass_eys: {
                // A true flag reveals the password and clears the flag; the next tap masks it
                // again and sets the flag back.
                if (passwordVisible) {
                    passwordVisible = false;
                    pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eye.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_jingxuan_icon_read));
                } else {
                    passwordVisible = true;
                    pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eye.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_jingxuan_icon_close));
                }
                break;
            }
            case R.id.login_qq: {
                // The dialog stays up until the listener reports an error or cancel, onError runs,
                // or the activity is destroyed.
                loadingDialog.setLoadingText("正在启动QQ登录");
                loadingDialog.show();
                startQqLogin();
                break;
            }
            case R.id.login_wx: {
                loadingDialog.setLoadingText("正在启动微信登录");
                loadingDialog.show();
                Log.d("TAG", ">>>>>>>>>isWXAppInstalled>>>>>>>>>>>>>>>>>" + !wxApi.isWXAppInstalled());
                // Without the WeChat client no authorisation is possible, so the dialog is
                // dismissed and the method returns before any request is built.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(PhoneLoginActivity.this,
                            "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                // The auth request asks for the user-info scope; this screen listens for the
                // outcome through WechatLoginReceiver.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
                //微信登录
                break;
            }
            case R.id.user_btn_act: {
                String phonetext = phone.getText().toString().trim();
                String passtext = pass.getText().toString().trim();
                //验证电话号码正确 和密码长度是否符合 是左邮箱登录 长度限制在6-18个字符直接
                if (!isValidPhone(phonetext) && !phonetext.contains("@")) {
                    XToast.normal(getString(R.string.please_tel_text_not_correct));
                    return;
                } else if (passtext.trim().length() < 0 || !(passtext.trim().length() > 5 && passtext.trim().length() < 19)) {
                    XToast.normal(getString(R.string.please_pass_text_length_no_enough));
                    return;
                }

                //通过密码登录
                mPresenter.loginByPassword(phonetext, passtext);
                break;
            }
            case R.id.register: {
                // "register" makes LoginCommActivity show its code fragment; this screen finishes,
                // as in the reset case.
                Navigator.openLoginComm(this, "register");
                finish();
                break;
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because the dialog is only created in initView.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Each receiver is unregistered from the same place it was registered in initView: the
        // local manager for wxReceiver and the context for exitReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                wxReceiver);
        unregisterReceiver(exitReceiver);
    }

    @Override
    public void onError(String error) {
        // Dismisses whatever loading message is showing before the error toast appears.
        loadingDialog.dismiss();
        XToast.error(error);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onLoginSuccess(LoginResultBean bean) {
        // Only shows the server message; saving the user and closing the screen happen in
        // onUserInfoLoaded or onQQLoginSuccess.
        XToast.normal(bean.getRes().getMessage());
    }



    @Override
    public void onQQLoginSuccess(QQloginBean bean) {
        // Copies the user record from the QQ login response into a new UserTable, field by field.
        QQloginBean.ResBean.DataBean user = bean.getRes().getData();
        UserTable userTable = new UserTable();

        userTable.user_id = user.getId();
        userTable.fansNumber = user.getFansNumber();
        userTable.avatar = user.getPhotourl();
        userTable.coin = user.getCurrencyBalance();
        // Time values from the response are divided by 1000, the same scale as the
        // System.currentTimeMillis() / 1000 values set below.
        userTable.createtime = user.getCreatetime() / 1000;
        userTable.isauthor = user.getIsauthor();
        userTable.lastlogintime = user.getLastlogin() / 1000;
        userTable.nick = user.getNickname();
        userTable.pass = user.getPass();
        userTable.mobile = user.getPhone();
        userTable.regtime = user.getRegdate() / 1000;
        userTable.state = user.getState();
        userTable.uname = user.getUname();
        userTable.updatetime = user.getUpdatetime() / 1000;
        userTable.userFocusOthers = user.getUserFocusOthers();
        userTable.token = ">>>>>>>>>>>>>>>";
        // The VIP fields are not read from the response: level and state are fixed at 1, and the
        // VIP times are the current time in seconds.
        userTable.vipexpiredtime = System.currentTimeMillis() / 1000;
        userTable.viplevel = 1;
        userTable.vipsate = 1;
        userTable.viptime = System.currentTimeMillis() / 1000;
        userTable.vipexpiredtime = System.currentTimeMillis() / 1000;
        userTable.sex = user.getSex();
        UserManager.getInstance().saveUser(userTable);
        // RESULT_OK is returned to the activity that started this one, and finish closes the login
        // screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUserInfoLoaded(NewUserInfoBean bean) {
        // Same mapping as onQQLoginSuccess, applied to the user-info response; a change to
        // UserTable's fields needs to be made in both methods.
        NewUserInfoBean.ResBean.DataBean user = bean.getRes().getData();
        UserTable userTable = new UserTable();

        userTable.user_id = user.getId();
        userTable.fansNumber = user.getFansNumber();
        userTable.avatar = user.getPhotourl();
        userTable.coin = user.getCurrencyBalance();
        userTable.createtime = user.getCreatetime() / 1000;
        userTable.isauthor = user.getIsauthor();
        userTable.lastlogintime = user.getLastlogin() / 1000;
        userTable.nick = user.getNickname();
        userTable.pass = user.getPass();
        userTable.mobile = user.getPhone();
        userTable.regtime = user.getRegdate() / 1000;
        userTable.state = user.getState();
        userTable.uname = user.getUname();
        userTable.updatetime = user.getUpdatetime() / 1000;
        userTable.userFocusOthers = user.getUserFocusOthers();
        userTable.token = ">>>>>>>>>>>>>>>";
        userTable.vipexpiredtime = System.currentTimeMillis() / 1000;
        userTable.viplevel = 1;
        userTable.vipsate = 1;
        userTable.viptime = System.currentTimeMillis() / 1000;
        userTable.vipexpiredtime = System.currentTimeMillis() / 1000;
        userTable.sex = user.getSex();
        UserManager.getInstance().saveUser(userTable);
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Finishes this screen when the "com.pelvovo.app" broadcast registered in initView arrives,
     * whatever the intent carries.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            finish();
        }
    }

    class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object value) {
            if (loadingDialog != null) {
                // Reuses the dialog with a new message for the server login that follows a
                // successful QQ authorisation.
                loadingDialog.setLoadingText("正在登录");
                loadingDialog.show();
            }
            try {
                JSONObject jsonObject = (JSONObject) value;
                // ret is read as an int and compared as a string, and only 0 continues. Any other
                // ret, a missing key, or a value that is not a JSONObject ends the method with at
                // most a printed stack trace.
                String flag = jsonObject.getInt("ret") + "";
                if ("0".equals(flag)) {
                    String openId = jsonObject.getString("openid");
                    String token = jsonObject.getString("access_token");
                    String expires = jsonObject.getString("expires_in");
                    // The openid and token are stored on the shared App.tencent before the server
                    // login is requested; expires_in is passed on as received.
                    App.tencent.setOpenId(openId);
                    App.tencent.setAccessToken(token, expires);
                    mPresenter.loginByQQ(openId, token);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // On error or cancel the dialog is dismissed; only an error shows a message, taken
            // from the SDK's error detail.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            XToast.error(e.errorDetail);
        }

        @Override
        public void onCancel() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    class WechatLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "result" extra counts as failure.
            boolean result = intent.getBooleanExtra("result", false);

            if (result) {
                // Both branches use request code 2, the only code handleLoginResult acts on, and
                // pass the intent so a success can read its "code" extra.
                handleLoginResult(2, Activity.RESULT_OK, intent);
            } else {

                handleLoginResult(2, Activity.RESULT_CANCELED, intent);
            }

        }
    }

    private void handleLoginResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK proceeds: the loading text changes, and for request code 2 the "code"
        // extra goes to loginByWeChat. Every other result code only dismisses the dialog, in
        // either remaining branch.
        if (resultCode == Activity.RESULT_OK) {
            if (loadingDialog != null) {
                loadingDialog.setLoadingText("正在登录");
                loadingDialog.show();
            }
            if (requestCode == 2) {
                String code = data.getStringExtra("code");
                Log.d("ATG", ">>>>>>>>>>>>>>code received");
                mPresenter.loginByWeChat(code);
            }

        } else if (resultCode == 2) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
