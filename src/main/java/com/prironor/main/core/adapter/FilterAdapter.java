package com.prironor.main.core.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/**
 * Suggestions for an AutoCompleteTextView from a list the caller has already matched (by pinyin
 * letters, number or name): all of it is shown, whatever was typed.
 */
public class FilterAdapter extends ArrayAdapter<String> {

    public FilterAdapter(Context context, List<String> items) {
        this(context, android.R.layout.simple_dropdown_item_1line, items);
    }

    public FilterAdapter(Context context, int layoutRes, List<String> items) {
        super(context, layoutRes, items);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
