package com.mirotro.academy.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid list, in dp: an outer margin around the whole grid and inner gaps between
 * columns and rows, split so every column keeps the same width. Built with {@link Builder}.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int outerHorizontal;
    private final int outerVertical;
    private final int innerHorizontal;
    private final int innerVertical;

    private GridSpaceDecoration(Builder builder) {
        outerHorizontal = builder.outerHorizontal;
        outerVertical = builder.outerVertical;
        innerHorizontal = builder.innerHorizontal;
        innerVertical = builder.innerVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        int spanCount = 1;
        int column = 0;
        int row = position;
        // Without a GridLayoutManager the list counts as one column, with each item its own row.
        int lastRow = state.getItemCount() - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            // lastRow is the group of the last item, which may be a short row.
            lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        }
        // Every column gets the same share of the outer and inner horizontal space; the left
        // inset then grows by (inner - share) per column, so neighbouring insets add up to inner.
        float share = (2f * outerHorizontal + (spanCount - 1) * innerHorizontal) / spanCount;
        // Example with 3 columns, outer 10 and inner 6: share is 32/3. The (left, right) insets
        // are (10, 0.67), (5.33, 5.33) and (0.67, 10). Each column loses 10.67 dp, and each gap
        // adds up to 6 dp.
        float left = outerHorizontal + column * (innerHorizontal - share);
        float right = share - left;
        // Only the first row gets the outer top margin and only the last row the outer bottom one,
        // so rows are separated by innerVertical alone.
        float top = row == 0 ? outerVertical : innerVertical;
        float bottom = row == lastRow ? outerVertical : 0;
        // The values are in dp and are turned into pixels and rounded only here, so the fractional
        // shares are kept until the end.
        outRect.set(Math.round(left * density), Math.round(top * density),
                Math.round(right * density), Math.round(bottom * density));
    }

    /**
     * Spacings never set stay 0 dp. Each setter overwrites just the fields it names, so a later
     * call wins.
     */
    public static class Builder {

        private int outerHorizontal;
        private int outerVertical;
        private int innerHorizontal;
        private int innerVertical;

        /**
         * One spacing for the outer margin and the inner gaps alike.
         */
        public Builder setSpacing(int spacing) {
            outerHorizontal = spacing;
            outerVertical = spacing;
            innerHorizontal = spacing;
            innerVertical = spacing;
            return this;
        }

        /**
         * Margin around the grid: left and right, then top and bottom.
         */
        public Builder setOuterSpacing(int horizontal, int vertical) {
            outerHorizontal = horizontal;
            outerVertical = vertical;
            return this;
        }

        /**
         * Gap between columns, then between rows.
         */
        public Builder setInnerSpacing(int horizontal, int vertical) {
            innerHorizontal = horizontal;
            innerVertical = vertical;
            return this;
        }

        public GridSpaceDecoration build() {
            return new GridSpaceDecoration(this);
        }
    }
}
