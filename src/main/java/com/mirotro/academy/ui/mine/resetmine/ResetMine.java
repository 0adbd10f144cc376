/*
 * Profile screen that shows the current user's avatar, nickname and id, with taps to copy the id,
 * open the nickname editor, open phone login or toggle the sex flag. onResume fills nickname and
 * avatar from the locally stored user. The presenter then fetches full info from the server and
 * returns it through showUserInfo, which overwrites the views and keeps the data in userData. A
 * MineEevent subscription, opened in onResume and removed in onPause, triggers another fetch for
 * each event received while the screen is in front.
 */
package com.mirotro.academy.ui.mine.resetmine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.pelvovo.app.R;
import com.network.core.db.table.UserTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.mirotro.academy.ui.mine.resetnickname.ResetNickNameActivity;
import com.youth.xframe.widget.XToast;
import com.lzy.okgo.utils.OkLogger;

public class ResetMine extends BaseActivity<ResetMineView,ResetMinePresenter> implements ResetMineView, View.OnClickListener {
    /**
     * Handle of the current event-bus subscription, kept so it can be removed from disposables on
     * pause or before resubscribing.
     */
    private Disposable disposable;
    /**
     * Holds the event subscriptions; remove both drops and disposes an entry.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.user_info_change_user) TextView user_info_change_user;
    @Bind(R.id.user_info_avatar) ImageView user_info_avatar;
    @Bind(R.id.user_info_user_id) TextView user_info_user_id;
    @Bind(R.id.user_info_nick_name) TextView user_info_nick_name;
    @Bind(R.id.user_id_group) View user_id_group;
    @Bind(R.id.cb_send_act) AppCompatImageButton updateSex;
    @Bind(R.id.toolbar_title) TextView mToolbarTitle;
    /**
     * Last server profile shown; null until showUserInfo runs or when the response carried no
     * data, and while null the sex button ignores clicks.
     */
    NewUserInfoBean.ResBean.DataBean userData;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_resetmine;
    }

    @Override
    protected ResetMinePresenter createPresenter() {
        return new ResetMinePresenter();
    }

    @Override
    public void initData() {
        // The server fetch needs the stored user's id, so nothing is requested when no user is
        // stored.
        if(UserManager.getInstance().hasUser()) {
            int user_id = UserManager.getInstance().getUser().user_id;
            mPresenter.loadUserInfo(user_id);
        }
    }

    @Override
    public void initView() {
        //toolbar布局修改标题
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mToolbarTitle.setText(getString(R.string.title_resetmine));

        user_info_avatar.setOnClickListener(this);
        user_info_nick_name.setOnClickListener(this);
        user_info_change_user.setOnClickListener(this);
        user_id_group.setOnClickListener(this);
        updateSex.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Home is handled by going back, and the result of super is still returned, so whether
            // the item counts as consumed is left to the base class.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_change_user:
                startActivity(new Intent(getApplicationContext(), PhoneLoginActivity.class));
                break;
            // Tapping either the whole id row or the id text copies the shown id text under the
            // label user-id.
            case R.id.user_id_group:
            case R.id.user_info_user_id:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("user-id",user_info_user_id.getText().toString()));
                }
                XToast.normal(getString(R.string.mine_id_copy),Toast.LENGTH_SHORT);
                break;
            case R.id.user_info_nick_name:
                startActivity(new Intent(getApplication(),ResetNickNameActivity.class));
                break;
            case R.id.cb_send_act:
                // Without server data there is no id or current sex to toggle from, so the click
                // is ignored.
                if(null==userData)
                    return;
                // Sends the opposite value: 1 becomes 0, and any other value, for example 0 or 2,
                // becomes 1; the button image changes only after the presenter reloads the
                // profile.
                if(userData.getSex()==1){
                    mPresenter.changeSex(userData.getId(),0);
                }else {
                    mPresenter.changeSex(userData.getId(),1);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the locally stored nickname and avatar at once; bindUserInfo later replaces them
        // with server values. The placeholder image also serves as the error image.
        if(UserManager.getInstance().hasUser()) {
            UserTable userTable = UserManager.getInstance().getUser();
            user_info_nick_name.setText(userTable.getNick());
            ImageLoader.with(getApplication()).loadUrl(userTable.getAvatar()).centerCrop().placeholder(R.mipmap.img_sign_user).error(R.mipmap
                    .img_sign_user).centerCrop().dontAnimate().into((user_info_avatar));
        }
        subscribeMineEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeMineEvent();
    }

    public void subscribeMineEvent() {
        // Drops the earlier subscription before making a new one, so repeated calls leave at most
        // one live subscription in disposables.
        if (disposable != null) disposables.remove(disposable);
        OkLogger.d("绑定粘性事件");
        RxBus.getInstance().toObservableSticky(MineEevent.class).subscribe(new Observer<MineEevent>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                disposables.add(disposable);
            }

            @Override
            public void onNext(MineEevent mEvent) {
                // Each event triggers a fresh server fetch for the stored user, which ends in
                // showUserInfo.
                if(UserManager.getInstance().hasUser()) {
                    int user_id = UserManager.getInstance().getUser().user_id;
                    mPresenter.loadUserInfo(user_id);
                }
                OkLogger.d("更新用户资料-接收到粘性事件");
            }

            @Override
            public void onError(Throwable t) {
                OkLogger.d("接收到粘性事件onError");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void unsubscribeMineEvent() {
        // Removing disposes the subscription; the handle stays set, and removing it again has no
        // effect.
        if (disposables != null && disposable != null) {
            disposables.remove(disposable);
            OkLogger.d("解除用户资料粘性事件");
        }
    }

    @Override
    public void showUserInfo(NewUserInfoBean newUserInfoBean) {
        bindUserInfo(newUserInfoBean);
    }
    private void bindUserInfo(NewUserInfoBean mUserInfo) {
        // Stored even when null, so an empty response also disables the sex toggle.
        userData = mUserInfo.getRes().getData();
        if(null!=userData) {
            //load avatar
            ImageLoader.with(getApplication()).loadUrl(userData.getPhotourl()).centerCrop().placeholder(R.mipmap.img_sign_user).error(R.mipmap
                    .img_sign_user).centerCrop().dontAnimate().into((user_info_avatar));

            //load nick_name
            user_info_nick_name.setText(userData.getNickname());
            //load user_id
            user_info_user_id.setText(""+userData.getId());
            // Sex 1 shows the chosen image; every other value shows the unchosen one, matching the
            // toggle rule in onClick.
            if (userData.getSex() == 1){
                updateSex.setBackgroundDrawable(ContextCompat.getDrawable(this,R.mipmap.cb_send_act_chose));
            }else {
                updateSex.setBackgroundDrawable(ContextCompat.getDrawable(this,R.mipmap.cb_send_act_nore));
            }
        } else {
            //load avatar load_image_err
            ImageLoader.with(getApplication()).loadResource(R.mipmap.img_sign_user).centerCrop().placeholder(R.mipmap.img_sign_user).error(R.mipmap.img_sign_user).centerCrop().dontAnimate().into(user_info_avatar);
            //load nick_name
            user_info_nick_name.setText("");
            //load user_id
            user_info_user_id.setText("");
            // With no data every field is reset to its empty state, so values from an earlier
            // response do not remain.
            updateSex.setBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.cb_send_act_nore));
        }
    }

    @Override
    public void onError(String message) {
        XToast.error(message);
    }
}
