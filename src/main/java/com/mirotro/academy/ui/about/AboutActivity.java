/*
 * Shows the about screen: the toolbar's back arrow closes it, and the version text is filled in at
 * start.
 */
package com.mirotro.academy.ui.about;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.AppUtils;

/**
 * 关于软件：显示应用名称和版本号。
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView version = findViewById(R.id.about_version);
        // The app version from AppUtils is passed as the format argument of the about_version_text
        // string resource.
        version.setText(getString(R.string.about_version_text, AppUtils.getAppVersion(this)));
    }
}
