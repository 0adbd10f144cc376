/*
 * Lays out and paints a paged book reader around a window of three chapters (previous, current and
 * next) centred on chapterIndex. Each chapter's text is fetched through ChapterApi with RxJava,
 * turned by PageBuilder into a TextPage of PageLine pages, and filed by onChapterLoaded into the
 * slot that matches its index relative to chapterIndex. Pages are painted with a header, footer
 * and battery gauge, either onto one bitmap per page for page-turn modes or as one continuous
 * canvas in SCROLL mode. Navigation shifts the three slots, saves the position into the
 * ChapterListHolder and reports to the PageLoaderListener. The constructor builds sizes and
 * paints, onSizeChanged supplies the view size and reopens the chapter, isActive gates fetching,
 * and release cancels pending fetches.
 */
package com.mirotro.academy.ui.read.widget.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.pelvovo.app.R;
import com.mirotro.academy.api.ChapterApi;
import com.mirotro.academy.app.App;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.ui.read.data.ChapterListHolder;
import com.mirotro.academy.ui.read.data.ChapterResponseWrapper;
import com.mirotro.academy.ui.read.settings.ReadConfig;
import com.mirotro.academy.ui.read.util.ChapterFormatter;
import com.mirotro.academy.ui.read.util.DensityUtils;
import com.mirotro.academy.ui.read.widget.page.anim.PageAnimDelegate.PageAction;
import com.mirotro.academy.ui.read.widget.page.anim.PageAnimDelegate.PageMode;
import com.mirotro.academy.util.DisplayUtils;
import com.youth.xframe.utils.XDensityUtils;

import com.lzy.okgo.utils.OkLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply drawPage. This class supplies the chapter window, the pagination metrics and
 * the drawing helpers that drawPage and the page view call (drawPageAt, drawCurrentPage,
 * drawScroll).
 */
public abstract class PageLoader {

    /**
     * chapterIndex indexes chapterProvider.getChapterList2(). pageIndex indexes the PageLine pages
     * of currentChapter. Both are public and are rewritten by every navigation path, so they
     * always describe the page on screen, not a page that is still loading.
     */
    public int        chapterIndex;
    public int        pageIndex;
    PageLoaderListener pageListener;

    private Context         context;
    private PageMode        pageMode;
    PageView    pageView;
    private String          chapterName;
    Bitmap          background;
    /**
     * The three slots always hold chapters chapterIndex-1, chapterIndex and chapterIndex+1, or
     * null. A chapter change rotates them, for example next to current and current to previous,
     * instead of fetching again, and only the slot that falls empty is refilled.
     */
    private TextPage        prevChapter;
    private TextPage        currentChapter;
    private TextPage        nextChapter;
    ChapterListHolder chapterProvider;
    /**
     * Holds the subscription of every chapter fetch so that release can cancel them all at once.
     * After release it is null.
     */
    CompositeDisposable disposables;
    /**
     * These four values are the vertical advances added to the baseline after each line. The title
     * values apply to title lines and the paragraph values to body lines; the Bottom variants are
     * used after the last title line, or after a body line that ends with "\n" and so closes a
     * paragraph. They are derived in initLineHeights.
     */
    int             paragraphTopSpacing;
    int             titleTopSpacing;
    int             paragraphBottomSpacing;
    int             titleBottomSpacing;

    /**
     * While false, openChapter marks the current chapter LOADING instead of fetching,
     * handlePageAction does nothing, and hasPrevPage and hasNextPage report false.
     */
    boolean isActive;
    /**
     * Set by onSizeChanged: the view size minus the side margins, and minus the top and bottom
     * margins and the status bar. Both are 0 until the first size change.
     */
    int                                 contentWidth;
    int                                 contentHeight;
    private   int                       marginLeft;
    private   int                       marginRight;
    private   int                       marginTop;
    private   int                       marginBottom;
    int                                 viewWidth;
    private   int                       viewHeight;
    ReadConfig                   readSettings                   = ReadConfig.getInstance();
    private   int                       textSize;
    private   int                       titleTextSize;
    private   int                       tipTextSize;
    int                                 lineHeight;
    int                                 paragraphLineHeight;
    int                                 titleLineHeight;
    int                                 titleParagraphLineHeight;
    private   int                       defaultPadding;
    private   int                       headerHeight;
    /**
     * Top inset of the text area (1 dp), added before the first baseline in both paged and scroll
     * drawing.
     */
    int                                 topOffset;
    /**
     * Header and footer text positions, computed in initBaselines from headerPaint metrics, the
     * view size and the tip-margin setting.
     */
    private   float                     chapterNameBaseline;
    private   float                     footerBaseline;
    private   float                     chapterNameX;
    private   float                     chapterNameMaxWidth;
    private   float                     batteryRight;
    private   int                       batteryLevel;
    private   TextPaint                 headerPaint;
    TextPaint                           titlePaint;
    TextPaint                           chapterTitlePaint;
    TextPaint                           hintPaint;
    TextPaint                           bodyPaint;
    private TextPaint             endMarkPaint;
    private Paint                       batteryPaint;
    /**
     * scrollOffset is how far, in pixels, the top of the current page has scrolled above the
     * content top. scrollAdjusted is set when the end-of-book marker is reached, and it makes
     * drawScroll ignore further forward deltas until a backward delta or resetScrollState clears
     * it.
     */
    private boolean                     scrollAdjusted                 = false;
    private float                       scrollOffset                   = 0;

    /**
     * The order matters: initLayout sets the margins and text sizes that initPaints reads, and
     * initPaints needs them before initBaselines. viewWidth and viewHeight are still 0 here, so
     * the baselines are computed again in onSizeChanged. initPaints ends in applyTheme, which
     * opens the chapter; openChapter returns early until the page view reports ready.
     */
    PageLoader(PageView pageView, String chapterName, Bitmap background, ChapterListHolder chapterProvider) {

        this.pageView = pageView;
        this.chapterName = chapterName;
        this.background = background;
        this.chapterProvider = chapterProvider;
        context = pageView.getContext();
        chapterIndex = chapterProvider.getDurIndex();
        pageIndex = chapterProvider.getPageIndex();
        disposables = new CompositeDisposable();
        initLayout();
        initPaints();
        initBaselines();
        pageView.setPageMode(pageMode, marginTop, marginBottom);
    }

    /**
     * Extra height taken by the book cover on the first page of chapter 0. With a cover bitmap and
     * contentHeight 1500 this is 1520; without a bitmap it is 0.
     */
    private int getContentTopOffset() {
        return background == null ? 0 : contentHeight + 20;
    }

