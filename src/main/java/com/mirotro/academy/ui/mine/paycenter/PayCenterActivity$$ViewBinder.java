/*
 * Connects PayCenterActivity's two row views, toolbar and title text to views found by id in
 * source, and clears them in unbind.
 */
package com.mirotro.academy.ui.mine.paycenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

/**
 * ButterKnife for PayCenterActivity complier class
 * Generated，Do not modify it
 */
public class PayCenterActivity$$ViewBinder<T extends PayCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The two rows are used only for clicks, so they are assigned as plain View without a
        // cast.
        target.consumptionLogAct = (View) finder.findRequiredView(source, R.id.consumption_log_group, "field 'consumptionLogAct'");
        target.payLogAct = (View) finder.findRequiredView(source, R.id.pay_log_group, "field 'payLogAct'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field releases the view references held by the activity.
        target.consumptionLogAct = null;
        target.payLogAct = null;
        target.toolbar = null;
        target.toolbar_title = null;
    }
}
