package com.mirotro.academy.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate runs, in this order: init() (before the content view, for
 * window features), setContentView(provideContentViewId()), ButterKnife binding, presenter creation
 * and attach (createPresenter() may return null), initView(), initData(), initListener().
 * Night mode lays a coloured veil over the content.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    protected P mPresenter;

    /** True while night mode is on (openNight until closeReadNightMode). */
    protected boolean isNightTheme;

    private View nightView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, the only point where calls that must precede the content
        // view still take effect.
        init();
        setContentView(provideContentViewId());
        // @Bind fields stay null until this line, so subclasses may use them from initView on, not
        // in init().
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the subclass itself must implement V, or the wrong type shows up
            // only when the presenter uses its view.
            mPresenter.attachView((V) this);
        }
        initView();
        initData();
        initListener();
    }

    protected abstract int provideContentViewId();

    protected abstract P createPresenter();

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Sets the flag only; no veil is drawn.
     */
    public void openNight() {
        isNightTheme = true;
    }

    /**
     * Covers the content with a view of the given ARGB colour, or recolours the one already there.
     */
    public void openNight(int color) {
        // At most one veil exists; later calls only recolour it.
        if (nightView == null) {
            nightView = new View(this);
            ViewGroup content = findViewById(android.R.id.content);
            // Added last and matching the parent, so it is drawn over the whole layout.
            content.addView(nightView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        nightView.setBackgroundColor(color);
    }

    public void closeReadNightMode() {
        isNightTheme = false;
        if (nightView != null) {
            ((ViewGroup) nightView.getParent()).removeView(nightView);
            nightView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching also clears the presenter's pending subscriptions.
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
