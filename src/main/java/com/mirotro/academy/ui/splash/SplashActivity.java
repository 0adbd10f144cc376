/*
 * Splash screen that settles storage permission and the stored reading preference before moving to
 * the main screen. onStart checks the write-storage permission, initializing app constants when it
 * is granted and otherwise requesting it or explaining it in a dialog. Separately, initData posts
 * a check one second later that either opens MainActivity or, when no preference is stored, shows
 * the selection dialog, whose listener saves the choice and then opens MainActivity. The
 * main-thread handler holds that delayed check and is cleared before the dialog appears and on
 * destroy.
 */
package com.mirotro.academy.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.common.app.log.Logger;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.util.FirstLaunchUtils;
import com.mirotro.academy.util.PrefsUtils;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.splash_subject_image)
    ImageView mSplashImage;
    @Bind(R.id.splash_chronometer)
    TextView mChronometerTextView;
    @Bind(R.id.splash_ad_viewport)
    View mAdViewport;
    @Bind(R.id.splash_normal_viewport)
    View mNormalViewport;
    private SelectLanguageDialogYueLu languageDialog;
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initAppConfig() {
        AppConstants.initialize(this);
    }

    /**
     * 跳转主页面
     */
    private synchronized void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash keeps back navigation from returning to it.
        finish();
    }

    /**
     * 检查是否设置了阅读偏好（如没有则弹出设置框）
     */
    private synchronized void checkLanguageSetting() {
        // -1 is the default for an unset key, meaning no preference has been chosen yet.
        int gender = PrefsUtils.getInt2(this, AppConstants.KEY_GENDER, -1);
        if (gender == -1) {
            showLanguageDialog();
        } else {
            startMainActivity();
        }
    }

    /**
     * 显示选择语言弹窗
     */
    private synchronized void showLanguageDialog() {
        // Drops any pending delayed check so it cannot run again while the dialog is up.
        handler.removeCallbacksAndMessages(null);

        if (languageDialog == null) {
            languageDialog = new SelectLanguageDialogYueLu();
        }
        if (languageDialog.isAdded()) {

            getSupportFragmentManager().beginTransaction().remove(languageDialog).commit();

        }
        languageDialog.showDialog(getSupportFragmentManager());
        // The listener is read only on dismissal, so setting it after showing still works. 0 is
        // stored as 0 and any other value as 1; for example, closing the dialog on a first launch
        // reports 2, which is saved as 1.
        languageDialog.setListener(i -> {
            if (i == 0) {
                Log.d("TAG", "设置男频>>>>>>>>>>");

                PrefsUtils.putInt2(SplashActivity.this, AppConstants.KEY_GENDER, 0);
            } else {
                Log.d("TAG", "设置女频>>>>>>>>>>");
                PrefsUtils.putInt2(SplashActivity.this, AppConstants.KEY_GENDER, 1);
            }
            startMainActivity();
        });
    }


    @Override
    public void init() {
        super.init();
        // Android accepts window features only before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initData() {
        super.initData();
        // Keeps the splash visible for 1000 ms before deciding where to go.
        handler.postDelayed(this::checkLanguageSetting, 1000);
    }

    @Override
    public void initView() {
        super.initView();
        View contentView = findViewById(R.id.splash_ad_viewport);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppUtils.adjustForStatusBar(contentView);
        }

        if (FirstLaunchUtils.isFirstLaunch(this)) {
            FirstLaunchUtils.handleFirstLaunch(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing is decided.
        if (grantResults.length == 0) {
            return;
        }
        // Only one permission is ever requested, so only the first result is read.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAppConfig();
        } else {
            showPermissionDialog();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug("onStart");
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Runtime requests exist only from Android M; on older versions a missing permission
            // leads to no request and no initialization.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x01);
                }
            }
        } else {
            initAppConfig();
        }
    }

    @TargetApi(23)
    private void showPermissionDialog() {
        // Cancelling this dialog finishes the activity.
        new AlertDialog.Builder(this).setMessage(R.string.dialog_text_permission)
                .setTitle(R.string.dialog_title_permission).setPositiveButton(R.string.dialog_button_grant_permission, (dialog, which) -> {
            // While the system still offers a rationale, the permission is requested again; once
            // the user has refused permanently, the app's settings page is opened instead so the
            // permission can be granted by hand.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x01);
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse(String.format("package:%s", getPackageName()));
                intent.setData(uri);
                startActivity(intent);
            }
        })
                .setOnCancelListener(dialog -> finish())
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * Saves nothing and skips super, so the framework's view and fragment state is not stored for
     * recreation.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.splash_act;
    }

}
