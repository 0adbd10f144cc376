/*
 * Connects PayLogActivity's toolbar, swipe refresh layout and list fields to views in an inflated
 * layout, and releases them again. bind looks up each view by id in source and casts it to the
 * field's type. unbind sets the same three fields to null, so the activity no longer holds the
 * views.
 */
package com.mirotro.academy.ui.mine.payLog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

/**
 * ButterKnife for PayLogActivity complier class
 * Generated，Do not modify it
 */
public class PayLogActivity$$ViewBinder<T extends PayLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView receives the field description, so a missing id fails with a message
        // that names the field.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
