package com.mirotro.academy.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A SwipeRefreshLayout whose pull is decided by a chosen child (for example a WebView deeper in
 * the layout): the refresh gesture starts only when that child cannot scroll further up.
 */
public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    private View scrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            // -1 asks about scrolling up. While the chosen child can still scroll up, the pull
            // scrolls it instead of starting a refresh.
            return scrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    /**
     * Passing null returns to SwipeRefreshLayout's own check.
     */
    public void setScollUpChild(View view) {
        scrollUpChild = view;
    }
}
