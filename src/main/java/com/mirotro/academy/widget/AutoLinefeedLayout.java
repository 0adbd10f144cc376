/*
 * Lays children out left to right in rows, and starts a new row when the next child no longer fits
 * the width left between the paddings. onMeasure measures every child against the parent's specs.
 * When the height is not fixed exactly, it sums the row heights through computeHeight. onLayout
 * places the children with the same wrap rule in layoutChildren, so the two loops must stay in
 * step, or the measured height and the placed rows will disagree.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinefeedLayout extends ViewGroup {

    public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    private void layoutChild(View v, int left, int top, int width, int height) {
        v.layout(left, top, left + width, top + height);
    }

    private void layoutChildren() {
        int childCount = getChildCount();

        int size = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        int divWidth = size;
        int savedHeight = 0;

        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < childCount; i++) {
            final View v = getChildAt(i);
            if (v == null || v.getVisibility() == View.GONE)
                continue;

            final int w = v.getMeasuredWidth();
            final int h = v.getMeasuredHeight();

            // 当前行剩余宽度不足时换行
            if(divWidth < w){
                // Wrapping moves down by the tallest child of the finished row. Example: content
                // width 100 and children 60, 30 and 50 wide put 60 and 30 on the first row,
                // leaving 10, and 50 on a second row. A child wider than the whole content width
                // still wraps, then sits alone on its row past the right edge.
                top += savedHeight;
                left = getPaddingLeft();
                divWidth = size;
                savedHeight = 0;
            }

            layoutChild(v, left, top, w, h);

            left += w;
            divWidth -= w;
            savedHeight = Math.max(savedHeight, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Repeats the row-wrapping rules of layoutChildren to get the total height, e.g. rows 40 and
     * 30 tall with padding 10+10 give 90. Like layoutChildren, this loop skips GONE
     * children.
     */
    private int computeHeight(int size) {
        int childCount = getChildCount();

        int width = size - getPaddingLeft() - getPaddingRight();

        int height = getPaddingTop() + getPaddingBottom();
        int divWidth = width;
        int savedHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE)
                continue;

            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();

            if(divWidth < w){
                height += savedHeight;
                divWidth = width;
                savedHeight = 0;
            }

            divWidth -= w;
            savedHeight = Math.max(h,savedHeight);
        }
        height += savedHeight;
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            // Every child is measured here before computeHeight and layoutChildren read the
            // measured sizes; GONE children are measured too, but both later loops skip them.
            measureChild(getChildAt(i),widthMeasureSpec,heightMeasureSpec);
        }

        // Only an EXACTLY height goes straight to the default measure. For AT_MOST and
        // UNSPECIFIED, the wrapped content height is passed on as an exact spec, so it is used
        // even beyond an AT_MOST limit.
        if(heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else{

            int width = MeasureSpec.getSize(widthMeasureSpec);

            int height = computeHeight(width);

            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);

        }
    }
}
