package com.prironor.main.modulebase.transferexception;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView that sits in a scroll view: the grid measures to the full height of its
 * rows (GridLayoutManager's auto-measure under wrap_content) and does not scroll itself, so the
 * scroll view scrolls the whole page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