    /**
     * Moves one page for drawScroll, with -1 meaning backward and 1 meaning forward, and returns
     * whether the position changed. Any other direction changes nothing and still returns true.
     * When a page step crosses a chapter boundary, the slots are rotated, and the new current
     * chapter is either loaded or its freed neighbour slot is prefetched.
     */
    private boolean turnPage(int direction) {
        switch (direction) {
            case -1:
                OkLogger.d("mCurPagePos:" + pageIndex );
                OkLogger.d("mCurChapterPos:" + chapterIndex );
                // At the first page, going back is refused when the listener reports that the
                // previous chapter is not available, so scrolling stops there instead of opening
                // it.
                if (pageIndex == 0 && chapterIndex > 0 && !pageListener
                        .hasChapter(chapterIndex - 1)) {
                    return false;
                }

                if (pageIndex > 0) {
                    pageIndex--;

                } else if (chapterIndex > 0) {
                    OkLogger.d("上一章需要费用" + chapterIndex);
                    chapterIndex--;
                    nextChapter = currentChapter;
                    currentChapter = prevChapter;
                    prevChapter = null;
                    // The previous chapter was never fetched, so an empty placeholder is shown
                    // from page 0 and filled when loadCurrentChapter's fetch returns.
                    if (currentChapter == null) {
                        currentChapter = new TextPage(chapterIndex);
                        pageIndex = 0;
                        loadCurrentChapter(false);
                    } else if (currentChapter != null && currentChapter.getStatus() != TextPage.PageStatus.FINISH) {
                        OkLogger.d("重新拉取一次");
                        loadCurrentChapter(true);
                    } else {
                        // The previous chapter is already paginated, so reading resumes on its
                        // last page, and the emptied previous slot is refilled.
                        pageIndex = currentChapter.getLineCount() - 1;
                        parsePrevChapter();
                    }

                } else {
                    return false;
                }
                break;
            case 1:
                // A forward step changes chapter only from the last page, or when no chapter is
                // open. It is refused at the last chapter of the list, or when the listener
                // reports that the next chapter is unavailable.
                if (currentChapter == null || pageIndex >= currentChapter.getLineCount() - 1) {
                    if (chapterIndex >= chapterProvider.getChapterList2().size() - 1) {
                        return false;
                    }
                    if (!pageListener.hasChapter(chapterIndex + 1)) {
                        return false;
                    }
                    chapterIndex++;
                    prevChapter = currentChapter;
                    currentChapter = nextChapter;
                    nextChapter = null;
                    pageIndex = 0;
                    if (currentChapter == null) {
                        currentChapter = new TextPage(chapterIndex);
                        loadCurrentChapter(false);
                    }

                    // This check follows the placeholder branch as well, so a freshly created
                    // placeholder that is not FINISH goes through loadCurrentChapter a second
                    // time, this time with the loading indicator.
                    if (currentChapter != null && currentChapter.getStatus() != TextPage.PageStatus.FINISH) {
                        OkLogger.d("重新拉取一次");
                        loadCurrentChapter(true);
                    } else {
                        parseNextChapter(false);
                    }
                } else {
                    pageIndex++;
                }
                break;
        }
        return true;
    }

    private boolean isInactive() {
        return !isActive;
    }

    /**
     * Reports the chapter index and the current chapter's page count (getLineCount), or 0 pages
     * when no chapter is open.
     */
    private void notifyPageChanged() {
        if (pageListener != null) {
            pageListener.onChapterChanged(chapterIndex);
            pageListener.onPageJump(currentChapter == null ? 0 : currentChapter.getLineCount());
        }
    }

    private int getPageIndex() {
        return pageIndex;
    }

    /**
     * The top and bottom margins add 30 dp to the configured padding, leaving room for the header
     * and footer. For example, paddingTop 10 becomes dpToPx(40). The side margins use the padding
     * as it is.
     */
    private void initLayout() {
        pageMode = PageMode.getPageMode(readSettings.getPageMode());

        marginTop = DensityUtils.dpToPx(readSettings.getPaddingTop() + 30);
        marginBottom = DensityUtils.dpToPx(readSettings.getPaddingBottom() + 30);
        marginLeft = DensityUtils.dpToPx(readSettings.getPaddingLeft());
        marginRight = DensityUtils.dpToPx(readSettings.getPaddingRight());

        topOffset = DensityUtils.dpToPx(1);
        defaultPadding = DensityUtils.dpToPx(15);
        headerHeight = DensityUtils.dpToPx(30);

        initTextSizes();
    }

    /**
     * Paints are created from the text sizes that initTextSizes has already computed. Then the
     * line spacings and baselines that depend on those paints are derived, and applyTheme
     * recolours the paints and reopens the chapter.
     */
    private void initPaints() {
        Typeface TYPE_FACE = Typeface.SANS_SERIF;
        headerPaint = new TextPaint();
        headerPaint.setColor(readSettings.getTextColor());
        headerPaint.setTextAlign(Paint.Align.LEFT);
        headerPaint.setTextSize(DensityUtils.spToPx(12));
        headerPaint.setTypeface(Typeface.create(TYPE_FACE, Typeface.NORMAL));
        headerPaint.setAntiAlias(true);
        headerPaint.setSubpixelText(true);

        titlePaint = new TextPaint();
        titlePaint.setColor(readSettings.getTextColor());
        titlePaint.setTextSize(DisplayUtils.spToPx(26.0F));
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTypeface(Typeface.create(TYPE_FACE, Typeface.BOLD));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setAntiAlias(true);

        chapterTitlePaint = new TextPaint();
        chapterTitlePaint.setColor(readSettings.getTextColor());
        chapterTitlePaint.setTextSize(titleTextSize);
        chapterTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        chapterTitlePaint.setTypeface(Typeface.create(TYPE_FACE, Typeface.BOLD));
        chapterTitlePaint.setTextAlign(Paint.Align.CENTER);
        chapterTitlePaint.setAntiAlias(true);


        hintPaint = new TextPaint();
        hintPaint.setColor(readSettings.getTextColor());
        hintPaint.setTextSize( DisplayUtils.spToPx(14.0F));
        hintPaint.setTypeface(Typeface.create(TYPE_FACE, Typeface.NORMAL));
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setAntiAlias(true);

        bodyPaint = new TextPaint();
        bodyPaint.setColor(readSettings.getTextColor());
        bodyPaint.setTextSize(textSize);
        bodyPaint.setTypeface(Typeface.create(TYPE_FACE, readSettings.getTextBold() ? Typeface.BOLD : Typeface.NORMAL));
        bodyPaint.setAntiAlias(true);

        endMarkPaint = new TextPaint();
        endMarkPaint.setColor(readSettings.getTextColor());
        endMarkPaint.setTextSize(tipTextSize);
        endMarkPaint.setTypeface(Typeface.create(TYPE_FACE, Typeface.NORMAL));
        endMarkPaint.setAntiAlias(true);
        endMarkPaint.setSubpixelText(true);
        endMarkPaint.setTextAlign(Paint.Align.CENTER);

        batteryPaint = new Paint();
        batteryPaint.setAntiAlias(true);
        batteryPaint.setDither(true);

        initLineHeights();
        initBaselines();
        applyTheme();
    }

    /**
     * In SCROLL mode the offset is reset and the view is simply redrawn. Page-turn modes instead
     * recompute which turn directions are allowed.
     */
    private void refreshView() {
        if (pageMode == PageMode.SCROLL) {
            resetScrollState();
            pageView.invalidate();
        } else {
            updatePageTurnStatus();
        }
    }

    /**
     * The title is 4 sp larger than the body and the tips 4 sp smaller; the casts truncate. At a
     * density of 3, textSize 48, multiplier 1 and paragraph size 2 give titleTextSize 60,
     * lineHeight 24, titleLineHeight 10, paragraphLineHeight 48 and titleParagraphLineHeight 144.
     */
    private void initTextSizes() {
        textSize = DensityUtils.spToPx(readSettings.getTextSize());
        titleTextSize = textSize + DensityUtils.spToPx(4);
        tipTextSize = textSize - DensityUtils.spToPx(4);
        lineHeight = (int) (textSize * readSettings.getLineMultiplier() / 2);
        titleLineHeight = (int) (titleTextSize * readSettings.getLineMultiplier() / 6);

        paragraphLineHeight = (int) (textSize * readSettings.getLineMultiplier() * readSettings.getParagraphSize() / 2);
        titleParagraphLineHeight = (int) (titleTextSize * readSettings.getLineMultiplier() * readSettings.getParagraphSize() * 1.2d);
    }

    /**
     * Each spacing is a gap plus the paint's text size, so it must run after the paint sizes are
     * set. Continuing the example: the paragraph top spacing is 24+48=72, the paragraph bottom
     * spacing 48+48=96, the title top spacing 10+60=70, and the title bottom spacing 144+48=192,
     * which uses the body size.
     */
    private void initLineHeights() {
        paragraphTopSpacing = lineHeight + (int) bodyPaint.getTextSize();
        paragraphBottomSpacing = paragraphLineHeight + (int) bodyPaint.getTextSize();
        titleTopSpacing = titleLineHeight + (int) chapterTitlePaint.getTextSize();
        titleBottomSpacing = titleParagraphLineHeight + (int) bodyPaint.getTextSize();
    }

