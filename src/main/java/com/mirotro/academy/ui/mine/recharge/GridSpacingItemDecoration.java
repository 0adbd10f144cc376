/*
 * Sets per-item spacing in a grid RecyclerView by filling each child's offset Rect. Offsets are
 * only set under a GridLayoutManager, whose span count replaces the stored one on every call.
 * Position 0 is handled on its own, and the later positions are placed in columns counted from
 * position 1.
 */
package com.mirotro.academy.ui.mine.recharge;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        int itemCount = parent.getAdapter().getItemCount();

        if (mLayoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) mLayoutManager).getSpanCount();

            if (position == 0) {
                // 第一个item不设top
                outRect.top = 0;
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;
            }

            if (parent.getChildAdapterPosition(view) != itemCount - 1) {   //底部预留空间
                // Positions shift by one, so with three spans position 4 is column 0 and gets left
                // spacing only. Position 0 gives (-1) % 3 = -1 in Java, which matches no branch,
                // so it keeps the sides set above.
                int column = (position - 1) % spanCount; // item column

                if (column == 0) {
                    outRect.left = spacing;
                    outRect.right = 0;
                } else if (column == 1) {
                    // The half spacing is cast down, so a spacing of 15 gives 7 on each side.
                    outRect.left = (int) (spacing * 0.5);
                    outRect.right = (int) (spacing * 0.5);
                } else if (column == 2) {
                    // Columns 3 and up, which exist only when spanCount is above 3, get just the
                    // bottom offset.
                    outRect.left = 0;
                    outRect.right = spacing;
                }

                outRect.bottom = spacing; // item bottom
            }
        }
    }
}
