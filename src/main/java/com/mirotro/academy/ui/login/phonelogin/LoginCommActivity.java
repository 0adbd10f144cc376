/*
 * Hosts one of two login-flow screens, chosen by the "act" string extra of the launching intent.
 * init stores that extra, and initView then puts a fragment into the window's content container.
 * "resetPass" gives a ResetFragment. "register", any other value, or a missing extra gives a
 * CodeFragment. The LoginView callbacks and the click handler are empty, so this activity itself
 * reacts to nothing once the fragment is placed.
 */
package com.mirotro.academy.ui.login.phonelogin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.LoginResultBean;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.model.pojo.QQloginBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.login.presenter.LoginPresenter;
import com.mirotro.academy.ui.login.view.LoginView;
import com.mirotro.academy.ui.login.phonelogin.code.CodeFragment;
import com.mirotro.academy.ui.login.phonelogin.reset.ResetFragment;

public class LoginCommActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {
    /**
     * Action keys compared against the "act" extra; they are the same strings PhoneLoginActivity
     * passes to Navigator.openLoginComm.
     */
    private String resetPassAction = "resetPass";
    private String registerAction = "register";

    /**
     * Empty until init runs, and null if the intent has no "act" extra; the checks in initView
     * tolerate null because equals is called on the constants.
     */
    private String actionType = "";


    @Override
    protected int provideContentViewId() {
        return R.layout.login__comm_fragment;
    }

    @Override
    public void init() {
        super.init();
        actionType = getIntent().getStringExtra("act");
    }

    @Override
    public void initView() {
        super.initView();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Example: act = "resetPass" yields ResetFragment; act = "register", "abc" or null all
        // yield CodeFragment.
        Fragment fragment = resetPassAction.equals(actionType) ? new ResetFragment() : registerAction.equals(actionType) ? new CodeFragment() : new CodeFragment();
        // Targets the window's root content container, not a specific view of the inflated layout.
        fragmentTransaction.replace(android.R.id.content, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Left empty, like the other LoginView callbacks below; this activity reacts to none of them.
     */
    @Override
    public void onLoginSuccess(LoginResultBean bean) {

    }

    @Override
    public void onUserInfoLoaded(NewUserInfoBean bean) {

    }



    @Override
    public void onQQLoginSuccess(QQloginBean bean) {

    }



    @Override
    protected LoginPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onError(String error) {

    }
}
