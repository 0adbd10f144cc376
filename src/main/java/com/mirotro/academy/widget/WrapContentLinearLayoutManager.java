package com.mirotro.academy.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A vertical LinearLayoutManager that survives RecyclerView's "inconsistency detected" error,
 * thrown when an adapter's data changes without a matching notify while a layout runs: the error
 * is logged and that layout pass skipped.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * This constructor gives LinearLayoutManager's default vertical orientation.
     */
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught and logged; any other exception still
            // reaches the caller.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayout", "layout skipped", e);
        }
    }
}
