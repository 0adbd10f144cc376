/*
 * Settings screen: a toggle stored in default SharedPreferences under "is_send_msg", Glide
 * disk-cache clearing, an update check, and links to the auto-subscription log and about screens.
 * initView loads the toggle's state and attaches one click handler, onClick, to every row. onClick
 * must run after initView, because it depends on the preferences field set there.
 */
package com.mirotro.academy.ui.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.pelvovo.app.R;
import com.tencent.bugly.beta.Beta;
import com.mirotro.academy.ui.about.AboutActivity;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.mine.autosubscription.AutoSubScriptionLogActivty;
import com.mirotro.academy.ui.web.WebActivity;

public class SettingActivity extends BaseActivity<SettingView, SettingPresenter> implements SettingView, View.OnClickListener {

    /*发消息提醒*/
    @Bind(R.id.send_msg)
    View sendMsg;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.catch_clear)
    View catchClear;
    @Bind(R.id.update_check)
    View updateCheck;
    @Bind(R.id.like_chose)
    View likeChose;
    @Bind(R.id.yin_si)
    View yinSi;
    @Bind(R.id.about_soft)
    View aboutSoft;
    @Bind(R.id.cb_send_act)
    AppCompatImageButton sendMsgImg;
    /**
     * Set in initView and read and written by onClick.
     */
    private SharedPreferences preferences;


    /**
     * The success toast appears at once, before the clear has run or finished, and the result is
     * ignored.
     */
    private void clearCache() {


        Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
        // Glide's clearDiskCache must run off the main thread, so the work runs on the io
        // scheduler.
        Observable.fromCallable(() -> {
            Glide.get(SettingActivity.this).clearDiskCache();
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void initView() {
        // The privacy row is hidden, though a listener is still attached to it below.
        yinSi.setVisibility(View.GONE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key counts as on, so a first launch shows the toggle enabled.
        if (preferences.getBoolean("is_send_msg", true)) {
            sendMsgImg.setBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.cb_send_act_chose));
        } else {
            sendMsgImg.setBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.cb_send_act_nore));
        }
        toolbar.setTitle(getString(R.string.setting_title));
        // The toolbar's back arrow closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());

        sendMsg.setOnClickListener(this);
        catchClear.setOnClickListener(this);
        updateCheck.setOnClickListener(this);
        likeChose.setOnClickListener(this);
        yinSi.setOnClickListener(this);
        aboutSoft.setOnClickListener(this);
        sendMsgImg.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.send_msg:
            case R.id.cb_send_act:
                // Flips the stored value and its icon together; commit writes synchronously, so
                // the next tap reads the new value.
                if (preferences.getBoolean("is_send_msg", true)) {
                    sendMsgImg.setBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.cb_send_act_nore));
                    preferences.edit().putBoolean("is_send_msg", false).commit();
                } else {
                    sendMsgImg.setBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.cb_send_act_chose));
                    preferences.edit().putBoolean("is_send_msg", true).commit();
                }
                break;
            case R.id.catch_clear:
                clearCache();
                break;
            case R.id.update_check://版本检测
                // Asks the Bugly Beta upgrade module to check for a new version.
                Beta.checkUpgrade(true, false);
                break;
            case R.id.like_chose://自动订阅记录

                startActivity(new Intent(getApplicationContext(), AutoSubScriptionLogActivty.class));
                break;
            case R.id.yin_si://隐私政策
                WebActivity.start(this, "http:/www.baidu.com",
                        getString(R.string.setting_yin_si_text));
                break;
            case R.id.about_soft://关于软件
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                break;
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home item runs the back action and then still falls through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }
}
