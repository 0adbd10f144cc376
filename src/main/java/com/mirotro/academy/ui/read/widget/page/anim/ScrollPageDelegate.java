package com.mirotro.academy.ui.read.widget.page.anim;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The scroll mode: the text moves up and down with the finger and keeps going after a fling. It
 * only collects the distance to move; the page view hands that to the page loader, which draws
 * the text at the new place and turns pages and chapters as they pass.
 */
public class ScrollPageDelegate extends PageAnimDelegate {

    /**
     * The loader moves at most this much per frame, so longer distances are handed over in steps.
     */
    private static final int MAX_STEP = 100;

    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;
    private int lastScrollY;
    /**
     * Distance still to move, positive toward the end of the book.
     */
    private float pendingDistance;
    private boolean scrolling;

    /**
     * This delegate has its own frame callback, since the parent's is private. It keeps running
     * while scrolling is set.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            computeScroll();
            if (scrolling) {
                view.postOnAnimation(this);
            }
        }
    };

    public ScrollPageDelegate(View view, OnPageTurnListener listener) {
        super(view, PageMode.SCROLL, listener);
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean isRunning() {
        return scrolling;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive distance, which means toward the end of
                // the book.
                scrollBy(lastY - y);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in pixels per second, capped at the platform's maximum fling
                // speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.clear();
                // A release slower than the minimum fling speed ends the scroll right away.
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollY = 0;
                    // The velocity is negated to match the sign of the distance, and the range is
                    // left unbounded. lastScrollY restarts at 0 because the fling starts from 0.
                    scroller.fling(0, 0, 0, (int) -velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    startFrames();
                } else {
                    listener.onTurnEnd(PageAction.NONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scrolls one screen's height, as a tap does.
     */
    @Override
    public void turnPage(PageAction action) {
        if (action == PageAction.NONE) {
            return;
        }
        abortAnim();
        lastScrollY = 0;
        // The distance is four fifths of the view height. Example: a height of 2000 scrolls 1600
        // px over 400 ms.
        int distance = height * 4 / 5;
        scroller.startScroll(0, 0, 0, action == PageAction.NEXT ? distance : -distance, 400);
        startFrames();
    }

    /**
     * Adds a distance to move on the next frame.
     */
    public void scrollBy(float distance) {
        pendingDistance += distance;
        view.invalidate();
    }

    /**
     * Takes the distance to move in this frame, at most MAX_STEP; the rest waits for the next
     * frame.
     */
    public float takeDistance() {
        // Example: a pending 250 is handed out as 100, 100 and 50 over three frames.
        float step = Math.max(-MAX_STEP, Math.min(MAX_STEP, pendingDistance));
        pendingDistance -= step;
        if (pendingDistance != 0) {
            // Another frame is requested while any distance remains.
            view.postInvalidateOnAnimation();
        }
        return step;
    }

    /**
     * Stops a fling and adds the given distance to move.
     */
    public void stopScroll(int distance) {
        abortAnim();
        pendingDistance += distance;
        view.invalidate();
    }

    @Override
    public void abortAnim() {
        // Pending distance is kept and nothing is redrawn here. Callers invalidate for themselves.
        view.removeCallbacks(frame);
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        scrolling = false;
    }

    @Override
    public void computeScroll() {
        if (!scrolling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // The scroller gives absolute positions, so only the change since the last frame is
            // added.
            scrollBy(y - lastScrollY);
            lastScrollY = y;
        }
        // The end of a fling or a tap scroll is reported as NONE, like the end of a drag.
        if (scroller.isFinished()) {
            scrolling = false;
            listener.onTurnEnd(PageAction.NONE);
        }
    }

    /**
     * Releases the velocity tracker once the view is done with this mode.
     */
    public void recycle() {
        abortAnim();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void startFrames() {
        scrolling = true;
        view.removeCallbacks(frame);
        view.postOnAnimation(frame);
    }
}
