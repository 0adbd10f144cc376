package com.mirotro.academy.ui.read.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirotro.academy.ui.read.data.ChapterListHolder;
import com.mirotro.academy.ui.read.widget.page.anim.PageAnimDelegate;
import com.mirotro.academy.ui.read.widget.page.anim.PageAnimDelegate.PageAction;
import com.mirotro.academy.ui.read.widget.page.anim.PageAnimDelegate.PageMode;
import com.mirotro.academy.ui.read.widget.page.anim.ScrollPageDelegate;

/**
 * The reading surface. In the paged modes it shows pages the loader draws into bitmaps and turns
 * them by swipe or tap through a PageAnimDelegate; in the scroll mode the loader draws the text
 * straight onto the canvas at the distance a ScrollPageDelegate has collected. A tap in the middle
 * of the screen opens the menu, a tap on the left third goes back and one elsewhere goes forward.
 */
public class PageView extends View {

    public PageAnimDelegate pageAnim;

    private PageLoader pageLoader;
    private PageTouchListener touchListener;
    private PageMode pageMode;
    private int marginTop;
    private int marginBottom;
    private int viewWidth;
    private int viewHeight;
    private int statusBarHeight = -1;
    /**
     * The page at rest, and the page a turn is heading to.
     */
    private Bitmap currentBitmap;
    private Bitmap targetBitmap;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean moved;
    /**
     * Set when a gesture starts while a turn is still finishing; the gesture is then ignored.
     */
    private boolean ignoreGesture;

