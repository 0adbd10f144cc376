/*
 * Screen for resetting a password by phone: the user enters a number, requests a verification
 * code, then types the code and a new password and submits. onClick checks input locally and hands
 * each request to ForgetPasswordPresenter. The presenter answers through the ResetPassView
 * callbacks onSendCodeResult, onResetSuccess and onError. A successful code request starts a
 * 60-second countdown that blocks the send button and shows the seconds left. onDestroy cancels
 * the countdown.
 */
package com.mirotro.academy.ui.login.phonelogin.reset;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.BasePresenterFragment;
import com.mirotro.academy.ui.login.phonelogin.presenter.ForgetPasswordPresenter;
import com.mirotro.academy.ui.login.phonelogin.view.ResetPassView;
import com.youth.xframe.widget.XToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetFragment extends BasePresenterFragment<ResetPassView, ForgetPasswordPresenter>
        implements ResetPassView, View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.phone_login_input_phone)
    EditText phone;
    @Bind(R.id.reset_input_code)
    EditText code;
    @Bind(R.id.register_act_send_code)
    View actSendCode;
    @Bind(R.id.register_act_send_text)
    TextView actSendCodeText;
    @Bind(R.id.register_input_code)
    EditText pwd;
    @Bind(R.id.login_pass_eys)
    ImageView eys;
    @Bind(R.id.user_btn_act)
    View btnAct;
    /**
     * Tracks whether pwd currently masks its text; each tap on the eye icon flips it.
     */
    private boolean isHiddenPwd = true;
    /**
     * Runs for 60,000 ms and ticks every 1,000 ms; the shown code starts it only from a successful
     * code request.
     */
    CodeCountDownTimer mRegainTime = new CodeCountDownTimer(60 * 1000, 1 * 1000);

    @Override
    public void initData() {
        super.initData();
        mToolbar.setNavigationOnClickListener(view -> {
            getActivity().onBackPressed();
        });
        // All three tappable views share this fragment as their listener, and onClick tells them
        // apart by id.
        actSendCode.setOnClickListener(this);
        eys.setOnClickListener(this);
        btnAct.setOnClickListener(this);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = s.toString().trim();
                // Any non-blank input gives the send-code button the login button background;
                // clearing the field does not switch it back.
                if (phoneNum.length() != 0) {
                    actSendCode.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_login));
                }

            }
        });

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String codePas = s.toString().trim();
                // More than five trimmed characters, that is six or more, matches the minimum that
                // onClick requires before submitting.
                if (codePas.length() > 5) {
                    btnAct.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_login));
                }
            }
        });
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.reset_pass_phone_fragment;
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_act_send_code:
                String phoneRsg = phone.getText().toString().trim();
                // Only a number that passes isPhoneValid reaches the presenter; any other number
                // gets a toast message instead.
                if (isPhoneValid(phoneRsg)) {
                    presenter.sendCode(phoneRsg);
                } else {
                    XToast.normal(getString(R.string.please_tel_text_not_phone));
                }
                break;
            case R.id.user_btn_act:
                String phoneNum = phone.getText().toString().trim();
                String codeNum = code.getText().toString().trim();
                String pwdStr = pwd.getText().toString().trim();
                // Only the password length is checked here: "abc12" (five characters) shows the
                // error toast, while "abc123" is submitted. Phone and code are passed on as typed.
                if (pwdStr.length() < 6)
                    XToast.normal(getString(R.string.please_new_pwd_text_not_correct));
                else
                    presenter.resetPassword(phoneNum, codeNum, pwdStr);
                break;
            case R.id.login_pass_eys:
                if (isHiddenPwd) {
                    isHiddenPwd = false;
                    // The visible-password input type shows the characters, and the icon changes
                    // to match the new state.
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eys.setBackground(ContextCompat.getDrawable(requireContext(), R.mipmap.home_jingxuan_icon_read));
                } else {
                    isHiddenPwd = true;
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eys.setBackground(ContextCompat.getDrawable(requireContext(), R.mipmap.home_jingxuan_icon_close));
                }
                break;
            default:
                break;
        }

    }

    private void cancelCountDown() {
        if (mRegainTime != null) {
            mRegainTime.cancel();
            mRegainTime = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's callbacks, so they no longer reach this fragment's views
        // after it is destroyed.
        cancelCountDown();
    }

    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label shows the resend text and the button can be
            // tapped again.
            actSendCodeText.setText(getString(R.string.please_code_text_regain));
            actSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and shows the whole seconds left: with 42,700
            // ms remaining, integer division gives 42 and the label reads 42秒.
            actSendCode.setClickable(false);
            actSendCodeText.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    @Override
    public void onError(String message) {
        XToast.error(message);
    }

    @Override
    public void onSendCodeResult(JiuResult<Void> voidJiuResult) {

        // Success means the result's code equals AppConstants.SUCCESS_CODE. The server message is
        // shown in both cases, as a normal toast on success and as an error toast otherwise.
        if (voidJiuResult.getRes().code == AppConstants.SUCCESS_CODE) {
            mRegainTime.start();
            XToast.normal(voidJiuResult.getRes().message);
        } else {
            XToast.error(voidJiuResult.getRes().message);
        }
    }

    @Override
    public void onResetSuccess(String message) {
        XToast.success(message);
        // Finishes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * 验证手机号是否合法
     */
    public boolean isPhoneValid(String phoneNumber) {
        // The length test runs first, so a 10-digit string returns false without compiling the
        // pattern.
        if (phoneNumber.length() != 11) {
            return false;
        } else {
            // The whole string must be one of the listed three-digit prefixes followed by exactly
            // eight digits, eleven digits in all.
            String regex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phoneNumber);
            return m.matches();
        }
    }
}
