/*
 * Lays out children in a grid of equal-width cells that wraps into rows, and turns single taps
 * into item clicks. The constructor reads the column count and builds a gesture detector.
 * onMeasure derives one exact cell width from the available width, spanCount and the inherited
 * horizontalSpacing, then sums the row heights. onTouchEvent hands every event to the detector,
 * whose confirmed tap finds the child under the touch point and reports its index to the listener
 * stored here.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovo.app.R;

public class GridFlowLayout extends FlowLayout {

    private FlowLayout.OnItemClickListener itemClickListener;
    private GestureDetectorCompat gestureDetector;

    private int spanCount = 1;

    public GridFlowLayout(Context context) {
        this(context, null);
    }

    public GridFlowLayout(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.GridFlowLayout);
        // Defaults to 4 when the first styleable attribute is absent, replacing the field's
        // initial value of 1.
        spanCount = ta.getInt(0, 4);
        ta.recycle();

        gestureDetector = new GestureDetectorCompat(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent event) {
                        // Returning true on down keeps the detector receiving the rest of the
                        // gesture, so a tap can be confirmed.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        View target = ViewUtils.findViewAt(GridFlowLayout.this,
                                x, y);
                        if (target != null && itemClickListener != null) {
                            int position = indexOfChild(target);
                            itemClickListener.onItemClick(GridFlowLayout.this,
                                    target, position);
                            return true;
                        }
                        return super.onSingleTapConfirmed(event);
                    }
                });
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Only an EXACTLY spec yields a width here; under AT_MOST or UNSPECIFIED, resolveSize(0,
        // ...) returns 0, so the layout depends on an exact width from its parent.
        int sizeWidth = ViewGroup.resolveSize(0, widthMeasureSpec);
        final int paddingLeft = getPaddingLeft();
        int usedHeight = getPaddingTop();
        int usedWidth = paddingLeft;
        final int paddingRight = getPaddingRight();
        int maxHeight = 0;
        final int childCount = getChildCount();
        // Example: width 400, paddings 10 and 10, spacing 8 and spanCount 4 give (400 - 20 - 24) /
        // 4 = 89 px per cell.
        final int itemWidth = (sizeWidth - paddingLeft - paddingRight - (spanCount - 1)
                * horizontalSpacing) / spanCount;

        int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth,
                MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            // Children keep the parent's height spec, so each one picks its own height.
            child.measure(childWidthSpec, heightMeasureSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            maxHeight = Math.max(childHeight, maxHeight);
            // Continuing the example: usedWidth goes 10, 107, 204, 301, 398. The fifth child tests
            // 398 + 89 + 10 = 497 > 400 and starts a new row, giving four cells per row.
            if (usedWidth + childWidth + paddingRight > sizeWidth) {
                usedHeight += verticalSpacing + maxHeight;
                maxHeight = childHeight;
                usedWidth = paddingLeft + childWidth;
            } else {
                usedWidth += horizontalSpacing + childWidth;
            }
        }
        // Adds the last row, which the loop never closes, and then the bottom padding. resolveSize
        // then takes an exact height or clamps to an AT_MOST limit.
        usedHeight += maxHeight;
        usedHeight = ViewGroup.resolveSize(usedHeight + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(sizeWidth, usedHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown always returns true, so every gesture that starts here is consumed by this
        // layout.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Must be positive, since onMeasure divides by it. requestLayout re-measures the children with
     * the new cell width.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        requestLayout();
    }
}
