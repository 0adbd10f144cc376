/*
 * Runs the book-reading screen. It loads a book by id through ReadPresenter, builds a PageLoader
 * on the bound PageView once onImageLoaded delivers a bitmap, and answers the loader's callbacks.
 * Those callbacks open chapters, gate VIP chapters behind login and purchase, and record reading
 * progress. The book id comes from the launching intent, and a chapter position or chapter id from
 * the same intent is held until the pager exists. Two subscribe presenters buy chapters and load
 * subscribe tips, and their results come back through the view and dialog callbacks to reopen a
 * chapter. Menu panels share slide animations whose listeners switch visibility and the backdrop
 * click. A receiver registered while the screen is resumed feeds clock ticks and battery level to
 * the loader.
 */
package com.mirotro.academy.ui.read;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.pojo.SubscribeTipsBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.read.settings.ReadConfig;
import com.mirotro.academy.ui.read.dialog.AddToBookshelfDialog;
import com.mirotro.academy.ui.read.dialog.BatchSubscribeDialog;
import com.mirotro.academy.ui.read.dialog.SubscribeDialog;
import com.mirotro.academy.ui.read.dialog.callback.DownloadDialogCallback;
import com.mirotro.academy.ui.read.dialog.callback.SubscribeDialogCallback;
import com.mirotro.academy.ui.read.dialog.subscribe.CustomSubscribePresenter;
import com.mirotro.academy.ui.read.dialog.subscribe.SingleSubscribePresenter;
import com.mirotro.academy.ui.read.data.ChapterListHolder;
import com.mirotro.academy.ui.read.popupwindow.ReadAdjustPop;
import com.mirotro.academy.ui.read.popupwindow.ReadBottomMenu;
import com.mirotro.academy.ui.read.popupwindow.ReadInterfacePop;
import com.mirotro.academy.ui.read.presenter.ReadPresenter;
import com.mirotro.academy.ui.read.presenter.ReadRecordPresenter;
import com.mirotro.academy.ui.read.presenter.ShelfPresenter;
import com.mirotro.academy.ui.read.utils.NetworkChecker;
import com.mirotro.academy.ui.read.util.PageStyleProvider;
import com.mirotro.academy.ui.read.callback.ReadBookView;
import com.mirotro.academy.ui.read.widget.page.PageLoader;
import com.mirotro.academy.ui.read.widget.page.PageView;
import com.mirotro.academy.ui.read.widget.page.anim.PageAnimDelegate;
import com.mirotro.academy.ui.read.widget.page.anim.ScrollPageDelegate;
import com.mirotro.academy.ui.read.widget.page.TextPage.PageStatus;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.util.CommonDialog;
import com.mirotro.academy.util.DialogHelper;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.StatusBarHelper;
import com.mirotro.academy.widget.CommentDialog;
import com.youth.xframe.widget.XToast;
import com.youth.xframe.widget.loadingview.XLoadingView;
import com.lzy.okgo.cache.CacheEntity;
import base.common.app.log.Logger;
import com.lzy.okgo.db.CacheManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view of ReadPresenter. It also receives results from the subscribe presenters and
 * the subscribe dialogs through the implemented callback interfaces.
 */
