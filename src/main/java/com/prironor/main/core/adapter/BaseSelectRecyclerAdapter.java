/*
 * Adds row selection to a BGARecyclerViewAdapter, kept as a set of positions that mSelected sorts
 * ascending. Selected positions and items therefore come back in list order, whatever order they
 * were picked in.
 */
package com.prironor.main.core.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;

/**
 * A list whose rows can be selected; the selection is kept by position, in ascending order.
 */
public abstract class BaseSelectRecyclerAdapter<T> extends BGARecyclerViewAdapter<T> {

    private final TreeSet<Integer> mSelected = new TreeSet<>();

    public BaseSelectRecyclerAdapter(RecyclerView recyclerView, int layoutRes) {
        super(recyclerView, layoutRes);
    }

    public boolean isSelected(int position) {
        return mSelected.contains(position);
    }

    /**
     * Toggles the row: remove returns false when the position was not selected, and then it is
     * added. Unlike the bulk methods, this does not refresh the list, so the caller updates the
     * row.
     */
    public void switchSelectedState(int position) {
        if (!mSelected.remove(position)) {
            mSelected.add(position);
        }
    }

    public void selectAllItems() {
        for (int i = 0; i < getItemCount(); i++) {
            mSelected.add(i);
        }
        notifyDataSetChanged();
    }

    public void clearSelectedState() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return mSelected.size();
    }

    /**
     * Returns a copy in ascending order, e.g. picking 3 then 1 gives [1, 3].
     */
    public List<Integer> getSelectedItemPosition() {
        return new ArrayList<>(mSelected);
    }

    /** The selected rows, in the order of getSelectedItemPosition. */
    public List<T> getSelectedItemList() {
        List<T> items = new ArrayList<>();
        for (int position : mSelected) {
            items.add(getItem(position));
        }
        return items;
    }
}
