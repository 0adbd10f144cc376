/*
 * Connects the views of the activity's layout to the activity's fields and to its one click
 * handler. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's declared type and stores it on target. Nineteen ids also get a DebouncingOnClickListener
 * that forwards the clicked view to target.onClickScreen. unbind sets back to null the same 25
 * fields that bind assigns. It does not touch the listeners already attached to the views.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvovo.app.R;

/**
 * T is bounded by SecondaryListActivity so that bind can assign the activity's package-private
 * fields directly. That only works because this class sits in the same package as the activity.
 * Renaming or moving either class, or making a bound field private, breaks these assignments at
 * compile time.
 */
public class SecondaryListActivity$$ViewBinder<T extends SecondaryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView takes a description that names the field in the error it raises when the id
    // is missing from source. A layout that lacks any of these ids therefore makes bind fail at
    // once instead of leaving a null field. castView then checks that the found view really is the
    // field's type.
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'"), R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_comm, "field 'mRecyclerView'"), R.id.rv_comm, "field 'mRecyclerView'");
    target.mToobar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'"), R.id.toobar_shelf, "field 'mToobar'");
    target.mToobarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'"), R.id.toobar_title, "field 'mToobarTitle'");
    target.mDrawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'"), R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mLlScreen = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_screen, "field 'mLlScreen'"), R.id.ll_screen, "field 'mLlScreen'");
    target.tv_screen_tab = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_screen_tab, "field 'tv_screen_tab'"), R.id.tv_screen_tab, "field 'tv_screen_tab'");
    target.img_screen_tab = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_screen_tab, "field 'img_screen_tab'"), R.id.img_screen_tab, "field 'img_screen_tab'");
    // One local is reused for every clickable view. Each such view is looked up once, then both
    // cast into its field and given its listener, so the field and the listener always refer to
    // the same view object.
    View view;
    // The description mentions both the field and the method because this single lookup serves
    // both, and a missing id would leave both unset.
    view = (View) finder.findRequiredView(source, R.id.tv_size_1, "field 'tv_size_1' and method 'onClickScreen'");
    target.tv_size_1 = (TextView) finder.castView(view, R.id.tv_size_1, "field 'tv_size_1'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still pending
    // on the main thread. A fast double tap on an option therefore toggles it only once instead of
    // selecting and immediately deselecting it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the view that was clicked, not a captured reference. Every listener can call the
        // same onClickScreen, which tells the options apart by switching on p0's id.
        target.onClickScreen(p0);
      }
    });
    // The remaining size, progress, stuts and uptime options repeat the pattern above: look up,
    // store in the field, attach a debounced listener that calls onClickScreen.
    view = (View) finder.findRequiredView(source, R.id.tv_size_2, "field 'tv_size_2' and method 'onClickScreen'");
    target.tv_size_2 = (TextView) finder.castView(view, R.id.tv_size_2, "field 'tv_size_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_size_3, "field 'tv_size_3' and method 'onClickScreen'");
    target.tv_size_3 = (TextView) finder.castView(view, R.id.tv_size_3, "field 'tv_size_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_size_4, "field 'tv_size_4' and method 'onClickScreen'");
    target.tv_size_4 = (TextView) finder.castView(view, R.id.tv_size_4, "field 'tv_size_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_size_5, "field 'tv_size_5' and method 'onClickScreen'");
    target.tv_size_5 = (TextView) finder.castView(view, R.id.tv_size_5, "field 'tv_size_5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_size_6, "field 'tv_size_6' and method 'onClickScreen'");
    target.tv_size_6 = (TextView) finder.castView(view, R.id.tv_size_6, "field 'tv_size_6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_progress_1, "field 'tv_progress_1' and method 'onClickScreen'");
    target.tv_progress_1 = (TextView) finder.castView(view, R.id.tv_progress_1, "field 'tv_progress_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_progress_2, "field 'tv_progress_2' and method 'onClickScreen'");
    target.tv_progress_2 = (TextView) finder.castView(view, R.id.tv_progress_2, "field 'tv_progress_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_progress_3, "field 'tv_progress_3' and method 'onClickScreen'");
    target.tv_progress_3 = (TextView) finder.castView(view, R.id.tv_progress_3, "field 'tv_progress_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_stuts_1, "field 'tv_stuts_1' and method 'onClickScreen'");
    target.tv_stuts_1 = (TextView) finder.castView(view, R.id.tv_stuts_1, "field 'tv_stuts_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_stuts_2, "field 'tv_stuts_2' and method 'onClickScreen'");
    target.tv_stuts_2 = (TextView) finder.castView(view, R.id.tv_stuts_2, "field 'tv_stuts_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_stuts_3, "field 'tv_stuts_3' and method 'onClickScreen'");
    target.tv_stuts_3 = (TextView) finder.castView(view, R.id.tv_stuts_3, "field 'tv_stuts_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_uptime_1, "field 'tv_uptime_1' and method 'onClickScreen'");
    target.tv_uptime_1 = (TextView) finder.castView(view, R.id.tv_uptime_1, "field 'tv_uptime_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_uptime_2, "field 'tv_uptime_2' and method 'onClickScreen'");
    target.tv_uptime_2 = (TextView) finder.castView(view, R.id.tv_uptime_2, "field 'tv_uptime_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_uptime_3, "field 'tv_uptime_3' and method 'onClickScreen'");
    target.tv_uptime_3 = (TextView) finder.castView(view, R.id.tv_uptime_3, "field 'tv_uptime_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_uptime_4, "field 'tv_uptime_4' and method 'onClickScreen'");
    target.tv_uptime_4 = (TextView) finder.castView(view, R.id.tv_uptime_4, "field 'tv_uptime_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_uptime_5, "field 'tv_uptime_5' and method 'onClickScreen'");
    target.tv_uptime_5 = (TextView) finder.castView(view, R.id.tv_uptime_5, "field 'tv_uptime_5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    // tv_rest and tv_search get only a listener and no field, so their description mentions just
    // the method. The activity can reach these two views only through the view passed into
    // onClickScreen.
    view = (View) finder.findRequiredView(source, R.id.tv_rest, "method 'onClickScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
    // This is the last listener attached. If any earlier required id is missing, bind stops before
    // this point and none of the later fields or listeners are set.
    view = (View) finder.findRequiredView(source, R.id.tv_search, "method 'onClickScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
  }

  /**
   * Nulls all 25 view fields that bind set, so the activity no longer holds references to the
   * views. After this, any activity code that still reads these fields, such as a callback
   * arriving late, sees null.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToobar = null;
    target.mToobarTitle = null;
    target.mDrawerLayout = null;
    target.mLlScreen = null;
    target.tv_screen_tab = null;
    target.img_screen_tab = null;
    target.tv_size_1 = null;
    target.tv_size_2 = null;
    target.tv_size_3 = null;
    target.tv_size_4 = null;
    target.tv_size_5 = null;
    target.tv_size_6 = null;
    target.tv_progress_1 = null;
    target.tv_progress_2 = null;
    target.tv_progress_3 = null;
    target.tv_stuts_1 = null;
    target.tv_stuts_2 = null;
    target.tv_stuts_3 = null;
    target.tv_uptime_1 = null;
    target.tv_uptime_2 = null;
    target.tv_uptime_3 = null;
    target.tv_uptime_4 = null;
    target.tv_uptime_5 = null;
  }
}