    private final PageAnimDelegate.OnPageTurnListener turnListener = new PageAnimDelegate.OnPageTurnListener() {
        @Override
        public boolean onTurnStart(PageAction action) {
            // A page turned to NEXT is drawn at offset 1 and one turned to PREV at -1, into the
            // target bitmap, before the turn's first frame is shown.
            boolean hasPage = action == PageAction.NEXT ? pageLoader.hasNextPage(0) : pageLoader.hasPrevPage();
            if (hasPage) {
                pageLoader.drawPageAt(targetBitmap, action == PageAction.NEXT ? 1 : -1);
            }
            return hasPage;
        }

        @Override
        public void onTurnEnd(PageAction action) {
            // NONE means the turn was taken back, so the loader's position stays where it was.
            if (action != PageAction.NONE) {
                pageLoader.handlePageAction(action);
            }
            // This runs after every turn that comes to rest and every scroll that stops, including
            // ones that were taken back.
            pageLoader.onScrollStop();
            if (pageMode == PageMode.SCROLL && pageLoader.isActive
                    && pageLoader.chapterIndex == pageLoader.chapterProvider.getChapterList2().size() - 1) {
                // In the last chapter this only tells whether the end of the book is reached.
                pageLoader.hasNextPage(0);
            }
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface PageTouchListener {
        void onCenterClick();

        boolean canTouch();
    }

    public void setTouchListener(PageTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Creates the loader for a book. A loader made earlier for this view is released first.
     */
    public PageLoader getPageLoader(String bookName, Bitmap cover, ChapterListHolder chapterListHolder) {
        if (pageLoader != null) {
            pageLoader.release();
        }
        pageLoader = new ContentPage(this, bookName, cover, chapterListHolder);
        // When the view already has its size, onSizeChanged will not be called again, so the new
        // loader gets the size here. Otherwise onSizeChanged passes it on later.
        if (isReady()) {
            pageLoader.onSizeChanged(viewWidth, viewHeight);
        }
        return pageLoader;
    }

    /**
     * Called by the loader when the mode or the margins change. The margins frame the text area in
     * the scroll mode.
     */
    void setPageMode(PageMode mode, int marginTop, int marginBottom) {
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        // If only the margins changed, the running delegate is kept, so a turn in progress is not
        // cut short.
        if (mode == pageMode && pageAnim != null) {
            return;
        }
        pageMode = mode;
        if (pageAnim != null) {
            // The old delegate is stopped so that its frame callbacks end before it is replaced.
            // The scroll delegate also gives back its velocity tracker.
            pageAnim.abortAnim();
            if (pageAnim instanceof ScrollPageDelegate) {
                ((ScrollPageDelegate) pageAnim).recycle();
            }
        }
        if (mode == PageMode.SCROLL) {
            pageAnim = new ScrollPageDelegate(this, turnListener);
        } else {
            pageAnim = new PageAnimDelegate(this, mode, turnListener);
        }
        // Before layout this size is 0 and the turn has no width. onSizeChanged sets the real size
        // later.
        pageAnim.setSize(viewWidth, viewHeight);
        invalidate();
    }

    /**
     * Redraws the bitmap of a page: 0 the current page, -1 or 1 the page a turn in that direction
     * is heading to (only while such a turn is on).
     */
    void setPageTurnStatus(int pageOnCur) {
        // The scroll mode draws straight onto the canvas and uses no bitmaps. The bitmaps exist
        // only once the view has a size.
        if (pageLoader == null || !isReady() || pageMode == PageMode.SCROLL) {
            return;
        }
        if (pageOnCur == 0) {
            pageLoader.drawPageAt(currentBitmap, 0);
        } else {
            PageAction direction = pageAnim.getDirection();
            // The target bitmap is redrawn only for the direction the running turn is heading in.
            // When idle, getDirection is NONE and nothing is drawn into it.
            if ((pageOnCur > 0 && direction == PageAction.NEXT) || (pageOnCur < 0 && direction == PageAction.PREV)) {
                pageLoader.drawPageAt(targetBitmap, pageOnCur);
            }
        }
        invalidate();
    }

    /**
     * Scroll mode: a neighbouring chapter has loaded and can be drawn.
     */
    void loadScrollPage(int pageOnCur) {
        // A redraw is enough, because onDraw asks the loader to draw the text afresh.
        invalidate();
    }

    /**
     * Scroll mode: stops a fling and redraws, moving the text by the given distance as well.
     */
    void stopScroll(int distance) {
        // The paged modes have no fling to stop, so they only redraw.
        if (pageAnim instanceof ScrollPageDelegate) {
            ((ScrollPageDelegate) pageAnim).stopScroll(distance);
        } else {
            invalidate();
        }
    }

    boolean isReady() {
        return viewWidth > 0 && viewHeight > 0;
    }

    int getStatusBarHeight() {
        // -1 means the height has not been looked up yet. After the first call the result is
        // cached, and it is 0 when the platform has no such dimension.
        if (statusBarHeight < 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        return statusBarHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Bitmap.createBitmap throws for a zero width or height, so the view stays not ready until
        // it gets a real size.
        if (w <= 0 || h <= 0) {
            return;
        }
        // Both bitmaps are recreated at the view's exact size, so the two pages line up in every
        // animation.
        currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        targetBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (pageAnim != null) {
            // Any turn in progress is dropped, since its offset was measured against the old
            // width.
            pageAnim.abortAnim();
            pageAnim.setSize(w, h);
        }
        if (pageLoader != null) {
            pageLoader.onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageLoader == null || !isReady() || pageAnim == null) {
            return;
        }
        if (pageMode == PageMode.SCROLL) {
            // Each call takes at most MAX_STEP pixels from the delegate, so it must be called
            // exactly once per frame.
            float distance = ((ScrollPageDelegate) pageAnim).takeDistance();
            // The text area starts below the status bar and the top margin. The clip keeps
            // scrolled text out of both margins, and the translation lets the loader draw from y =
            // 0.
            int top = getStatusBarHeight() + marginTop;
            canvas.save();
            canvas.clipRect(0, top, viewWidth, viewHeight - marginBottom);
            canvas.translate(0, top);
            pageLoader.drawScroll(canvas, distance);
            canvas.restore();
            // This is drawn after restore, so it is neither clipped nor shifted.
            pageLoader.drawCurrentPage(canvas);
        } else {
            pageAnim.draw(canvas, currentBitmap, targetBitmap);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (pageAnim != null) {
            pageAnim.computeScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The method always returns true, so the view keeps receiving the rest of the gesture.
        super.onTouchEvent(event);
        if (pageLoader == null || pageAnim == null) {
            return true;
        }
        // While the listener says no, every event is swallowed.
        if (touchListener != null && !touchListener.canTouch()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // In the scroll mode a touch stops a fling at once. In the paged modes a gesture
                // that starts during a turn is ignored until the finger lifts.
                if (pageMode == PageMode.SCROLL) {
                    pageAnim.abortAnim();
                    ignoreGesture = false;
                } else {
                    ignoreGesture = pageAnim.isRunning();
                }
                if (!ignoreGesture) {
                    pageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ignoreGesture) {
                    break;
                }
                if (!moved) {
                    // Once the finger has moved past the slop, moved stays true for the rest of
                    // the gesture. Smaller jitter still counts as a tap.
                    moved = Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop;
                }
                if (moved) {
                    pageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ignoreGesture) {
                    break;
                }
                if (moved) {
                    pageAnim.onTouchEvent(event);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onTap(x, y);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(float x, float y) {
        // Example with width 1080: the middle column is 360 < x < 720. Only its middle cell opens
        // the menu. x < 360 goes back, and everything else, including the top and bottom cells of
        // the middle column, goes forward.
        boolean centerColumn = x > viewWidth / 3f && x < viewWidth * 2 / 3f;
        boolean centerRow = y > viewHeight / 3f && y < viewHeight * 2 / 3f;
        if (centerColumn && centerRow) {
            if (touchListener != null) {
                touchListener.onCenterClick();
            }
        } else if (x < viewWidth / 3f) {
            pageAnim.turnPage(PageAction.PREV);
        } else {
            pageAnim.turnPage(PageAction.NEXT);
        }
    }
}
