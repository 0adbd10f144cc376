/*
 * Lets the user change their nickname: the field starts with the current one, Save sends the
 * trimmed text to the presenter, and the screen closes only when the presenter reports success.
 */
package com.mirotro.academy.ui.mine.resetnickname;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.pelvovo.app.R;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.ui.base.BaseActivity;
import com.youth.xframe.widget.XToast;

/**
 * 修改昵称：输入新昵称并保存；成功后本地用户资料同步更新，页面关闭。
 */
public class ResetNickNameActivity extends BaseActivity<ResetNickNameView, ResetNickNamePresenter> implements ResetNickNameView {

    /**
     * Looked up in initView rather than bound by ButterKnife.
     */
    EditText nicknameInput;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reset_nickname;
    }

    @Override
    protected ResetNickNamePresenter createPresenter() {
        return new ResetNickNamePresenter();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        nicknameInput = findViewById(R.id.reset_nickname_input);
        // Needs a logged-in user: getUser() is dereferenced without a check.
        nicknameInput.setText(UserManager.getInstance().getUser().getNick());
        findViewById(R.id.reset_nickname_save).setOnClickListener(v ->
                mPresenter.updateNickname(nicknameInput.getText().toString().trim()));
    }

    @Override
    public void showMessage(String message) {
        XToast.success(message);
        finish();
    }

    @Override
    public void onError(String message) {
        // On failure the screen stays open with the input kept, so the user can retry.
        XToast.error(message);
    }
}
