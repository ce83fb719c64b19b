package com.prironor.main.core.util;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.prironor.main.core.R;

import java.util.List;

public class SpinnerUtil {

    /**
     * Shows the items by their toString(); getSelectedItem() gives the item object back.
     */
    public static <T> void initObjectSpinnerAdapter(Spinner spinner, List<T> list, Context context) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, R.layout.core_item_spinner, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Selects the first item whose text equals the value. Nothing changes when none matches.
     */
    public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).equals(value)) {
                spinner.setSelection(i, true);
                return;
            }
        }
    }
}
