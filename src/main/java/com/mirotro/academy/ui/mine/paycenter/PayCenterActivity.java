/*
 * Pay center screen that routes to the consumption log and the pay log. It holds no data of its
 * own, and its presenter is empty.
 */
package com.mirotro.academy.ui.mine.paycenter;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.mine.recordlog.RecordActivityLog;
import com.mirotro.academy.util.Navigator;

public class PayCenterActivity extends BaseActivity<PayCenterView, PayCenterPresenter> implements PayCenterView {

    @Bind(R.id.consumption_log_group)
    View consumptionLogAct;
    @Bind(R.id.pay_log_group)
    View payLogAct;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Wires the listeners after super.initListener. The title is set on a separate TextView, and
     * the navigation icon goes back. The consumption row starts RecordActivityLog, and the pay log
     * row delegates to Navigator.openPayLog.
     */
    @Override
    public void initListener() {
        super.initListener();
        toolbar_title.setText(getString(R.string.pay_center_title_text));
        toolbar.setNavigationOnClickListener((v) -> onBackPressed());
        consumptionLogAct.setOnClickListener((v) -> {
            startActivity(new Intent(this, RecordActivityLog.class));
        });
        payLogAct.setOnClickListener((v) -> Navigator.openPayLog(this));
    }

    @Override
    protected PayCenterPresenter createPresenter() {
        return new PayCenterPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_center_view;
    }


}
