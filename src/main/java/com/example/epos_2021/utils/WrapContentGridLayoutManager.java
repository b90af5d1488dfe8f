/*
 * Grid layout manager that catches IndexOutOfBoundsException during a layout pass and logs its
 * message instead of letting it propagate.
 */
package com.example.epos_2021.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid manager for lists refilled from background work: a layout pass that finds the adapter out
 * of step with the list is skipped instead of crashing; the next notify lays it out again.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("WrapContentGridLayoutManager", e.getMessage());
        }
    }
}
