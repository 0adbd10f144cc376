package com.mirotro.academy.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers for the custom layouts.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The visible direct child of parent under the point (x, y), in the parent's coordinates, or
     * null. The topmost child wins where children overlap.
     */
    public static View findViewAt(ViewGroup parent, int x, int y) {
        Rect hit = new Rect();
        // Walks from the last child down because later children draw on top.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            // INVISIBLE and GONE children never match.
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // getHitRect gives the child's bounds in the parent's coordinates.
            child.getHitRect(hit);
            if (hit.contains(x, y)) {
                return child;
            }
        }
        return null;
    }
}