    /**
     * Centres headerPaint text within a headerHeight band at the top and at the bottom;
     * fontMetrics.top is negative. With headerHeight 90, top -30 and bottom 8, headerCenterY is
     * (90-30-8)/2=26, the chapter name baseline is 56, and the footer baseline is viewHeight-34.
     * When getTipMarginChange is set, the tips follow the text margins instead of 15 dp.
     */
    private void initBaselines() {
        Paint.FontMetrics fontMetrics = headerPaint.getFontMetrics();
        float headerCenterY = headerHeight + fontMetrics.top - fontMetrics.bottom;
        headerCenterY /= 2.f;
        chapterNameBaseline = headerCenterY - fontMetrics.top;
        footerBaseline = viewHeight - fontMetrics.bottom - headerCenterY;

        float rightOffset = DensityUtils.dpToPx(15);

        chapterNameX = readSettings.getTipMarginChange() ? marginLeft : defaultPadding;
        rightOffset = readSettings.getTipMarginChange() ? marginRight : rightOffset;
        batteryRight = viewWidth - rightOffset;
        chapterNameMaxWidth = viewWidth - chapterNameX - rightOffset;
    }

    /**
     * Clears the status, then sets -1 when an earlier page or chapter exists, then 1 when a later
     * one exists. When both exist, the page view receives -1 and then 1 in that order. It reads
     * currentChapter, so it is reached only once a chapter object is in place.
     */
    private void updatePageTurnStatus() {
        if (pageMode != PageMode.SCROLL) {
            pageView.setPageTurnStatus(0);
            if (pageIndex > 0 ||
                    currentChapter.getChapterIndex() > 0) {
                pageView.setPageTurnStatus(-1);
            }
            if (pageIndex < currentChapter.getLineCount() - 1 ||
                    currentChapter.getChapterIndex() < chapterProvider.getChapterList2().size() - 1) {
                pageView.setPageTurnStatus(1);
            }
        }
    }

    void resetScrollState() {
        scrollOffset = 0;
        scrollAdjusted = false;
    }

    /**
     * The header, the battery and the end marks are drawn at alpha 180 of 255 so that they sit
     * behind the body text. Calling setChapterAndPage then empties the window, so every page is
     * rebuilt and fetched again in the new colours.
     */
    public void applyTheme() {

        headerPaint.setColor(readSettings.getTextColor());
        titlePaint.setColor(readSettings.getTextColor());
        chapterTitlePaint.setColor(readSettings.getTextColor());
        bodyPaint.setColor(readSettings.getTextColor());
        batteryPaint.setColor(readSettings.getTextColor());
        endMarkPaint.setColor(readSettings.getTextColor());
        headerPaint.setAlpha(180);
        batteryPaint.setAlpha(180);
        endMarkPaint.setAlpha(180);
        setChapterAndPage(chapterIndex, pageIndex);
    }

    /**
     * The paints are resized before initLineHeights because that method reads their text sizes.
     * The window is then rebuilt, because the page breaks depend on these metrics.
     */
    public void refreshTextSize() {
        initTextSizes();
        bodyPaint.setTextSize(textSize);
        chapterTitlePaint.setTextSize(titleTextSize);
        endMarkPaint.setTextSize(tipTextSize);
        initLineHeights();
        setChapterAndPage(chapterIndex, pageIndex);
    }

    /**
     * The position changes only inside onChapterReady, after the listener confirms that the
     * previous chapter can be read; the reader then lands on its first page. If the listener never
     * calls back, nothing moves.
     */
    public void jumpToPrevChapter() {
        if (chapterIndex <= 0) {
            XToast.normal(context.getString(R.string.read_begin_book));
            return;
        }

        pageListener.loadChapter(chapterIndex - 1, new PayCallback() {
            @Override
            public void onChapterReady() {
                chapterIndex--;
                pageIndex = 0;
                nextChapter = currentChapter;
                currentChapter = prevChapter;
                prevChapter = null;
                parsePrevChapter();
                notifyPageChanged();
                openChapter(pageIndex);
                handlePageAction(PageAction.NONE);
            }
        });

    }

    public void onScrollStop() {

        if (pageMode == PageMode.SCROLL) {
            pageView.stopScroll(0);
        } else {
            updatePageTurnStatus();
        }
        pageView.invalidate();
    }

    /**
     * The page view is given the new mode and the margins, and the chapter is reopened, because
     * scroll and page-turn modes lay out the first baseline differently.
     */
    public void setPageMode(PageMode mode) {
        pageMode = mode;
        pageView.setPageMode(pageMode, marginTop, marginBottom);
        setChapterAndPage(chapterIndex, pageIndex);
    }

    /**
     * On the last chapter this shows the end-of-book toast and calls onNoChapters instead of
     * loading. Otherwise it moves forward to page 0 of the next chapter only after the listener's
     * onChapterReady.
     */
    public void prepareNextChapter(final boolean showLoading) {
        if (chapterIndex + 1 >= chapterProvider.getChapterList2().size()) {
            XToast.normal(context.getResources().getString(R.string.read_end_hint));
            if (pageListener != null) {
                pageListener.onNoChapters();
            }
            return;
        }

        pageListener.loadChapter(chapterIndex + 1, new PayCallback() {
            @Override
            public void onChapterReady() {

                chapterIndex++;
                OkLogger.d("跳转到下一章"+chapterIndex);
                pageIndex = 0;
                prevChapter = currentChapter;
                currentChapter = nextChapter;
                nextChapter = null;

                parseNextChapter(showLoading);
                notifyPageChanged();
                openChapter(pageIndex);
                handlePageAction(PageAction.NONE);
            }
        });
    }

    /**
     * A missing chapter is reported as LOADING, so callers never need a null check.
     */
    public TextPage.PageStatus getChapterStatus() {
        return currentChapter != null ? currentChapter.getStatus() : TextPage.PageStatus.LOADING;
    }

    /**
     * Redraws the page so that the footer clock shows the current minute.
     */
    public void updateTime() {
        if (pageMode == PageMode.SCROLL) {
            pageView.stopScroll(0);
        } else if (currentChapter != null) {
            updatePageTurnStatus();
        }
        pageView.invalidate();
    }

    /**
     * An unchanged level returns at once without a redraw. Either way the method returns true.
     */
    public boolean setBatteryLevel(int level) {
        if (batteryLevel == level) {
            return true;
        }
        batteryLevel = level;

        if (pageMode == PageMode.SCROLL) {
            pageView.stopScroll(0);
        } else if (currentChapter != null) {
            updatePageTurnStatus();
        }
        pageView.invalidate();
        return true;
    }

    /**
     * All three slots are discarded, so openChapter fetches the current chapter and its neighbours
     * again.
     */
    public void setChapterAndPage(int chapterIndex,  int pageIndex) {

        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        prevChapter = null;
        currentChapter = null;
        nextChapter = null;
        openChapter(pageIndex);
    }

    /**
     * When the loader is already active, the new listener receives the chapter list at once rather
     * than waiting for a later notification.
     */
    public void setListener(PageLoaderListener listener) {
        pageListener = listener;
        if (isActive) {
            pageListener.onChapterListLoaded(chapterProvider.getChapterList2());
        }
    }

    /**
     * The target position is applied only after the listener's onChapterReady. The slots are then
     * emptied, because the new chapter need not be next to the old one.
     */
    public void jumpToChapter(final int chapterIndex, final int pageIndex) {

        pageListener.loadChapter(chapterIndex, new PayCallback() {
            @Override
            public void onChapterReady() {
                PageLoader.this.chapterIndex = chapterIndex;
                PageLoader.this.pageIndex = pageIndex;
                prevChapter = null;
                currentChapter = null;
                nextChapter = null;
                openChapter(pageIndex);
            }
        });
    }

