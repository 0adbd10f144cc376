package com.mirotro.academy.ui.read.widget.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Turns one page at a time for the paged modes (cover, simulation, slide, none). It works on two
 * bitmaps owned by the page view: the page being left and the page being turned to. A drag or a
 * tap sets how far the turn has gone; a Scroller then finishes it, or takes it back when the
 * finger reversed before letting go.
 */
public class PageAnimDelegate {

    /**
     * The page modes, in the order of the choices in the reading-interface panel, whose child
     * index is the value stored in ReadConfig.
     */
    public enum PageMode {
        /**
         * getPageMode maps a stored index to a constant by position, so reordering these constants
         * changes the meaning of saved settings.
         */
        COVER, SIMULATION, SLIDE, SCROLL, NONE;

        public static PageMode getPageMode(int index) {
            PageMode[] modes = values();
            // An index out of range falls back to COVER.
            if (index < 0 || index >= modes.length) {
                return COVER;
            }
            return modes[index];
        }
    }

    public enum PageAction {
        NEXT, PREV, NONE
    }

    /**
     * Implemented by the page view, which knows whether a page exists in a direction.
     */
    public interface OnPageTurnListener {
        /**
         * Called before a turn starts. Returns false when there is no page that way; otherwise the
         * target page has been drawn into the second bitmap.
         */
        boolean onTurnStart(PageAction action);

        /**
         * Called when a turn or a scroll has come to rest. NONE means the turn was taken back.
         */
        void onTurnEnd(PageAction action);
    }

    /**
     * Time in milliseconds for a whole page width. A shorter remaining distance gets a
     * proportionally shorter time.
     */
    private static final int DURATION = 300;

    protected final View view;
    protected final OnPageTurnListener listener;
    protected final Scroller scroller;
    protected int width;
    protected int height;

    private final PageMode mode;
    private final Paint shadowPaint = new Paint();
    private final Paint backPaint = new Paint();
    private final Matrix matrix = new Matrix();

    private PageAction direction = PageAction.NONE;
    /**
     * How far the turn has gone, in pixels: from 0 to -width toward the next page, from 0 to
     * width toward the previous one.
     */
    private float offset;
    private float downX;
    private float lastX;
    private boolean cancel;
    private boolean running;
    /**
     * Set when the page asked for in this gesture does not exist, so it is asked for only once.
     */
    private boolean refused;

    /**
     * Steps the finishing animation once per frame, so it also runs when nothing redraws the view.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            computeScroll();
            // The callback stops posting itself once the turn has ended or the scroller is done.
            if (running && !scroller.isFinished()) {
                view.postOnAnimation(this);
            }
        }
    };

    public PageAnimDelegate(View view, PageMode mode, OnPageTurnListener listener) {
        this.view = view;
        this.mode = mode;
        this.listener = listener;
        this.scroller = new Scroller(view.getContext());
        backPaint.setColor(Color.WHITE);
        // White at alpha 170 of 255 pales the turned-over back of the page in the simulation mode.
        backPaint.setAlpha(170);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * True from the start of a turn until it has finished or been taken back.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * The direction of the turn in progress, NONE when idle.
     */
    public PageAction getDirection() {
        // This reports NONE whenever no turn is running.
        return running ? direction : PageAction.NONE;
    }

