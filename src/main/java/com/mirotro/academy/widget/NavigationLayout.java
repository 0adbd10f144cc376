/*
 * A LinearLayout that adds the bottom system window inset, such as the navigation bar height, to
 * its own bottom padding so its content sits above that area.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class NavigationLayout extends LinearLayout {

    /**
     * Set on the first inset pass so the inset is added only once; otherwise each later pass would
     * stack it onto the padding again.
     */
    private boolean insetApplied = false;

    public NavigationLayout(Context context) {
        this(context, null);
    }

    public NavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // getSystemWindowInsetBottom is only available from API 20 (KITKAT_WATCH), so the padding
        // is changed only from that level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (!insetApplied) {
                insetApplied = !insetApplied;
                int bottomInset = insets.getSystemWindowInsetBottom();
                int left = this.getPaddingLeft();
                int top = this.getPaddingTop();
                int right = this.getPaddingRight();
                // E.g. a bottom padding of 8 px and an inset of 48 px give 56 px; later changes to
                // the inset are not applied.
                int bottom = this.getPaddingBottom() + bottomInset;
                this.setPadding(left, top, right, bottom);
            }
        }
        return super.onApplyWindowInsets(insets);
    }
}
