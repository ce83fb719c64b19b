/*
 * Suggestion adapter whose filter keeps two lists: a full copy of the items and the shown list the
 * adapter displays. Each filter pass picks matches from the full copy and refills the shown list
 * in place.
 */
package com.prironor.main.core.util.autocomplete;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for an AutoCompleteTextView: the items whose text contains what was typed.
 */
public class SearchPupItenAdapter<T> extends ArrayAdapter<T> {

    /**
     * Never changed after construction, so every search starts again from all items.
     */
    private final List<T> mAll;
    private final List<T> mShown;

    public SearchPupItenAdapter(Context context, int layoutRes, List<T> items) {
        // Two separate copies, so clearing the shown list loses no items and the caller's list is
        // left as it is.
        this(context, layoutRes, new ArrayList<>(items), new ArrayList<>(items));
    }

    private SearchPupItenAdapter(Context context, int layoutRes, List<T> all, List<T> shown) {
        super(context, layoutRes, shown);
        mAll = all;
        mShown = shown;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> matches = new ArrayList<>();
                for (T item : mAll) {
                    // Matching is case-sensitive against toString(). A null constraint keeps every
                    // item, and so does empty text, since every string contains it.
                    if (constraint == null || String.valueOf(item).contains(constraint)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is the one handed to super, so it is changed in place and the
                // adapter is then told to redraw.
                mShown.clear();
                mShown.addAll((List<T>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