    /**
     * Follows a drag that has gone past the touch slop. The first move decides the direction.
     */
    public void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                refused = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!running) {
                    // A drag to the left turns to the next page, and anything else, including no
                    // change in x, turns to the previous one.
                    PageAction action = x < downX ? PageAction.NEXT : PageAction.PREV;
                    // After a refusal the rest of this gesture's moves are ignored, and the
                    // listener is not asked again.
                    if (refused || !start(action)) {
                        refused = true;
                        return;
                    }
                    // The offset is counted from where the turn began, so the page does not jump
                    // by the slop distance.
                    downX = x;
                }
                // The turn is taken back when the finger last moved against its direction.
                if (x != lastX) {
                    // A move with no change in x keeps the earlier decision.
                    cancel = direction == PageAction.NEXT ? x > lastX : x < lastX;
                }
                lastX = x;
                setOffset(x - downX);
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (running) {
                    // ACTION_CANCEL always takes the turn back.
                    finish(cancel || event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a whole page without a drag, as a tap does.
     */
    public void turnPage(PageAction action) {
        // A tap during a running turn is ignored.
        if (running || !start(action)) {
            return;
        }
        finish(false);
    }

    /**
     * Stops the animation where it is, without turning the page.
     */
    public void abortAnim() {
        view.removeCallbacks(frame);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        running = false;
        offset = 0;
        direction = PageAction.NONE;
        view.invalidate();
    }

    public void computeScroll() {
        // Between turns there is nothing to step, even if the view calls this on every frame.
        if (!running || direction == PageAction.NONE || scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrX());
            view.invalidate();
            if (scroller.isFinished()) {
                end();
            }
        }
    }

    /**
     * Draws the page at rest, or both pages as far as the turn has gone.
     */
    public void draw(Canvas canvas, Bitmap current, Bitmap target) {
        // The NONE mode never shows a turn in progress. The new page appears once the turn ends.
        if (!running || direction == PageAction.NONE || mode == PageMode.NONE) {
            canvas.drawBitmap(current, 0, 0, null);
            return;
        }
        boolean next = direction == PageAction.NEXT;
        switch (mode) {
            case SLIDE:
                if (next) {
                    canvas.drawBitmap(current, offset, 0, null);
                    // Example with width 1000 and offset -300: the current page is drawn at x =
                    // -300 and the target at x = 700, right after it.
                    canvas.drawBitmap(target, width + offset, 0, null);
                } else {
                    // Toward the previous page, the target slides in from the left ahead of the
                    // current page.
                    canvas.drawBitmap(target, offset - width, 0, null);
                    canvas.drawBitmap(current, offset, 0, null);
                }
                break;
            case SIMULATION:
                // Toward the next page the current page folds away; toward the previous page the
                // previous one unfolds over it.
                drawFold(canvas, next ? current : target, next ? target : current,
                        next ? width + offset : offset);
                break;
            case COVER:
            default:
                // The upper page slides over the lower one, which stays still.
                Bitmap upper = next ? current : target;
                Bitmap lower = next ? target : current;
                float edge = next ? width + offset : offset;
                canvas.drawBitmap(lower, 0, 0, null);
                canvas.drawBitmap(upper, edge - width, 0, null);
                drawShadow(canvas, edge);
                break;
        }
    }

    /**
     * The upper page is folded along the vertical line foldX: left of it the page stays, its
     * right part is turned over onto the left of the line and shows its back, and the lower page
     * shows right of the line.
     */
    private void drawFold(Canvas canvas, Bitmap upper, Bitmap lower, float foldX) {
        canvas.drawBitmap(lower, 0, 0, null);

        canvas.save();
        canvas.clipRect(0, 0, foldX, height);
        canvas.drawBitmap(upper, 0, 0, null);
        canvas.restore();

        // The flap mirrors the part of the page right of foldX onto its left. Example with width
        // 1000 and foldX 700: the flap covers 400 to 700, which is 700 to 1000 reflected. It is
        // clipped at 0 when the fold passes mid-page.
        float flapLeft = Math.max(0, 2 * foldX - width);
        canvas.save();
        canvas.clipRect(flapLeft, 0, foldX, height);
        matrix.reset();
        matrix.setScale(-1, 1);
        // Scaling by -1 and then shifting by 2 * foldX reflects each x about the line x = foldX.
        matrix.postTranslate(2 * foldX, 0);
        canvas.drawBitmap(upper, matrix, null);
        canvas.drawRect(flapLeft, 0, foldX, height, backPaint);
        canvas.restore();

        drawShadow(canvas, foldX);
    }

    private void drawShadow(Canvas canvas, float x) {
        // There is no shadow when the edge lies at or beyond a side of the screen.
        if (x <= 0 || x >= width) {
            return;
        }
        // The shadow is 24 dp wide, fading from 40% black to clear.
        float shadowWidth = 24 * view.getResources().getDisplayMetrics().density;
        shadowPaint.setShader(new LinearGradient(x, 0, x + shadowWidth, 0,
                0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + shadowWidth, height, shadowPaint);
    }

    private boolean start(PageAction action) {
        if (!listener.onTurnStart(action)) {
            return false;
        }
        direction = action;
        offset = 0;
        cancel = false;
        running = true;
        return true;
    }

    private void finish(boolean cancel) {
        this.cancel = cancel;
        // The end point is 0 to take the turn back, -width for the next page and width for the
        // previous one.
        float target = cancel ? 0 : (direction == PageAction.NEXT ? -width : width);
        // With no animation, or before the view is sized, the turn jumps straight to its end.
        if (mode == PageMode.NONE || width == 0) {
            setOffset(target);
            end();
            return;
        }
        int dx = (int) (target - offset);
        // Example: with width 1000 and dx -700, the duration is 300 * 700 / 1000 = 210 ms. It is
        // never below 1 ms.
        int duration = width == 0 ? 0 : Math.max(1, DURATION * Math.abs(dx) / width);
        scroller.startScroll((int) offset, 0, dx, 0, duration);
        view.postOnAnimation(frame);
        view.invalidate();
    }

    private void end() {
        // The outcome is captured before the state is reset, so a taken-back turn reports NONE.
        PageAction done = cancel ? PageAction.NONE : direction;
        running = false;
        direction = PageAction.NONE;
        offset = 0;
        // The state is cleared before the listener runs, so isRunning is false inside it.
        listener.onTurnEnd(done);
        view.invalidate();
    }

    private void setOffset(float value) {
        if (direction == PageAction.NEXT) {
            // The offset is clamped to the range of the current direction: -width..0 for NEXT and
            // 0..width for PREV.
            offset = Math.max(-width, Math.min(0, value));
        } else {
            offset = Math.max(0, Math.min(width, value));
        }
    }
}
