/*
 * Places visible children in rows: onMeasure walks them once to add up the rows' heights, and
 * onLayout walks them again with the same wrap rule, reading the sizes onMeasure measured, so the
 * two passes must keep that rule identical. Children marked GONE take no space in either pass.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when a child would pass the right
 * padding; rows are as tall as their tallest child. Subclasses report taps on a child through an
 * OnItemClickListener.
 */
public class FlowLayout extends ViewGroup {

    /** Gap between two children of a row. */
    protected int horizontalSpacing;
    /** Gap between two rows. */
    protected int verticalSpacing;

    public interface OnItemClickListener {
        void onItemClick(FlowLayout parent, View view, int position);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a desired size of 0, resolveSize takes the width from the parent's spec, so this
        // layout relies on an exact width such as match_parent or a fixed size.
        int width = ViewGroup.resolveSize(0, widthMeasureSpec);
        int usedWidth = getPaddingLeft();
        int usedHeight = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child wraps only when the row already holds one, so a child wider than the row
            // still gets a row of its own. Example: width 300, padding 10, spacing 8, children 100
            // wide: the third starts at 226, and 226 + 100 + 10 = 336 > 300 wraps it.
            if (usedWidth > getPaddingLeft() && usedWidth + childWidth + getPaddingRight() > width) {
                usedHeight += rowHeight + verticalSpacing;
                usedWidth = getPaddingLeft();
                rowHeight = 0;
            }
            usedWidth += childWidth + horizontalSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // The last row is never closed inside the loop, so its height is added here; with no
        // visible child the height is the top and bottom padding alone.
        usedHeight += rowHeight + getPaddingBottom();
        setMeasuredDimension(width, ViewGroup.resolveSize(usedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth + getPaddingRight() > width) {
                y += rowHeight + verticalSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