public class ReadBookActivity extends BaseActivity<ReadBookView, ReadPresenter> implements
        ReadBookView,
        SubscribeDialogCallback,
        DownloadDialogCallback
        {
    /**
     * Set only while a receiver is registered. unregister clears it, and onResume creates and
     * registers a new one whenever it is null.
     */
    private TimeBatteryReceiver screenReceiver;
    private ReadConfig readConfig;
    private CommonDialog loginDialog;

    /**
     * Delays showing a panel until the shared hide animation has finished.
     */
    private Handler handler = new Handler();

    /**
     * Loads subscribe tips for a chapter that cannot yet be read. Its loading flag is reset in
     * onMessage and when the subscribe dialog is dismissed.
     */
    private SingleSubscribePresenter chapterLoadPresenter;
    /**
     * Buys chapters, either with the loading view shown or quietly for the chapter ahead.
     */
    private CustomSubscribePresenter chapterBuyPresenter;

    /**
     * Saves the reading record, either to the server or to the local log, depending on login.
     */
    private ReadRecordPresenter progressUploader;
    /**
     * Used only from the back flow, to add the book to the user's shelf.
     */
    private ShelfPresenter historyUploader;

    /**
     * Holds the open single-chapter dialog, if any. Its dismiss callback sets it back to null, and
     * onActivityResult uses it to refresh the balance after a recharge.
     */
    private SubscribeDialog subscribeDialog;
    private BatchSubscribeDialog batchSubscribeDialog;

    private Animation topInAnim;
    private Animation topOutAnim;
    private Animation bottomInAnim;
    private Animation bottomOutAnim;
    @Bind(R.id.fl_menu)
    FrameLayout flMenu;
    @Bind(R.id.v_menu_bg)
    View vMenuBg;
    @Bind(R.id.ll_menu_bottom)
    ReadBottomMenu llMenuBottom;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_menu_top)
    LinearLayout llMenuTop;
    @Bind(R.id.xloading_read)
    XLoadingView mXloading;
    @Bind(R.id.pageView)
    PageView pageView;
    @Bind(R.id.readAdjustPop)
    ReadAdjustPop readAdjustPop;
    @Bind(R.id.readInterfacePop)
    ReadInterfacePop readInterfacePop;
    @Bind(R.id.chapter_detail)
    TextView mBookDeatil;
    @Bind(R.id.reader_comment_edit)
    TextView mReaderComment;
    @Bind(R.id.reader_mark)
    TextView mReaderMark;

    /**
     * Null until onImageLoaded builds it and again after onDestroy, so most handlers check it
     * before use.
     */
    private PageLoader pageLoader;
    /**
     * Chapter position from the intent, or -1 when there is none. initPageView uses it once and
     * then resets it to -1.
     */
    private int chapterPos;
    /**
     * Chapter id from the intent, or -1 when there is none. In initPageView it takes precedence
     * over chapterPos and is mapped to a position.
     */
    private int pendingChapterId = -1;

    @Override
    public void initData() {
        super.initData();
        chapterLoadPresenter = new SingleSubscribePresenter();
        chapterBuyPresenter = new CustomSubscribePresenter();
        progressUploader = new ReadRecordPresenter();
        historyUploader = new ShelfPresenter();

        // Attaching this activity lets the two subscribe presenters call back into it with tips
        // and purchase results.
        chapterLoadPresenter.attachView(this);
        chapterBuyPresenter.attachView(this);

        topInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_in);

        bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_in);
        // The backdrop click is added only when the slide-in ends. A tap on the backdrop during
        // the animation therefore does nothing.
        bottomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vMenuBg.setOnClickListener(view -> hideMenu());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        topOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_out);

        bottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_out);
        // Every panel uses this one hide animation. Its start removes the backdrop click so a
        // second tap cannot start another hide, and its end hides every panel.
        bottomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                vMenuBg.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // All panels and the container are hidden here, not just the one that was
                // animated. hideMenu and onKeyDown read flMenu's visibility to tell whether a menu
                // is open.
                flMenu.setVisibility(View.INVISIBLE);
                llMenuTop.setVisibility(View.INVISIBLE);
                llMenuBottom.setVisibility(View.INVISIBLE);
                readAdjustPop.setVisibility(View.INVISIBLE);
                readInterfacePop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Resolves the book and starts loading its details, then sets up the window, the menus and the
     * buttons. The pager itself is built later, in onImageLoaded.
     */
    @Override
    public void initView() {
        super.initView();
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // As a side effect, this also sets chapterPos and pendingChapterId from the same intent.
        int bookId = parseBookId(getIntent());

        readConfig = ReadConfig.getInstance();

        mXloading.showLoading();
        mXloading.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the whole book if the pager was never built. Otherwise it reloads
                // the current chapter, whose page shows the loading text meanwhile.
                if (pageLoader == null) {
                    mXloading.showLoading();
                    mPresenter.loadBookDetail(mXloading);
                } else {
                    mXloading.showContent();
                    pageLoader.jumpToChapter(pageLoader.chapterIndex, pageLoader.pageIndex);
                }
            }
        });

        // The id is set before loadBookDetail so that the load works on this book.
        mPresenter.setBookId(bookId);
        //加载页面本身的数据
        mPresenter.loadBookDetail(mXloading);

        StatusBarHelper.fitToolbar(this, mToolbar);

        AppUtils.initWindow(getWindow());
        AppUtils.hideSystemUI(getWindow().getDecorView());

        // Display cutout mode exists from API 28 onward. Short-edges mode lets the page draw into
        // the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        initBottomMenu();//初始化底部菜单
        initInterfaceListener();//初始化界面菜单
        initAdjustListener();//初始化调节菜单

        refreshTheme();

        initReaderButtons();

        // refreshTheme sets this same background again a few lines earlier. This call repeats the
        // setting from the current config.
        pageView.setBackground(readConfig.getBackgroundDrawable(this));

        initPlaceholder();

        // When the login dialog is closed, the system bars are hidden again so the page stays full
        // screen.
        loginDialog = DialogHelper.createLoginRequiredDialog(this, () -> AppUtils.hideSystemUI(getWindow().getDecorView()));
    }

    /**
     * After a recharge, each subscribe dialog that is still open refreshes its balance. After a
     * login, the presenter's subscribeBook is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (subscribeDialog != null && requestCode == AppConstants.REQUEST_CODE_RECHARGE) {
            subscribeDialog.refreshSurplus();

        }
        if (batchSubscribeDialog != null && requestCode == AppConstants.REQUEST_CODE_RECHARGE) {
            batchSubscribeDialog.refreshBalance();
        }
        if (requestCode == AppConstants.REQUEST_CODE_LOGIN) {
            mPresenter.subscribeBook();
        }
    }

    /**
     * Looks up the book's local row by id. With no row, or with isCase other than 0, the screen
     * closes at once. With isCase 0, the add-to-bookshelf dialog is shown instead.
     */
    @Override
    public void onBackPressed() {
        int bookId = mPresenter.getBookId();
        BookLocalTable book = BookDao.getInstance().queryFirst("book_id = ? ", new String[]{String.valueOf(bookId)});



        if(book==null){
            super.onBackPressed();
        }else if(book.getIsCase()==0){
            AddToBookshelfDialog alertDialog = new AddToBookshelfDialog(this);
            alertDialog.setDarkMode(isNightTheme);
            // Choice 1 with a logged-in user adds the book to the shelf and closes. Choice 1
            // without a user opens phone login and stays on this screen. Any other choice closes.
            alertDialog.setChoiceListener((dialog, which) -> {
                if (which == 1) {
                    if (UserManager.getInstance().hasUser()) {
                        JiuBookBean mBook = mPresenter.getBook();
                        if (mBook != null) {
                            historyUploader.addBookToShelf(UserManager.getInstance().getUser().user_id, mBook.getId(), mBook);
                        }
                        // ReadBookActivity.super is used so the lambda reaches the base
                        // onBackPressed, not this override, which would show the dialog again.
                        ReadBookActivity.super.onBackPressed();
                    } else {
                        Navigator.openPhoneLogin(ReadBookActivity.this);
                    }
                } else {
                    ReadBookActivity.super.onBackPressed();
                }
            });
            alertDialog.show();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Releases the resources in order. saveReadRecord runs first because it needs progressUploader
     * and the chapter holder, and progressUploader is set to null further down.
     */
    @Override
    protected void onDestroy() {
        saveReadRecord();
        // unregister also sets screenReceiver to null.
        if (screenReceiver != null) {
            screenReceiver.unregister();
        }
        if (pageLoader != null) {
            pageLoader.release();
            pageLoader = null;
        }
        if (readConfig != null) {
            readConfig = null;
        }
        if (chapterLoadPresenter != null) {
            chapterLoadPresenter.detachView();
            chapterLoadPresenter = null;
        }
        if (chapterBuyPresenter != null) {
            chapterBuyPresenter.detachView();
            chapterBuyPresenter = null;
        }
        if (progressUploader != null) {
            progressUploader.detachView();
            progressUploader = null;
        }
        if (historyUploader != null) {
            historyUploader.detachView();
            historyUploader = null;
        }
        if (pageView != null) {
            // Stops any page animation that is still running. A scroll delegate is also recycled.
            if (pageView.pageAnim != null) {
                pageView.pageAnim.abortAnim();
                if (pageView.pageAnim instanceof ScrollPageDelegate) {
                    ((ScrollPageDelegate) pageView.pageAnim).recycle();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("onKeyDown:");
            // The first back press only closes an open menu. Returning true keeps the key from
            // reaching the default handling.
            if (flMenu.getVisibility() == View.VISIBLE) {
                Logger.log("onKeyDown:popMenuOut:");
                hideMenu();
                return true;
            }
            // Goes through the bookshelf prompt instead of finishing directly.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new intent reuses this screen for another book. It parses the id, chapter position and
     * chapter id again and reloads the details.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppUtils.hideSystemUI(getWindow().getDecorView());
        int bookId = parseBookId(intent);

        mXloading.showLoading();
        mPresenter.setBookId(bookId);
        mPresenter.loadBookDetail(mXloading);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here sets the field to null, so the next onResume registers a fresh
        // receiver.
        if (screenReceiver != null) {
            screenReceiver.unregister();
        }
    }

    /**
     * Hides the system bars again on every resume, and registers the time and battery receiver
     * only when none is active.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                AppUtils.hideSystemUI(decorView);
            }        }
        if (screenReceiver == null) {
            screenReceiver = new TimeBatteryReceiver();
            screenReceiver.register();
        }
    }

    private void initAdjustListener() {
        readAdjustPop.setListener(this);
    }

    /**
     * Connects the interface panel to the config and the page loader.
     */
    private void initInterfaceListener() {
        readInterfacePop.setListener(new ReadInterfacePop.Listener() {
            @Override
            public void onThemeChanged() {
                // Choosing a theme leaves night mode. If night mode was on, it is turned off in
                // the config, on the button and in the window before the theme is redrawn.
                if (readConfig.isNight()) {
                    readConfig.setNight(false);
                    llMenuBottom.setFabNightTheme(false);
                    closeReadNightMode();
                }
                refreshTheme();
                if (pageLoader != null) {
                    pageLoader.applyTheme();
                }
            }

            @Override
            public void onAnimationChanged() {
                if (pageLoader != null) {
                    // Maps the stored page mode value to a PageMode and applies it to the loader.
                    pageLoader.setPageMode(PageAnimDelegate.PageMode.getPageMode(readConfig.getPageMode()));
                }
            }

            @Override
            public void onLayoutChanged() {
                // Lays the pages out again for the new text size.
                if (pageLoader != null) {
                    pageLoader.refreshTextSize();
                }
            }
        });
    }

    /**
     * The bookmark and comment buttons need a logged-in user. Without one, they show the login
     * dialog in the current theme.
     */
    private void initReaderButtons() {

        //书签。
        mReaderMark.setOnClickListener(v -> {
            if (UserManager.getInstance().hasUser()) {
                Logger.log("mPageLoader.mCurChapterPos" + pageLoader.chapterIndex);
                // Syncs progress for the chapter that the pager is showing.
                mPresenter.syncProgress(mPresenter.getChapterIdByPosition(pageLoader.chapterIndex));
            } else {
                loginDialog.applyThemeAndShow(isNightTheme);
            }
        });

        //评论
        mReaderComment.setOnClickListener(v -> {
            if (UserManager.getInstance().hasUser()) {
                // The comment button does nothing until the chapter holder exists.
                ChapterListHolder chapterAdapter = mPresenter.getChapterAdapter();

                //如果为空的话，直接return

                if (chapterAdapter == null) {
                    return;
                }

                CommentDialog commentDialog = new CommentDialog(ReadBookActivity.this);

                // Comment results go to a CommentResultHandler that holds this activity.
                commentDialog.setListener(new CommentResultHandler(ReadBookActivity.this));

                // 打开评论弹窗
                commentDialog.open(mPresenter.getBookId(), mPresenter.getChapterIdByPosition(chapterAdapter.getDurIndex()), 2);

            } else {
                loginDialog.applyThemeAndShow(isNightTheme);
            }
        });

        //书籍详情
        mBookDeatil.setOnClickListener(v ->

                Navigator.openBookDetail(ReadBookActivity.this, mPresenter.getBookId())

        );
    }

    /**
     * Connects the bottom menu buttons to the loader, the night setting and the other panels.
     */
    private void initBottomMenu() {
        llMenuBottom.setListener(new ReadBottomMenu.BottomMenuListener() {
            @Override
            public void onProgressChanged(int progress) {
                // The slider value is passed to the loader as a chapter position.
                if (pageLoader != null) {
                    pageLoader.openChapterIfActive(progress);
                }
            }

            @Override
            public void onNightSwitch() {
                // Toggles night mode. The window is dimmed or cleared first, then the config, the
                // button and the interface panel are updated, and then the page is redrawn.
                boolean isNight = !readConfig.isNight();
                if (isNight) {
                    openNight();
                } else {
                    closeReadNightMode();
                }
                readConfig.setNight(isNight);
                llMenuBottom.setFabNightTheme(isNight);
                readInterfacePop.setNightTheme(isNight);
                refreshTheme();
                if (pageLoader != null) {
                    pageLoader.applyTheme();
                }
            }

            @Override
            public void onPreChapter() {
                // The previous button stays disabled until onChapterChanged enables both buttons
                // again.
                llMenuBottom.setTvPre(false);
                if (mPresenter.getChapterAdapter() != null) {
                    pageLoader.jumpToPrevChapter();
                }
            }

            @Override
            public void onNextChapter() {
                // The next button stays disabled until onChapterChanged enables it again, or
                // onNoChapters does when there is no next chapter.
                llMenuBottom.setTvNext(false);
                if (mPresenter.getChapterAdapter() != null) {
                    pageLoader.prepareNextChapter(false);
                }
            }

            @Override
            public void dismiss() {
                hideMenu();
            }

            @Override
            public void onOpenCatalog() {
                hideMenu();
                // The catalog is opened with the book's id, chapters and state.
                JiuBookBean mBook = mPresenter.getBook();
                Navigator.openBookIndex(ReadBookActivity.this, mBook.getId(), mBook.getChapters(), mBook.getState
                        ());
            }

            @Override
            public void onOpenAdjust() {
                hideMenu();
                // The panel is shown after the hide animation's duration plus 100 ms, for example
                // at 400 ms for a 300 ms animation. By then the hide's end listener, which hides
                // every panel, has already run and cannot hide the new panel.
                handler.postDelayed(() -> showAdjustPop(), bottomOutAnim.getDuration() + 100);
            }

            @Override
            public void onOpenInterface() {
                hideMenu();
                handler.postDelayed(() -> showInterfacePop(), bottomOutAnim.getDuration() + 100);
            }
        });
    }

    private void initPlaceholder() {
    }

    /**
     * Opens chapter pos at page pagePos on the UI thread. It does nothing if the pager has not
     * been built.
     */
    private void loadChapter(int pos, int pagePos) {
        runOnUiThread(() -> {
            if (this.pageLoader != null) {


                // The cache key must match the one used in hasChapter. Without network, only a
                // chapter already cached under this key can be opened; otherwise a toast is shown
                // and no jump happens.
                CacheEntity a2 = CacheManager.getInstance().get(String.format("%s_BOOK_Chapte_Conetnt_%s", this.mPresenter.getBookId(), this.mPresenter.getChapterIdByPosition(pos)));

                if (!NetworkChecker.isConnected() && a2 == null) {
                    XToast.normal(getResources().getString(R.string.xloading_no_network_text));
                    return;
                }


                //章节和页码。

                this.pageLoader.jumpToChapter(pos, pagePos);
            }
        });
    }

    /**
     * The loading view switches to content before the pager is built over it.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap) {
        mXloading.showContent();

        initPageView(bitmap);
    }

    /**
     * Builds the pager from the book name, the bitmap and the chapter holder. It then wires the
     * loader's callbacks and the touch handling, and finally opens the starting chapter.
     */
    private void initPageView(Bitmap bitmap) {
        pageLoader = pageView.getPageLoader(mPresenter.getBookName(), bitmap, mPresenter.getChapterAdapter());
        // Sets a starting battery level so the first page has one before any battery broadcast
        // arrives.
        pageLoader.setBatteryLevel(PageStyleProvider.getBatteryLevel(this));
        pageLoader.setListener(new PageLoader.PageLoaderListener() {
            @Override
            public void onLoading() {
                mXloading.showLoading();
            }

            @Override
            public void onLoaded() {
                mXloading.showContent();
            }

            // Enables the next button again, since onNextChapter disabled it. It then shows a
            // toast saying this is the last chapter.
            @Override
            public void onNoChapters() {
                llMenuBottom.setTvNext(true);
                XToast.normal("本章为最后一章，没有下一章。");
            }

            @Override
            public void onError() {
                mXloading.showError();
            }

            // Gate for VIP chapters. Free chapters, and chapters that are paid-for or
            // pay-supported, proceed at once. If the user is logged out, the login dialog is shown
            // and the callback is never called. Otherwise the chapter is either auto-purchased or
            // the subscribe tips are loaded, and the chapter opens later through onChapterSelected
            // or the dialog's onSuccess.
            @Override
            public void loadChapter(int chapterPos, PageLoader.PayCallback payCallback) {
                if (mPresenter.isChapterVip(chapterPos)) {
                    if (!UserManager.getInstance().hasUser()) {
                        if (!loginDialog.isShowing()) {
                            loginDialog.applyThemeAndShow(isNightTheme);
                        }
                    } else if (canReadChapter(chapterPos)) {
                        payCallback.onChapterReady();
                    } else if (mPresenter.isAutoSubscribe()) {//自动订阅章节
                        purchaseChapter(chapterPos, mPresenter.getChapterIdByPosition(chapterPos));
                    } else {
                        // Unlike the auto-purchase branch, the loading view is shown here
                        // explicitly before the tips load starts.
                        mXloading.showLoading();
                        chapterLoadPresenter.loadSubscribeTips(mXloading, chapterPos, mPresenter.getBookId(), mPresenter.getChapterIdByPosition(chapterPos), mPresenter.getChapterNameByPosition
                                (chapterPos));
                    }
                } else {
                    payCallback.onChapterReady();
                }
            }

            @Override
            public void onPageJump(int maxChapterCount) {
                // The slider range is 0 to count-1, so 20 chapters give a maximum of 19. Math.max
                // keeps the maximum at 0 when there are no chapters.
                llMenuBottom.getReadProgress().setMax(Math.max(0, maxChapterCount - 1));
                llMenuBottom.getReadProgress().setProgress(0);
                // The slider is disabled while the chapter is loading or has failed.
                if (pageLoader.getChapterStatus() == PageStatus.LOADING || pageLoader.getChapterStatus() == PageStatus
                        .ERROR) {
                    llMenuBottom.getReadProgress().setEnabled(false);
                } else {
                    llMenuBottom.getReadProgress().setEnabled(true);
                }
            }

            // Reports whether chapter chapterPos can be opened now. Without a network and without
            // cached content, it returns false, showing the error view only in scroll mode. It
            // uses the same cache key as loadChapter.
            @Override
            public boolean hasChapter(int chapterPos) {
                CacheEntity a2 = CacheManager.getInstance().get(String.format("%s_BOOK_Chapte_Conetnt_%s", mPresenter.getBookId(), mPresenter.getChapterIdByPosition(chapterPos)));
                if (!NetworkChecker.isConnected() && a2 == null) {
                    XToast.normal(getResources().getString(R.string.xloading_no_network_text));
                    if (pageLoader.getPageMode() == PageAnimDelegate.PageMode.SCROLL) {
                        mXloading.showError();
                    }
                    return false;
                }
                boolean userLoggedIn = UserManager.getInstance().hasUser();
                // A VIP chapter opens at once only for a logged-in user who can read it. Otherwise
                // the login dialog, an auto-purchase or a tips load starts, and false is returned.
                if (mPresenter.isChapterVip(chapterPos)) {
                    if (!userLoggedIn) {
                        if (!loginDialog.isShowing()) {
                            loginDialog.applyThemeAndShow(isNightTheme);
                        }
                        return false;
                    } else if (canReadChapter(chapterPos)) {
                        return true;
                    } else if (mPresenter.isAutoSubscribe()) {
                        purchaseChapter(chapterPos, mPresenter.getChapterIdByPosition(chapterPos));
                    } else {
                        chapterLoadPresenter.loadSubscribeTips(mXloading, chapterPos, mPresenter.getBookId(), mPresenter.getChapterIdByPosition(chapterPos),
                                mPresenter.getChapterNameByPosition(chapterPos));
                    }
                } else {
                    return true;
                }
                return false;
            }

            @Override
            public void onChapterChanged(int chapterPos) {
                Logger.log("onChapterChange" + chapterPos);

                // With auto-subscribe on, the next chapter is bought quietly ahead of time if it
                // is VIP and not yet readable.
                if (mPresenter.isAutoSubscribe()) {
                    Logger.log("1.先判断是否开启自动订阅");

                    int nextChapterPosition = chapterPos + 1;
                    int nextChapterId = mPresenter.getChapterIdByPosition(nextChapterPosition);  //章节id
                    // A next chapter id of 0 is skipped and nothing is bought.
                    if (nextChapterId != 0 && mPresenter.isChapterVip(nextChapterPosition) && !canReadChapter(nextChapterPosition)) {
                        Logger.log("5.没权限就进行自动订阅静默调用");
                        //静默
                        subscribeChapter(nextChapterPosition, nextChapterId);

                    }
                }

                // Enables both chapter buttons again after onPreChapter or onNextChapter disabled
                // them.
                llMenuBottom.setTvPre(true);
                llMenuBottom.setTvNext(true);
            }

            @Override
            public void onChapterListLoaded(List<ChapterBean.ChapterListBean> chapterListBeanList) {
                Logger.log("章节目录加载完成时候回调");
            }

            // Stores the current chapter and page in the holder, which saveReadRecord reads. It
            // then saves the record on every page change.
            @Override
            public void onPageChanged(int chapterIndex, int pageIndex) {
                Logger.log("当页面改变的时候回调 " + chapterIndex);
                mPresenter.getChapterAdapter().setDurIndex(chapterIndex);
                mPresenter.getChapterAdapter().setPageIndex(pageIndex);
                // The slider is updated through post, so the change runs on a later pass of the UI
                // thread.
                llMenuBottom.getReadProgress().post(() -> llMenuBottom.getReadProgress().setProgress
                        (pageIndex));
                saveReadRecord();
            }
        });
        // A tap in the center of the page opens the menu. canTouch always returns true, so touches
        // are never blocked.
        pageView.setTouchListener(new PageView.PageTouchListener() {
            @Override
            public void onCenterClick() {
                showMenu();
            }

            @Override
            public boolean canTouch() {
                return true;
            }
        });
        // drawPage must run before any jumpToChapter call below.
        pageLoader.drawPage();

        // Chooses the starting position. A chapter id from the intent comes first, then a chapter
        // position, then the saved record.
        if (pendingChapterId != -1) {
            chapterPos = mPresenter.getPositionByChapterId(pendingChapterId);
            loadChapter(chapterPos, 0);
            // Both values are reset so they are used only once.
            chapterPos = -1;
            pendingChapterId = -1;
        } else if (chapterPos != -1) {
            loadChapter(chapterPos, 0);
            chapterPos = -1;
        } else {
            ChapterListHolder chapterAdapter = mPresenter.getChapterAdapter();
            if (chapterAdapter != null) {
                Integer cpos = chapterAdapter.getDurIndex();
                // A saved chapter index below 0 is clamped to 0. With 0, no jump is made.
                if (cpos < 0) {
                    cpos = 0;
                }
                Integer curPage = chapterAdapter.getPageIndex();
                // A saved record is restored only when both the chapter and the page are nonzero.
                // For example, chapter 3 page 0 makes no jump and stays at the loader's default
                // start.
                if (cpos != 0 && curPage != 0) {
                    Logger.log("读取阅读记录的跳转：" + cpos);
                    loadChapter(cpos, chapterAdapter.getPageIndex());
                }
            }
        }
    }

    /**
     * Returns the book id, or -1 if none is found. It tries the int extra "book_id", then a string
     * extra with the same key, then digits in the data URI.
     */
    private int parseBookId(Intent intent) {
        int bookId = intent.getIntExtra("book_id", -1);
        // These two fields are set on every call, whichever path finds the book id.
        chapterPos = intent.getIntExtra("chapterpos", -1);
        pendingChapterId = intent.getIntExtra("chapterId", -1);
        if (bookId == -1) {
            Logger.logTag("TAG", "隐式启动11");
            // The fallback branches read the intent parameter, so in onNewIntent they see the
            // new intent.
            String bookIdStr = intent.getStringExtra("book_id");
            if (bookIdStr != null) {
                bookId = Integer.valueOf(bookIdStr);
            }
        }
        if (bookId == -1) {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.getLastPathSegment();
                if (url != null) {
                    // The first run of 5 or 6 digits in the last path segment is used. For
                    // example, "book_1234567" gives 123456.
                    String pattern = "[0-9]{5,6}";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(url);
                    if (m.find()) {
                        bookId = Integer.parseInt(m.group());
                        Logger.logTag("TAG", "隐式启动book_id" + bookId);
                    }
                }
            }
        }
        return bookId;
    }

    /**
     * Treated as readable if either presenter check is true.
     */
    private boolean canReadChapter(int chapterPos) {
        return mPresenter.isPaySupported() || mPresenter.isChapterSubscribed(chapterPos);
    }

    /**
     * Acts only when the container is visible. Each visible panel runs the shared hide animation,
     * whose end listener then hides everything.
     */
    private void hideMenu() {
        if (flMenu.getVisibility() == View.VISIBLE) {
            if (llMenuTop.getVisibility() == View.VISIBLE) {
                llMenuTop.startAnimation(topOutAnim);
                llMenuBottom.startAnimation(bottomOutAnim);
                AppUtils.hideSystemUI(getWindow().getDecorView());
            }
            if (readAdjustPop.getVisibility() == View.VISIBLE) {
                readAdjustPop.startAnimation(bottomOutAnim);
                AppUtils.hideSystemUI(getWindow().getDecorView());
            }
            if (readInterfacePop.getVisibility() == View.VISIBLE) {
                readInterfacePop.startAnimation(bottomOutAnim);
                AppUtils.hideSystemUI(getWindow().getDecorView());
            }
        }
    }

    private void showMenu() {
        // The container and both bars are made visible before their slide-in starts, so the
        // animation is drawn.
        flMenu.setVisibility(View.VISIBLE);
        llMenuTop.setVisibility(View.VISIBLE);
        llMenuBottom.setVisibility(View.VISIBLE);
        llMenuTop.startAnimation(topInAnim);
        llMenuBottom.startAnimation(bottomInAnim);
        AppUtils.showSystemUI(getWindow().getDecorView());
    }

    private void showAdjustPop() {
        flMenu.setVisibility(View.VISIBLE);
        // The panel refreshes before it is shown, so its controls show current values.
        readAdjustPop.refresh();
        readAdjustPop.setVisibility(View.VISIBLE);
        readAdjustPop.startAnimation(bottomInAnim);
        AppUtils.showSystemUI(getWindow().getDecorView());
        // Sets both panel titles from string resources each time the panel opens.
        TextView title1 = readAdjustPop.findViewById(R.id.tv_adjust_brightness);
        TextView title2 = readAdjustPop.findViewById(R.id.tv_adjust_sys);
        title1.setText(getString(R.string.brightness));
        title2.setText(getString(R.string.flow_sys));
    }

    private void showInterfacePop() {
        flMenu.setVisibility(View.VISIBLE);
        readInterfacePop.setVisibility(View.VISIBLE);
        readInterfacePop.startAnimation(bottomInAnim);
        AppUtils.showSystemUI(getWindow().getDecorView());
    }

    private void refreshTheme() {
        readConfig.getThemeIndex();
        if (!readConfig.isNight() && readConfig.getThemeIndex() != 4) {
            Color.parseColor("#8A000000");
        } else {
            Color.parseColor("#FFFFFF");
        }
        // Resets the page background from the current config, so theme and night changes show at
        // once.
        pageView.setBackground(readConfig.getBackgroundDrawable(this));
    }

    /**
     * Saves the current chapter and page. It does nothing when the chapter holder, the book or the
     * chapter list is missing, or when the chapter index is outside the list.
     */
    private void saveReadRecord() {

        ChapterListHolder chapterListModel = mPresenter.getChapterAdapter();
        if (chapterListModel != null) {
            if (mPresenter.getBook() == null) {
                return;
            }
            List<ChapterBean.ChapterListBean> chapterList =
                    chapterListModel.getChapterList2();
            if (chapterList != null) {
                Integer curChapter = chapterListModel.getDurIndex();
                if (curChapter >= 0 && curChapter < chapterList.size()) {
                    ChapterBean.ChapterListBean chapter = chapterList.get(curChapter);

                    // Logged-in users save through the server call with their user id. Others save
                    // to the local log.
                    if (UserManager.getInstance().hasUser()) {
                        int userId = UserManager.getInstance().getUser().user_id;
                        progressUploader.saveReadRecord(userId, mPresenter.getBookId(),
                                chapter, chapterListModel.getDurIndex(), chapterListModel.getPageIndex(), mPresenter
                                        .getBook().getUpdatetime());
                    } else {
                        // The local call takes the page index before the chapter index, the
                        // opposite order to the server call.
                        progressUploader.saveLocalReadLog(mPresenter.getBookId(),
                                chapter, chapterListModel.getPageIndex(), chapterListModel.getDurIndex(), mPresenter.getBook()
                                        .getUpdatetime());
                    }
                }
            }
        }
    }

    /**
     * Buys a chapter quietly, without showing the loading view. It is used when buying the next
     * chapter ahead.
     */
    private void subscribeChapter(int position, int chapterId) {
        chapterBuyPresenter.subscribeChapterQuietly(position, mPresenter.getUserId(), mPresenter.getBookId(),
                chapterId, true, true);
    }

    /**
     * Buys a chapter with the loading view shown, until the result comes back through the
     * callbacks.
     */
    private void purchaseChapter(int position, int chapterId) {
        mXloading.showLoading();
        chapterBuyPresenter.subscribeChapter(position, mPresenter.getUserId(), mPresenter.getBookId(),
                chapterId, true, true);
    }

    @Override
    public void openNight() {
        super.openNight();
        // Applies the base night mode first, then the overlay with this colour value.
        openNight(0x77000000);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_book_read;
    }

    @Override
    protected ReadPresenter createPresenter() {
        return new ReadPresenter();
    }

    @Override
    public void onTextLoaded(String title) {
        mToolbar.setTitle(title);
    }

    /**
     * Shows the message as an error toast and closes the screen.
     */
    @Override
    public void onTextSaved(String message) {
        XToast.error(message);
        finish();
    }

    /**
     * Shows the message, hides the loading view and resets the tips presenter's loading flag.
     */
    @Override
    public void onMessage(String message) {
        XToast.normal(message);
        mXloading.showContent();
        chapterLoadPresenter.setLoading(false);
    }

    @Override
    public void onTextError(String message) {
        mXloading.showError();
    }

    /**
     * Shows the lost-book message and closes the screen.
     */
    @Override
    public void onLoadStart() {
        XToast.error(getResources().getString(R.string.bookdetail_lost));
        finish();
    }

    @Override
    public void onResult(boolean isWarn, String content) {
        if (isWarn) {
            XToast.success(content);
        } else {
            XToast.error(content);
        }
    }

    /**
     * Builds and shows the single-chapter subscribe dialog for chapter position. It uses the
     * current night mode and this activity's fragment manager.
     */
    @Override
    public void onSubscribeTips(final int position, String bookName, SubscribeTipsBean
            subscribeTips) {
        Logger.log("订阅提示回调");
        subscribeDialog = new SubscribeDialog(this, mPresenter.getChapterIdByPosition(position), mPresenter.getBookId(), bookName,
                subscribeTips, position);
        subscribeDialog.setNightMode(isNightTheme);
        subscribeDialog.setFragmentManager(getSupportFragmentManager());
        subscribeDialog.setCallback(new SubscribeDialog.Callback() {
            @Override
            public void onSuccess() {
                Logger.log("订阅提示回调::onSuccess" + position);

                // After a purchase, the chapter opens at its first page.
                loadChapter(position, 0);
            }

            // The batch sheet takes the place of this dialog. Once chapters are bought there, the
            // chapter the dialog was for opens.
            @Override
            public void onBatchClick() {
                batchSubscribeDialog = new BatchSubscribeDialog();
                batchSubscribeDialog.setDimBackground(isNightTheme);
                batchSubscribeDialog.setSubscribedListener(() -> loadChapter(position, 0));
                batchSubscribeDialog.showForChapter(getSupportFragmentManager(), mPresenter
                        .getBookId());
                // Dismissing runs the dismiss callback below, which sets subscribeDialog to null.
                // batchSubscribeDialog stays set, so onActivityResult can still refresh its
                // balance.
                subscribeDialog.dismiss();
            }

            // Also runs when the dialog is closed for the batch sheet.
            @Override
            public void dismiss() {
                subscribeDialog = null;
                chapterLoadPresenter.setLoading(false);

                AppUtils.hideSystemUI(getWindow().getDecorView());
            }
        });
        subscribeDialog.show();
    }

    @Override
    public void onChapterSelected(int chapterPos) {
        mXloading.showContent();
        loadChapter(chapterPos, 0);
    }

    @Override
    public void onDownloadRequested(int position, int chapterId, int buyPos, boolean success, String
            message, boolean isAuto) {
        // A failed request does nothing here.
        if (success) {
            mXloading.showContent();
            XToast.normal(message, 1);
            // Requests that did not come from auto-subscribe load the subscribe tips again.
            if (!isAuto) {
                chapterLoadPresenter.loadSubscribeTips(mXloading, position, chapterId,
                        buyPos, mPresenter.getChapterNameByPosition(position));
            }
        }
    }

    /**
     * Sends clock ticks and battery level to the page loader while the screen is resumed.
     */
    class TimeBatteryReceiver extends BroadcastReceiver {

        public void register() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // This passes the field rather than this instance. onResume assigns screenReceiver
            // before it calls register, so the field refers to this receiver.
            registerReceiver(screenReceiver, intentFilter);
        }

        /**
         * Unregisters the receiver and clears the field, so the next onResume registers a new one.
         */
        public void unregister() {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }

        /**
         * ACTION_TIME_TICK arrives once a minute and updates the clock on the page.
         * ACTION_BATTERY_CHANGED updates the battery level.
         */
        @Override
        @SuppressLint("DefaultLocale")
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                if (pageLoader != null){
                    pageLoader.updateTime();
                }
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // The battery level defaults to 0 when the extra is missing.
                int level = intent.getIntExtra("level", 0);
                if (pageLoader != null){
                    pageLoader.setBatteryLevel(level);
                }
            }
        }
    }
}