    /**
     * NONE leaves the position as it is and only saves and reports it. NEXT and PREV step one
     * page, or cross into a neighbour chapter. PREV crosses only when prevChapter is already
     * cached, and it lands on that chapter's last page, using 0 for a chapter with no pages. The
     * position is saved into chapterProvider after every action, including when no move happened.
     */
    void handlePageAction(PageAction action) {

        if (!isActive) {
            return;
        }

        switch (action) {
            case NEXT:
                if (pageIndex < currentChapter.getLineCount() - 1) {
                    pageIndex++;
                } else if (chapterIndex < chapterProvider.getChapterList2().size() - 1) {
                    chapterIndex++;
                    pageIndex = 0;
                    prevChapter = currentChapter;
                    currentChapter = nextChapter;
                    nextChapter = null;

                    // A current chapter that is not FINISH, for example an ERROR page, is fetched
                    // again. Otherwise only the emptied neighbour slot is prefetched.
                    if (currentChapter.getStatus() != TextPage.PageStatus.FINISH) {
                        OkLogger.d("重新拉取一次");
                        loadCurrentChapter(true);
                    } else {
                        parseNextChapter(false);
                        notifyPageChanged();
                    }
                }
                if (pageMode != PageMode.SCROLL) {
                    pageView.setPageTurnStatus(1);
                }
                break;
            case PREV:
                if (pageIndex > 0) {
                    pageIndex--;
                } else if (chapterIndex > 0 && prevChapter != null) {
                    chapterIndex--;
                    pageIndex = Math.max(prevChapter.getLineCount() - 1, 0);
                    nextChapter = currentChapter;
                    currentChapter = prevChapter;
                    prevChapter = null;
                    if (currentChapter.getStatus() != TextPage.PageStatus.FINISH) {
                        OkLogger.d("重新拉取一次");
                        loadCurrentChapter(true);
                    } else {
                        parsePrevChapter();
                        notifyPageChanged();
                    }
                }
                if (pageMode != PageMode.SCROLL) {
                    pageView.setPageTurnStatus(-1);
                }
                break;
            default:
                break;
        }

        chapterProvider.setDurIndex(chapterIndex);
        chapterProvider.setPageIndex(pageIndex);

        pageListener.onPageChanged(chapterIndex, getPageIndex());
    }

    public PageMode getPageMode() {
        return pageMode;
    }

    /**
     * The requested page is stored before the readiness check, so an open made before layout still
     * takes effect when the chapter is opened later. An already paginated chapter is simply
     * redrawn and reported. In every other case a status page is shown, or loadCurrentChapter
     * fetches the content.
     */
    void openChapter(int page) {
        OkLogger.d("打开当前章节指定页:openChapter--"+page);
        pageIndex = page;
        if (!pageView.isReady()) {
            return;
        }


        OkLogger.d("打开当前章节指定页:openChapter1");
        if (currentChapter == null) {
            currentChapter = new TextPage(chapterIndex);
            refreshView();
        } else if (currentChapter.getStatus() == TextPage.PageStatus.FINISH) {
            refreshView();
            pageView.invalidate();
            handlePageAction(PageAction.NONE);
            return;
        }
        OkLogger.d("打开当前章节指定页:openChapter2");


        // 如果不在工作状态
        if (!isActive) {
            currentChapter.setStatus(TextPage.PageStatus.LOADING);
            refreshView();
            pageView.invalidate();
            return;
        }


        OkLogger.d("打开当前章节指定页:openChapter3");
        if (chapterProvider.getChapterList2().isEmpty()) {
            currentChapter.setStatus(TextPage.PageStatus.CATEGORY_EMPTY);
            refreshView();
            pageView.invalidate();
            return;
        }

        OkLogger.d("打开当前章节指定页:openChapter4");

        loadCurrentChapter(false);
        resetScrollState();
    }

    // 打开指定章节
    public void openChapterIfActive(int page) {
        if (!isActive) {
            return;
        }
        openChapter(page);
    }


    /**
     * Inside a paginated chapter, any page after the first has a previous page. At page 0, or
     * while the chapter is still loading, the answer depends on whether chapterIndex-1 exists and
     * the listener allows it.
     */
    boolean hasPrevPage() {
        if (isInactive()) {
            return false;
        }
        if (getChapterStatus() == TextPage.PageStatus.FINISH && pageIndex > 0) {
            return true;
        }

        return chapterIndex > 0 && pageListener.hasChapter(chapterIndex - 1);
    }

    //重新拉取章节
    private synchronized void loadCurrentChapter(final boolean showLoading) {

        OkLogger.d("解析本章数据！！！");
        if (currentChapter.getStatus() != TextPage.PageStatus.FINISH){
            if (showLoading){
                pageListener.onLoading();
            }

            if (chapterIndex < 0) {
                OkLogger.d("解析本章数据异常！！！" + chapterIndex);
                chapterIndex = 0;
                OkLogger.d("解析本章数据纠正！" + chapterIndex);
            }
            List<ChapterBean.ChapterListBean> list = chapterProvider.getChapterList2();
            if (chapterIndex >= list.size()) {
                chapterIndex = list.size() - 1;
            }

            OkLogger.d("解析本章数据！！！-1");
            final ChapterBean.ChapterListBean chapter = chapterProvider.getChapterList2().get(chapterIndex);


            final PageBuilder builder = new PageBuilder(this);
            ChapterApi.fetchChapterContent(chapter.getBookId(), chapter.getId())
                    .compose(RxSchedulers.<ChapterResponseWrapper>applySchedulers())
                    .subscribe(new SimpleObserver<ChapterResponseWrapper>() {
                        @Override
                        public void handleSubscribe(Disposable d) {
                            disposables.add(d);
                            super.handleSubscribe(d);
                        }

                        @Override
                        public void handleData(ChapterResponseWrapper wrapper) {
                            OkLogger.d("解析本章数据！！！-2");
                            // Once built, the saved page may point past the new page count, for
                            // example after a text-size change. pageIndex 7 in a chapter of 5
                            // pages is clamped to 4.
                            TextPage page = builder.buildPage( chapter, wrapper.getRes().getData().getContent(), readSettings.getTextConvert());
                            int chapterCount = page.getLineCount();

                            if (pageIndex >= chapterCount) {
                                chapterCount--;
                                pageIndex = chapterCount;
                            }

                            onChapterLoaded(page);
                            if (showLoading) {
                                pageListener.onLoaded();
                            }
                        }
                        @Override
                        public void handleError(String errorMessage) {
                            if (showLoading) {
                                pageListener.onError();
                            }
                            OkLogger.d("100errorMessage:"+errorMessage);
                            // The failed chapter becomes an ERROR page carrying the message, shown
                            // wherever that chapter now sits.
                            if (currentChapter == null || currentChapter.getStatus() != TextPage.PageStatus.FINISH) {
                                // The error page is labelled with the chapter's own index, so
                                // onChapterLoaded files it into whichever slot that chapter now
                                // occupies, and drops it if the reader has moved further away.
                                TextPage page = new TextPage(chapter.getDurChapterIndex());
                                page.setStatus(TextPage.PageStatus.ERROR);
                                page.setTitle(errorMessage);
                                onChapterLoaded(page);
                            }
                        }
                    });
        }

        parsePrevChapter();
        parseNextChapter(false);
    }

    /**
     * Used in scroll mode on the first page of chapter 0: the cover bitmap is centred horizontally
     * at y, with the book name centred 72 dp below its bottom edge.
     */
    private void drawChapterCover(Canvas canvas, float y) {

        if (background == null) {
            return;
        }
        int centerX = (viewWidth - background.getWidth()) / 2;
        canvas.drawBitmap(background, centerX, y, bodyPaint);
        canvas.drawText(chapterName, viewWidth / 2, y + background.getHeight() + XDensityUtils.dp2px(72.0F), titlePaint);
    }

