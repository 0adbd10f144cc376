/*
 * Runs the phone registration screen. The user enters a phone number and taps send, which asks the
 * presenter for an SMS code. A successful reply starts a 60-second countdown that blocks the send
 * button. Submit validates phone, code and password and calls register. On success, onCodeSent
 * logs in with the stored phone and password. The presenter then fetches the user profile, and
 * onNewUserInfo saves it to the user table and closes the activity. Failures from any step arrive
 * in onError as a toast.
 */
package com.mirotro.academy.ui.login.phonelogin.code;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.network.core.db.table.UserTable;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.ui.base.BasePresenterFragment;
import com.mirotro.academy.ui.login.phonelogin.presenter.PhoneRegisterPresenter;
import com.mirotro.academy.ui.login.phonelogin.view.PhoneLoginView;
import com.youth.xframe.widget.XToast;

import java.util.regex.Pattern;

public class CodeFragment extends BasePresenterFragment<PhoneLoginView, PhoneRegisterPresenter>
        implements PhoneLoginView, View.OnClickListener {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.register_input_phone)
    EditText registerPhone;
    @Bind(R.id.register_input_code)
    EditText registerCode;
    @Bind(R.id.register_input_pwd)
    EditText registerPwd;
    @Bind(R.id.register_act_send_code)
    View sendCode;
    @Bind(R.id.register_act_send_text)
    TextView sendCodeText;
    @Bind(R.id.user_btn_act_name)
    View sendCodeAct;
    @Bind(R.id.user_btn_act)
    View sendBtn;

    /**
     * Only a submit that passes validation sets these fields. onCodeSent later reads phone and
     * password for the login call, so they must hold the registered values.
     */
    private String phone = "";
    private String code = "";
    private String password = "";

    /**
     * Runs for 60000 ms, ticking every 1000 ms, so the label counts down whole seconds from about
     * 60. The timer is started only by a successful send-code reply.
     */
    SendCodeTimer timer = new SendCodeTimer(60000, 1000);

    @Override
    protected int provideLayoutId() {
        return R.layout.login_code_login_fragment;
    }

    @Override
    protected PhoneRegisterPresenter createPresenter() {
        return new PhoneRegisterPresenter();
    }


    @Override
    public void initData() {
        super.initData();
        mToolbar.setNavigationOnClickListener((view) -> getActivity().onBackPressed());
        sendCode.setOnClickListener(this);
        sendCodeAct.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        // Only afterTextChanged reacts to input. The other two callbacks are left empty.
        registerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed code must exceed 5 characters, so "123456" (length 6) switches the
                // submit button to the login background. No branch handles shorter text, so
                // deleting digits keeps the new background.
                if (s.toString().trim().length() > 5) {
                    sendBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_login));

                }
            }
        });

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.register_act_send_code:

                // This local shadows the field phone. The send path only validates and forwards
                // the number, and stores nothing.
                String phone = registerPhone.getText().toString().trim();
                if (isValidPhone(phone)) {
                    presenter.sendCode(phone);
                } else {
                    XToast.normal(getString(R.string.please_tel_text_not_correct));
                }

                break;

            // Both ids lead to the same submit checks, in this order: a valid phone, a code of
            // exactly 6 characters, then a password of at least 6. The first failure shows its own
            // toast and stops. For example, "13812345678", "12345" and "abcdef" stop at the code
            // check.
            case R.id.user_btn_act:
            case R.id.user_btn_act_name:

                String phone1 = registerPhone.getText().toString().trim();
                String myCode = registerCode.getText().toString().trim();
                String pass = registerPwd.getText().toString().trim();

                if (isValidPhone(phone1)) {
                    if (myCode.trim().length() != 6) {
                        XToast.normal(getString(R.string.please_code_text_not_correct));
                    } else {
                        if (pass.length() >= 6) {
                            // The fields are stored before register so that onCodeSent, which runs
                            // after a successful register, can log in with the same phone and
                            // password.
                            this.phone = phone1;
                            code = myCode;
                            password = pass;
                            presenter.register(this.phone, code, password);
                        } else {
                            // 密码小于6为不合法
                            XToast.normal(getString(R.string.please_pass_text_not_correct));
                        }
                    }
                } else {
                    XToast.normal(getString(R.string.please_tel_text_not_correct));
                }

                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from calling onTick or onFinish, which touch views,
        // after the fragment is destroyed.
        cancelTimer();
    }

    private void cancelTimer() {

        // The null check plus the reset to null make repeated calls harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    public void onError(String message) {
        XToast.normal(message);

    }

    @Override
    public void onSubmitResult(JiuResult<Void> jiuResult) {
        // Only a reply equal to AppConstants.SUCCESS_CODE starts the countdown. Any other code
        // shows the server message as an error toast, and the send button stays clickable.
        if (jiuResult.getRes().code == AppConstants.SUCCESS_CODE) {
            //验证码获取成功
            timer.start();
            XToast.normal(jiuResult.getRes().message);
        } else {
            XToast.error(jiuResult.getRes().message);
        }


    }

    @Override
    public void onCodeSent(String message) {
        XToast.success(message);
        presenter.login(phone, password);
    }




    @Override
    public void onNewUserInfo(NewUserInfoBean user) {

        // Copies the server profile into a UserTable row. Timestamps are divided by 1000, turning
        // milliseconds into seconds to match the System.currentTimeMillis() / 1000 values used for
        // the VIP fields. For example, 1500000000000 becomes 1500000000.
        NewUserInfoBean.ResBean.DataBean dbuser = user.getRes().getData();
        UserTable table = new UserTable();
        table.user_id = dbuser.getId();
        table.fansNumber = dbuser.getFansNumber();
        table.avatar = dbuser.getPhotourl();
        table.coin = dbuser.getCurrencyBalance();
        table.createtime = dbuser.getCreatetime() / 1000;
        table.isauthor = dbuser.getIsauthor();
        table.lastlogintime = dbuser.getLastlogin() / 1000;
        table.nick = dbuser.getNickname();
        table.pass = dbuser.getPass();
        table.mobile = dbuser.getPhone();
        table.regtime = dbuser.getRegdate() / 1000;
        table.state = dbuser.getState();
        table.uname = dbuser.getUname();
        table.updatetime = dbuser.getUpdatetime() / 1000;
        table.userFocusOthers = dbuser.getUserFocusOthers();
        table.token = ">>>>>>>>>>>>>>>";
        table.vipexpiredtime = System.currentTimeMillis() / 1000;
        // The VIP values are fixed here rather than taken from the server: level 1, state 1, and
        // both start and expiry set to the current second.
        table.viplevel = 1;
        table.vipsate = 1;
        table.viptime = System.currentTimeMillis() / 1000;
        table.vipexpiredtime = System.currentTimeMillis() / 1000;
        UserManager.getInstance().saveUser(table);
        // Saving happens before finish, so the stored user exists by the time the host activity
        // closes.
        getActivity().finish();


    }

    public boolean isValidPhone(String phone) {

        // The length check rejects anything other than 11 characters before the regex runs. For
        // example, "13812345678" passes: its prefix "138" fits 13[0-9], and eight digits follow.
        int Length = phone.length();

        if (Length != 11) {
            return false;
        }
        return Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")
                .matcher(phone).matches();
    }

    /**
     * The timer is an inner class so its callbacks can reach the fragment's sendCode and
     * sendCodeText views.
     */
    private class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeText.setText(getString(R.string.please_code_text_regain));
            sendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the send button unclickable and shows the whole seconds left. For
            // example, 42000 ms displays "42秒". onFinish restores the button and the label.
            sendCode.setClickable(false);
            sendCodeText.setText((millisUntilFinished / 1000) + "秒");
        }
    }


}
