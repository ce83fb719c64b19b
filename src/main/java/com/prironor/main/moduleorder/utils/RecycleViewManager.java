/*
 * Linear layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled.
 */
package com.prironor.main.moduleorder.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * 类的用途：通过修改RecycleViewManager的canScrollVertically实现竖直滚动开关
 */

public class RecycleViewManager extends LinearLayoutManager {
    /**
     * Starts enabled, so it behaves like a plain LinearLayoutManager until disabled.
     */
    private boolean isScrollEnabled = true;

    public RecycleViewManager(Context context) {
        super(context);
    }

    public RecycleViewManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RecycleViewManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so enabling never makes a horizontal layout scroll
        // vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}
