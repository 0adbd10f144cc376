package com.mirotro.academy.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A GridLayoutManager that survives RecyclerView's "inconsistency detected" error during layout,
 * like WrapContentLinearLayoutManager does for lists.
 */
public class CatchErrorManager extends GridLayoutManager {

    public CatchErrorManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CatchErrorManager", "layout skipped", e);
        }
    }
}