    /**
     * An existing slot object is reused, and a chapter that is already FINISH is not fetched
     * again. A successful result goes through onChapterLoaded, which keeps it only if it is still
     * the chapter just before the current one. A failure writes an ERROR page labelled with the
     * captured index straight into prevChapter.
     */
    void parsePrevChapter() {
        OkLogger.d("解析上一章数据parsePrevChapter");
        final int prevChapterIndex = chapterIndex - 1;
        if (prevChapterIndex < 0) {
            prevChapter = null;
            return;
        }
        if(prevChapter==null)
            prevChapter = new TextPage(prevChapterIndex);

        if (prevChapter.getStatus() == TextPage.PageStatus.FINISH) {
            return;
        }
        final ChapterBean.ChapterListBean chapter =  chapterProvider.getChapterList2().get(prevChapterIndex);

        final PageBuilder builder = new PageBuilder(this);
        ChapterApi.fetchChapterContent(chapter.getBookId(), chapter.getId())
                .compose(RxSchedulers.<ChapterResponseWrapper>applySchedulers())
                .subscribe(new SimpleObserver<ChapterResponseWrapper>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        disposables.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(ChapterResponseWrapper wrapper) {
                        TextPage page = builder.buildPage(chapter, wrapper.getRes().getData().getContent(), readSettings.getTextConvert());
                        onChapterLoaded(page);
                    }
                    @Override
                    public void handleError(String errorMessage) {
                        if (prevChapter == null || prevChapter.getStatus() != TextPage.PageStatus.FINISH) {
                            prevChapter = new TextPage(prevChapterIndex);
                            prevChapter .setStatus(TextPage.PageStatus.ERROR);
                            prevChapter .setTitle(errorMessage);
                        }
                        OkLogger.d("next::errorMessage:"+errorMessage);
                    }
                });
    }

    public abstract void drawPage();

    /**
     * Returns 0 for a missing chapter, an unfinished chapter or an out-of-range page. Callers
     * treat 0 as "unknown" and use contentHeight instead. The cover height is added only to the
     * first page of chapter 0.
     */
    private float getPageContentHeight(TextPage chapter, int pageIndex) {
        float height = 0;
        if (chapter != null && chapter.getStatus() == TextPage.PageStatus.FINISH) {
            if (pageIndex >= 0 && pageIndex < chapter.getLineCount()) {
                height = getContentHeight(chapter.getLine(pageIndex));
            }
            if (chapter.getChapterIndex() == 0 && pageIndex == 0) {
                height = height + getContentTopOffset();
            }
        }
        return height;
    }

    /**
     * Draws the text of one page onto the page bitmap that drawPageBitmap has already filled with
     * the background. In SCROLL mode the bitmap is cleared to transparent first. An unfinished
     * chapter gets only its centred status message.
     */
    private synchronized void drawPageContent(Bitmap bitmap, TextPage chapter, PageLine line) {

        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);

        if (pageMode == PageMode.SCROLL) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }

        Paint.FontMetrics fontMetrics = bodyPaint.getFontMetrics();
        OkLogger.d("绘制内容"+chapter.getChapterIndex());
        // 判断是否是完成状态
        if (chapter.getStatus() != TextPage.PageStatus.FINISH) {
            // 获取状态文字信息
            String tip = getStatusText(chapter);
            // 将文字绘制中间
            OkLogger.d("绘制内容错误"+tip);
            drawCenteredLines(canvas, tip,0);
            return;
        }
        // The first baseline sits topOffset plus the font ascent plus 10 dp below the top. In
        // page-turn modes the status bar height and the top margin are added, which scroll mode
        // leaves to its own offset.
        float tamY = topOffset - fontMetrics.ascent + XDensityUtils.dp2px(10.0F);//y方向的默认间距
        if (pageMode != PageMode.SCROLL) {
            tamY += pageView.getStatusBarHeight() + marginTop;
        }

        //绘制页内容
        if (line.type == 1 &&  background != null) {//第一页的头要居中绘制
             titlePaint.setColor(readSettings.getTextColor());
             Paint  paint = new Paint();
             canvas.drawBitmap(background, viewWidth / 4, tamY, paint);

             canvas.drawText(chapterName, viewWidth / 2, tamY + background.getHeight() + XDensityUtils.dp2px(72.0F), titlePaint);
            Paint.FontMetricsInt fm = hintPaint.getFontMetricsInt();
            int height = fm.bottom - fm.top;//字符串高度
            String copyWrite = App.getInstance().getResources().getString(R.string.copyright_reader);
            String copyHint = App.getInstance().getResources().getString(R.string.copyright_hint);
            canvas.drawText(copyWrite, viewWidth / 2, viewHeight * 4 / 5, hintPaint);
            canvas.drawText(copyHint, viewWidth / 2, viewHeight * 4 / 5 + height, hintPaint);
            return;
        }
        for (int k=0 ;k< line.titleLineCount;k++) {
            String str = line.texts.get(k);
             int width = str.length();
            chapterTitlePaint.setColor(readSettings.getTextColor());
             // Only the first title line is pushed down by an extra 24 dp. Title lines are centred
             // on the view and advance by the title spacings, the last one by the larger bottom
             // spacing.
             if(k==0)
                 tamY = tamY+ DisplayUtils.dipToPxFloat(24.0F);
            canvas.drawText(str, (float) viewWidth / 2, tamY, chapterTitlePaint);
            tamY+=((k==line.titleLineCount-1)? titleBottomSpacing:titleTopSpacing);
        }

        if(line.texts==null)
            return;

        for (int i =line.titleLineCount;i<line.texts.size();i++) {

            String text = line.texts.get(i);
            int b = text.length();
            bodyPaint.setColor(readSettings.getTextColor());
            // The StaticLayout is used only to measure the width of the text's first wrapped line
            // at contentWidth. That width tells drawJustifiedText how much space is left to spread
            // between the characters.
            Layout layout = new StaticLayout( text, bodyPaint, contentWidth,Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, false);
            float textWidth = StaticLayout.getDesiredWidth(text,layout.getLineStart(0),layout.getLineEnd(0),bodyPaint);

            if (needsJustify(text)) {
                drawJustifiedText(canvas, text, textWidth,bodyPaint,tamY);
            } else {
                canvas.drawText(text, marginLeft, tamY, bodyPaint);
            }
            tamY += text.endsWith("\n") ? paragraphBottomSpacing : paragraphTopSpacing;
        }
    }


    //绘制指定页
    synchronized void drawPageAt(Bitmap bitmap, int pageOffset) {

        if (currentChapter == null) {
            currentChapter = new TextPage(chapterIndex);
        }
        TextPage chapterForDraw;
        PageLine lineForDraw;
        if (pageOffset == 0) {
            chapterForDraw = currentChapter;
            lineForDraw = currentChapter.getLine(pageIndex);
        } else if (pageOffset < 0) {
            if (pageIndex > 0) {
                chapterForDraw = currentChapter;
                lineForDraw = currentChapter.getLine(pageIndex - 1);
            } else {
                if (prevChapter == null) {
                    return;
                }

                chapterForDraw = prevChapter;
                lineForDraw = prevChapter.getLine(prevChapter.getLineCount() - 1);
            }
        } else if (currentChapter != null && pageIndex + 1 < currentChapter.getLineCount()) {
            chapterForDraw = currentChapter;
            lineForDraw = currentChapter.getLine(pageIndex + 1);
        } else {
            if (nextChapter == null) {
                return;
            }

            chapterForDraw = nextChapter;
            lineForDraw = nextChapter.getLine(0);
        }

        if (chapterForDraw != null) {

            if (bitmap != null) {
                drawPageBitmap(bitmap, chapterForDraw, lineForDraw);
            }

            drawPageContent(bitmap, chapterForDraw, lineForDraw);
        }
    }


    /**
     * The space left over across the row (view width minus both margins minus the measured text
     * width) is shared equally among the gaps between characters. For viewWidth 1080, margins of
     * 40 each, a measured width of 940 and 21 characters, there are 20 gaps of (1000-940)/20=3 px.
     * A one-character line is drawn at marginLeft before any spacing is added.
     */
    private void drawJustifiedText(Canvas canvas, String letter, float wordWith, TextPaint mPaint,float mLineY) {

        float offsetX = marginLeft;
        int i = letter.length() - 1;

        //  计算两个字符之间的间距，将间距平分
        float spacingWidth = (viewWidth - (marginLeft + marginRight) - wordWith) / i;

        //  逐个写字符
        for (int index = 0; index < i + 1; index++) {
            //截取字符
            String character = String.valueOf(letter.charAt(index));
            //获取每个字符的长度
            float charWith = StaticLayout.getDesiredWidth(character, mPaint);
            //绘制字符
            canvas.drawText(character, offsetX, mLineY, mPaint);
            //偏移量
            offsetX += charWith + spacingWidth;

        }
    }

    /**
     * Paints only the header and footer for the current page onto the given canvas. A placeholder
     * chapter is created first so that the call never lacks a chapter.
     */
    void drawCurrentPage(Canvas canvas) {
        if (currentChapter == null) {
            currentChapter = new TextPage(chapterIndex);
        }
        drawHeaderFooter(canvas, currentChapter, currentChapter.getLine(pageIndex));
    }

    // 绘制背景图片
    private synchronized void drawPageBitmap(Bitmap bitmap, TextPage chapter, PageLine line) {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // 判断是否是背景图片
        if (!readSettings.isColorBackground() && !readSettings.isBackgroundRecycled()) {
            // 绘制背景图片
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(readSettings.getBackgroundBitmap(), null, rect, null);
        } else {
            // 绘制背景颜色
            canvas.drawColor(readSettings.getBackgroundColor());
        }

        drawHeaderFooter(canvas, chapter, line);
    }

    @SuppressLint("DefaultLocale")
    private synchronized void drawHeaderFooter(Canvas canvas, TextPage chapter, PageLine line) {
        if (canvas == null) {
            return;
        }


        if (line==null ||line.type !=  0){//是标题类型不绘制头部
            return;
        }

        if (chapterProvider.getChapterList2().isEmpty() ) {
            return;
        }
        if (pageMode == PageMode.SCROLL && chapter.getChapterIndex() == 0 && line.index == 0) {//滚动模式逢标题不绘制头部
            return;
        }

        String chapterTitle = chapterProvider.getChapterList2().get(chapter.getChapterIndex()).getChaptername();

        String pageInfo = "";
        if (chapter.getStatus() == TextPage.PageStatus.FINISH && line != null) {
            pageInfo = String.format("%d/%d", line.index + 1, chapter.getLineCount());
        }

        // 开始绘制文字
        if (getChapterStatus() != TextPage.PageStatus.FINISH) {
            if (isActive) {
                canvas.drawText(TextUtils.ellipsize(chapterTitle, headerPaint, chapterNameMaxWidth, TextUtils.TruncateAt
                        .END).toString(), chapterNameX, chapterNameBaseline, headerPaint);
            }
        } else {
            canvas.drawText(TextUtils.ellipsize(chapterTitle, headerPaint, chapterNameMaxWidth, TextUtils.TruncateAt
                    .END).toString(), chapterNameX, chapterNameBaseline, headerPaint);
            // Overall progress is (chapter index + (page+1)/pages) / chapters * 100. For chapter
            // 2, page 3 of 10 and 20 chapters, this is (2+0.3)/20*100, so the footer reads "3/10
            // 11.5%".
            String read_perent = String.format("%.1f",(chapter.getChapterIndex()+(float)(line.index+1)/chapter.getLineCount())/chapterProvider.getChapterList2().size()*100.0F);
            canvas.drawText(pageInfo + "  " + read_perent+"%", chapterNameX, footerBaseline, headerPaint);
        }

        // 绘制电池电量

        int width      = (int) batteryRight;
        // The battery body is as wide as the text "xxx" and as tall as the header text size minus
        // 4 dp, with its bottom centred inside the footer band. A nub 2 dp wide and 4 dp tall sits
        // at batteryRight, vertically centred on the body. The local battery variables shadow the
        // field, which is read only into width.
        String time = ChapterFormatter.formatDate(System.currentTimeMillis(), "HH:mm");
        int timeWidth = (int) headerPaint.measureText("xxx");
        //字的高度测量
        int timeHeight = (int) headerPaint.getTextSize() - DensityUtils.dpToPx(4);
        //字的底部坐标
        int timeBottom = viewHeight - (headerHeight - timeHeight) / 2;
        int wpr        = DensityUtils.dpToPx(4);
        int wpw        = DensityUtils.dpToPx(2);
        int hp         = (timeHeight + wpr) / 2;

        int batteryLeft, batteryTop, batteryRight, batteryBottom;
        batteryLeft = width - wpw;
        batteryTop = timeBottom - hp;
        batteryRight = width;
        batteryBottom = batteryTop + wpr;

        Rect wpRect = new Rect(batteryLeft, batteryTop, batteryRight, batteryBottom);
        batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(wpRect, batteryPaint);

        batteryRight=width-wpw;
        batteryLeft=batteryRight-timeWidth;
        batteryTop=timeBottom-timeHeight;
        batteryBottom=timeBottom;

        Rect battery = new Rect(batteryLeft, batteryTop, batteryRight, batteryBottom);
        batteryPaint.setStyle(Paint.Style.STROKE);
        batteryPaint.setStrokeWidth(1);
        canvas.drawRect(battery, batteryPaint);
        // The fill is inset 2 px from the 1 px outline, and its width is the body width minus 3,
        // scaled by the level. A 60 px body at 50% gives a fill of (60-3)*0.5=28.5 px.
        float batteryWidth = (battery.width() - 2 - 1) * (batteryLevel / 100.0f);
        float chargeLeft = batteryLeft + 1 + 1;
        RectF charge = new RectF(
                chargeLeft,
                batteryTop + 1 + 1,
                batteryWidth + chargeLeft,
                batteryBottom - 1 - 1
        );
        batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(charge, batteryPaint);

        String battery_perent = "" + batteryLevel + "%";
        // The percentage is right-aligned 4 dp left of the battery body.
        canvas.drawText(battery_perent, batteryLeft - headerPaint.measureText(battery_perent) - DensityUtils.dpToPx(4), footerBaseline, headerPaint);
        // The time is drawn left of the percentage with a 12 dp gap.
        canvas.drawText(time, batteryLeft - headerPaint.measureText(battery_perent) - headerPaint.measureText(time) - DensityUtils.dpToPx(16), footerBaseline, headerPaint);


    }

    /**
     * Paints the continuous scroll view for a scroll delta y, which is clamped to ±100 px per
     * call; a delta of 250 moves only 100. The offset is folded into page turns, and then pages
     * are painted downward from the current one through the next chapter until scrollHeight is
     * passed.
     */
    void drawScroll(Canvas canvas, float y) {
        float deltaY  = Math.max(Math.min(y, 100), -100);//最大滑动值100
        float scrollHeight = contentHeight + titleTopSpacing ;
        if (currentChapter == null) {
            currentChapter = new TextPage(chapterIndex);
        }

        if (currentChapter == null) {
            return;
        }
        // Once scrollAdjusted has been set at the end of the book, forward deltas are ignored and
        // only a backward delta moves the offset again.
        if (!scrollAdjusted || deltaY < 0) {
            scrollOffset = scrollOffset + deltaY;
            scrollAdjusted = false;
        }

        // 已在第一章第一页时将滚动的偏移值归零
        if (scrollOffset < 0 && chapterIndex == 0 && pageIndex == 0) {
            scrollOffset = 0;
        }

        float currentPageHeight = getPageTotalHeight(currentChapter, pageIndex);
        if (currentPageHeight <= 0) {
            currentPageHeight = contentHeight;
        }
        boolean animateAdvance = false;

        // Whole pages scrolled past are turned one by one. With an offset of 1700 and a page
        // height of 1600, one forward turn leaves an offset of 100. Going backward, the height of
        // each newly current page is added until the offset is no longer negative. animateAdvance
        // keeps the result of the last turn only.
        if (deltaY > 0 && scrollOffset > currentPageHeight) {
            while (scrollOffset > currentPageHeight) {
                animateAdvance  = turnPage(1);
                scrollOffset = scrollOffset - currentPageHeight;
                currentPageHeight  = getPageTotalHeight(currentChapter, pageIndex);
                if (currentPageHeight  <= 0) {
                    currentPageHeight  = contentHeight;
                }
            }
        } else if (deltaY < 0 && scrollOffset < 0) {
            while (scrollOffset < 0) {
                animateAdvance  = turnPage(-1);
                float pageHeight  = getPageTotalHeight(currentChapter, pageIndex);
                if (pageHeight  <= 0) {
                    pageHeight  = contentHeight;
                }
                scrollOffset = scrollOffset + pageHeight;
            }
        }
        if (animateAdvance) {
            notifyPageChanged();
            handlePageAction(PageAction.NONE);
        }
        //起始高度-滚动距离
        float drawY = topOffset  - bodyPaint.ascent() - scrollOffset;
        int drawChapterIndex = chapterIndex;
        int drawPageIndex = pageIndex;
        TextPage drawChapterPage = null;

        // An unfinished current chapter is shown as a status message one content height tall, and
        // drawing continues with the next chapter.
        if (currentChapter.getStatus() != TextPage.PageStatus.FINISH) {
            OkLogger.d( "p1" );
            drawCenteredLines(canvas, getStatusText(currentChapter), scrollOffset );
            drawY = drawY + contentHeight;
            drawChapterIndex++;
            drawPageIndex = 0;
        }
        boolean pageLeadsChapter   = false;
        // Lines whose baseline lies above minus two title spacings are fully off the top, so they
        // only advance y and are not drawn.
        float lastTextHeight = titleTopSpacing * (-2);
        boolean lastChapterFlag = scrollOffset < bodyPaint.getTextSize();
        while (drawY < scrollHeight) {
            // Only the current chapter and the next chapter can be drawn, so the loop stops at a
            // missing chapter or two chapters ahead.
            drawChapterPage = drawChapterIndex == chapterIndex ? currentChapter : nextChapter;
            if (drawChapterPage == null || drawChapterIndex - chapterIndex > 1) {
                break;
            } else if (drawChapterPage.getStatus() != TextPage.PageStatus.FINISH) {
                drawCenteredLines(canvas, getStatusText(drawChapterPage), 0 - drawY);
                drawY = drawY + contentHeight;
                drawChapterIndex++;
                drawPageIndex = 0;
            } else {
                if (drawChapterPage.getLineCount() == 0) {
                    break;
                }

                PageLine line = drawChapterPage.getLine(drawPageIndex);
                if (line.texts == null) {
                    break;
                }
                if (drawY > scrollHeight) {
                    break;
                }

                titlePaint.setColor(readSettings.getTextColor());
                if (drawPageIndex == 0 && drawChapterIndex == 0  ) {
                    drawChapterCover(canvas, drawY);
                    drawY = drawY  + getContentTopOffset();
                }

                if (drawY > scrollHeight) {
                    break;
                }

                // 获取标题大小的画笔
                chapterTitlePaint .setColor(readSettings.getTextColor());

                float ty = drawY ;
                for (int i = 0; i < line.titleLineCount; i ++) {
                    if (ty > scrollHeight ) {
                        break;
                    } else if (ty>lastTextHeight){
                        String label = line.texts.get(i);
                        int width = label.length();
                        canvas.drawText(label, (float) viewWidth / 2, ty , chapterTitlePaint);
                    }
                    ty += (i == line.titleLineCount - 1) ? titleBottomSpacing : titleTopSpacing;

                    if (!lastChapterFlag && drawChapterIndex == chapterIndex && ty>titleBottomSpacing ) {
                        lastChapterFlag = true;
                    }
                }
                if (ty > scrollHeight) {
                    break;
                }


                for (int i = line.titleLineCount, size = line.texts.size(); i < size; i++) {
                    // 获取正文段落
                    String text = line.texts.get(i);
                    int width = text.length();
                    // 获取正文段落大小的画笔
                    bodyPaint.setColor(readSettings.getTextColor());

                    if (ty > scrollHeight) {
                        break;
                    }

                    if (ty > lastTextHeight) {//只绘制指定范围的内容，如果内容不在该范围内将不绘制

                        Layout layout = new StaticLayout(text, bodyPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, false);
                        float textWidth = StaticLayout.getDesiredWidth(text, layout.getLineStart(0), layout.getLineEnd(0), bodyPaint );

                        if (needsJustify(text)) {
                            drawJustifiedText(canvas, text, textWidth, bodyPaint, ty);
                        } else {
                            canvas.drawText(text, marginLeft, ty, bodyPaint);
                        }
                    }
                    ty += text.endsWith("\n") ? paragraphBottomSpacing : paragraphTopSpacing;

                    if (!lastChapterFlag && drawChapterIndex == chapterIndex && ty >= paragraphBottomSpacing ) {
                        lastChapterFlag = true;
                    }
                }

                if (ty > scrollHeight) {
                    return;
                }


                // After a chapter's last page an end marker is drawn: the end-of-book text on the
                // final chapter of the list, the end-of-chapter text otherwise. It adds three
                // paragraph bottom spacings in total, matching getPageTotalHeight.
                if (drawPageIndex == drawChapterPage.getLineCount() - 1) {
                    String endLine;
                    if (drawChapterIndex == chapterProvider.getChapterList2().size() - 1) {//最后一章
                        pageLeadsChapter = drawPageIndex == pageIndex;
                        endLine = "⎯ ⎯" + " 所有章节已读完 " + "⎯ ⎯";
                    } else {
                        endLine = "⎯ ⎯" + " 本章完 " + "⎯ ⎯";
                    }
                    ty += paragraphBottomSpacing;
                    canvas.drawText(endLine, (float) viewWidth / 2, ty , endMarkPaint );
                    ty += paragraphBottomSpacing * 2;
                }


                if (ty > scrollHeight) {
                    return;
                }

                // A single-page chapter is padded to its total height, with a minimum of half the
                // content height, so the following chapter does not start right under a short
                // page.
                if (drawChapterPage.getLineCount() == 1) {
                    float pageHeight = getPageTotalHeight(drawChapterPage, drawPageIndex);
                    if (ty-drawY < pageHeight) {
                        ty = drawY + pageHeight;
                    }

                    if (ty > scrollHeight) {
                        return;
                    }
                }


                // After a chapter's last page the next chapter starts 60 px lower. This is the
                // same 60 that getPageTotalHeight adds, so drawing and page turning agree on
                // heights.
                if (drawPageIndex >= drawChapterPage.getLineCount() - 1) {
                    drawChapterIndex++;
                    drawY = ty + 60;
                    drawPageIndex = 0;
                } else {
                    drawPageIndex++;
                    drawY = ty;
                }

                // When the end of the last chapter is reached while drawing from the current page,
                // and the space below is still within the screen, further forward scrolling is
                // frozen.
                if (pageLeadsChapter && drawY < contentHeight) {
                    scrollAdjusted = true;
                    return;
                }
            }
        }
    }

    /**
     * A chapter's last page adds 3*paragraphBottomSpacing + 60 for the end marker and the gap
     * before the next chapter; with a spacing of 96 this is 348. A chapter with one page or none
     * counts as at least half the content height. A height of 0 is returned as it is, so callers
     * can fall back to contentHeight.
     */
    private float getPageTotalHeight(TextPage chapter, int pageIndex) {
        float height = getPageContentHeight(chapter, pageIndex);
        if (height == 0) {
            return height;
        }

        int lastIndex = chapter.getLineCount() - 1;
        int extraSpacing = 0;
        if (pageIndex == lastIndex) {
            extraSpacing = 3 * paragraphBottomSpacing + 60;
            height = height + extraSpacing;
        }

        if (lastIndex <= 0 && height < contentHeight / 2.0F) {
            height = contentHeight / 2.0F;
        }
        return height;
    }

    /**
     * Sums the same advances that the scroll drawing uses: the title lines give (n-1) times the
     * title top spacing plus one title bottom spacing, and each body line gives its paragraph
     * spacing. Two title lines and 20 body lines, 4 of which end a paragraph, give
     * 70+192+16*72+4*96=1798.
     */
    private float getContentHeight(PageLine line) {

        float height = 0;
        if (line.texts == null || line.texts.size() == 0) {
            return height;
        }

        if (line.titleLineCount > 0) {
            height = height
                    + ((line.titleLineCount - 1) * titleTopSpacing + titleBottomSpacing);
        }

        for (int i = line.titleLineCount; i < line.texts.size(); i++) {
            String str = line.texts.get(i);
            height += str.endsWith("\n") ? paragraphBottomSpacing : paragraphTopSpacing;
        }
        return height;
    }

    private void drawCenteredLines(Canvas canvas, String text, float offsetY) {

        // When the message equals the error text for the current chapter's title, the listener's
        // onError runs, and it runs again on every redraw of that message.
        if (pageListener != null &&
                text.equals(context.getString(R.string.load_error_msg, currentChapter.getTitle()))) {
            pageListener.onError();
        }

        Layout layout = new StaticLayout(text, bodyPaint,contentWidth,Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, false);


        List<String> lines = new ArrayList<>();
        for (int i = 0; i < layout.getLineCount(); ++i) {
            String letter = text.substring(layout.getLineStart(i),layout.getLineEnd(i));
            lines.add(letter);
        }
        // The wrapped lines start a third of the way into the free height, moved up by offsetY.
        // With viewHeight 2000, two lines and a spacing of 72, the first baseline is (2000-144)/3
        // ≈ 618.7. Each line is centred horizontally.
        float y =( viewHeight - paragraphTopSpacing * lines.size()) / 3.0F - offsetY;


        for (String letter : lines) {
            float wordWith = bodyPaint.measureText(letter);//字符串Line 的长度
            float x =(( viewWidth - wordWith) / 2.0F);
            canvas.drawText(letter, x , y , bodyPaint);
            y += paragraphTopSpacing;
        }
    }

    /**
     * Maps each non-finished status to its message. ERROR includes the chapter title, which holds
     * the fetch error text. FINISH and any other status give an empty string.
     */
    private String getStatusText(TextPage chapter) {
        String tip = "";
        switch (chapter.getStatus()) {
            case LOADING:
                tip = context.getString(R.string.loading);
                break;
            case ERROR:
                tip = context.getString(R.string.load_error_msg, chapter.getTitle());
                break;
            case EMPTY:
                tip = context.getString(R.string.content_empty);
                break;
            case CATEGORY_EMPTY:
                tip = context.getString(R.string.chapter_list_empty);
                break;
            default:
                break;
        }
        return tip;
    }

    /**
     * The content area is the view minus the margins and, vertically, the status bar. A 1080×2200
     * view with 90 px top and bottom margins, no side margins and a 72 px status bar gives
     * 1080×1948. The chapter is then reopened so that it is paginated for the new size.
     */
    void onSizeChanged(int w, int h) {
        this.viewWidth = w;
        this.viewHeight = h;
        this.contentWidth = this.viewWidth - marginLeft - marginRight;
        this.contentHeight = this.viewHeight - marginTop - marginBottom - pageView.getStatusBarHeight();
        initBaselines();
        pageView.setPageMode(pageMode, marginTop, marginBottom);
        setChapterAndPage(chapterIndex, pageIndex);
    }

    /**
     * index is how many pages beyond the current one to look. Inside a paginated chapter, a later
     * page means true. Reaching the end on the final chapter calls onNoChapters each time the
     * method is asked, and then returns false. Otherwise the answer is whether the next chapter
     * exists and the listener allows it.
     */
    boolean hasNextPage(int index) {

        if (isInactive()) {
            return false;
        }

        if (getChapterStatus() == TextPage.PageStatus.FINISH) {
            if (pageIndex + index < currentChapter.getLineCount() - 1) {
                return true;
            } else if (chapterIndex + 1 == chapterProvider.getChapterList2().size()) {
                OkLogger.d( "阅读结束" ) ;
                pageListener.onNoChapters();
            }
        }
        return chapterIndex + 1 < chapterProvider.getChapterList2().size()
               && pageListener.hasChapter(chapterIndex + 1);
    }

    /**
     * Mirrors parsePrevChapter for chapterIndex+1. It clears the slot past the end of the list,
     * does not fetch a chapter that is already FINISH, and optionally drives the listener's
     * loading, loaded and error callbacks. A failure writes an ERROR page straight into
     * nextChapter under the captured index.
     */
    void parseNextChapter(final boolean showLoading) {
        OkLogger.d("解析下一章数据");
        final int nextChapterIndex = chapterIndex + 1;
        if (nextChapterIndex >= chapterProvider.getChapterList2().size()) {
            nextChapter = null;
            return;
        }
        if (nextChapter == null)
            nextChapter = new TextPage(nextChapterIndex);

        if (nextChapter.getStatus() == TextPage.PageStatus.FINISH) {
            return;
        }
        if (showLoading) {
            pageListener.onLoading();
        }
        final ChapterBean.ChapterListBean chapter = chapterProvider.getChapterList2().get(nextChapterIndex);

        final PageBuilder builder = new PageBuilder(this);
        ChapterApi.fetchChapterContent(chapter.getBookId(), chapter.getId())
                .compose(RxSchedulers.<ChapterResponseWrapper>applySchedulers())
                .subscribe(new SimpleObserver<ChapterResponseWrapper>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        disposables.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(ChapterResponseWrapper wrapper) {
                        TextPage page = builder.buildPage(chapter, wrapper.getRes().getData().getContent(), readSettings.getTextConvert());
                        onChapterLoaded(page);
                        if (showLoading) {
                            pageListener.onLoaded();
                        }
                    }
                    @Override
                    public void handleError(String errorMessage) {
                        OkLogger.d("getBookChapterEncrypted::errorMessage:" + errorMessage);
                        if (nextChapter == null || nextChapter.getStatus() != TextPage.PageStatus.FINISH) {
                            nextChapter = new TextPage(nextChapterIndex);
                            nextChapter.setStatus(TextPage.PageStatus.ERROR);
                            nextChapter.setTitle(errorMessage);
                        }
                        if (showLoading) {
                            pageListener.onError();
                        }
                    }
                });
    }

    //加载完成成功
    private void onChapterLoaded(TextPage chapter) {
        if (chapter.getChapterIndex() == chapterIndex - 1) {

            prevChapter = chapter;

            if (pageMode == PageMode.SCROLL) {
                pageView.loadScrollPage(-1);
            } else {
                pageView.setPageTurnStatus(-1);
            }
        } else if (chapter.getChapterIndex() == chapterIndex) {

            currentChapter = chapter;
            refreshView();
            notifyPageChanged();
            handlePageAction(PageAction.NONE);

        } else if (chapter.getChapterIndex() == chapterIndex + 1) {

            nextChapter = chapter;

            if (pageMode == PageMode.SCROLL) {
                pageView.loadScrollPage(1);
            } else {
                pageView.setPageTurnStatus(1);
            }
        }
    }
   /**
    * True for a non-empty line that does not end with "\n", meaning a line inside a paragraph;
    * such lines are stretched to the full width. A paragraph's last line stays left-aligned.
    */
   private boolean needsJustify(String text) {
     if (text == null || text.length() == 0) {
            return false;
        } else {
            char lastChar = text.charAt(text.length() - 1);
            return lastChar != '\n';
        }
    }


    /**
     * Cancels every fetch still in flight and empties the window. disposables becomes null and
     * isActive false, so the loader is not meant to fetch again afterwards.
     */
    public void release() {
        disposables.dispose();
        disposables = null;
        isActive = false;
        prevChapter = null;
        currentChapter = null;
        nextChapter = null;
    }

    /**
     * Callbacks the host supplies. They report position and loading progress, and they decide
     * whether a chapter may be opened.
     */
    public interface PageLoaderListener {

        void onChapterChanged(int pos);

        void onPageChanged(int chapterIndex, int pageIndex);

        void onLoading();

        void onLoaded();

        /**
         * Asked before a page step or scroll crosses into chapter pos; returning false blocks the
         * move.
         */
        boolean hasChapter(int pos);

        /**
         * The loader moves to the chapter only when the host calls callBack.onChapterReady, so the
         * host can hold or refuse the move.
         */
        void loadChapter(int dechapterIndex,PayCallback callBack);

        void onError();

        void onNoChapters();

        void onChapterListLoaded(List<ChapterBean.ChapterListBean> chapterList);

        /**
         * Receives the page count of the current chapter, or 0 when none is open, from
         * notifyPageChanged.
         */
        void onPageJump(int jumpPage);

    }

    /**
     * Continuation passed to loadChapter; onChapterReady applies the pending chapter move.
     */
    public interface PayCallback {

        void onChapterReady();
    }
}
