/*
 * Binds the twelve view fields of ReadBookActivity to views found by resource id, and clears them
 * again. bind looks up each view through the ButterKnife finder as a required view and casts it to
 * the field's type. Each call carries a text naming the field, which the finder uses to report a
 * view that is missing or has the wrong type. unbind sets the same fields back to null, so the two
 * lists must change together when a bound field is added or removed.
 */
package com.mirotro.academy.ui.read;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.read.popupwindow.ReadAdjustPop;
import com.mirotro.academy.ui.read.popupwindow.ReadBottomMenu;
import com.mirotro.academy.ui.read.popupwindow.ReadInterfacePop;
import com.mirotro.academy.ui.read.widget.page.PageView;
import com.youth.xframe.widget.loadingview.XLoadingView;

public class ReadBookActivity$$ViewBinder<T extends ReadBookActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each field is assigned before the next lookup
        // overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.xloading_read, "field 'mXloading'");
        target.mXloading = (XLoadingView) finder.castView(view, R.id.xloading_read, "field 'mXloading'");
        view = finder.findRequiredView(source, R.id.fl_menu, "field 'flMenu'");
        target.flMenu = (FrameLayout) finder.castView(view, R.id.fl_menu, "field 'flMenu'");
        view = finder.findRequiredView(source, R.id.v_menu_bg, "field 'vMenuBg'");
        // vMenuBg is declared as a plain View, so it is assigned without a cast.
        target.vMenuBg = view;
        view = finder.findRequiredView(source, R.id.ll_menu_bottom, "field 'llMenuBottom'");
        target.llMenuBottom =
                (ReadBottomMenu) finder.castView(view, R.id.ll_menu_bottom, "field 'llMenuBottom'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ll_menu_top, "field 'llMenuTop'");
        target.llMenuTop = (LinearLayout) finder.castView(view, R.id.ll_menu_top, "field 'llMenuTop'");
        view = finder.findRequiredView(source, R.id.pageView, "field 'pageView'");
        target.pageView = (PageView) finder.castView(view, R.id.pageView, "field 'pageView'");
        view = finder.findRequiredView(source, R.id.readAdjustPop, "field 'readAdjustPop'");
        target.readAdjustPop =
                (ReadAdjustPop) finder.castView(view, R.id.readAdjustPop, "field 'readAdjustPop'");
        view = finder.findRequiredView(source, R.id.readInterfacePop, "field 'readInterfacePop'");
        target.readInterfacePop =
                (ReadInterfacePop) finder.castView(view, R.id.readInterfacePop, "field 'readInterfacePop'");
        view = finder.findRequiredView(source, R.id.chapter_detail, "field 'mBookDeatil'");
        target.mBookDeatil =
                (TextView) finder.castView(view, R.id.chapter_detail, "field 'mBookDeatil'");
        view = finder.findRequiredView(source, R.id.reader_comment_edit, "field 'mReaderComment'");
        target.mReaderComment =
                (TextView) finder.castView(view, R.id.reader_comment_edit, "field 'mReaderComment'");
        view = finder.findRequiredView(source, R.id.reader_mark, "field 'mReaderMark'");
        target.mReaderMark = (TextView) finder.castView(view, R.id.reader_mark, "field 'mReaderMark'");
    }

    @Override
    public void unbind(final T target) {
        // After this, any code that reads these fields sees null. It must not touch the views
        // until bind runs again.
        target.mXloading = null;
        target.flMenu = null;
        target.vMenuBg = null;
        target.llMenuBottom = null;
        target.mToolbar = null;
        target.llMenuTop = null;
        target.pageView = null;
        target.readAdjustPop = null;
        target.readInterfacePop = null;
        target.mBookDeatil = null;
        target.mReaderComment = null;
        target.mReaderMark = null;
    }
}
