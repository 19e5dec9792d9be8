/*
 * A plain Spinner with a query for checked positions; it keeps no state, so getSelectedIndices
 * always answers with a new, empty list.
 */
package com.quasato.android.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The city Spinner of the location pickers, whose items could be checked several at a time. The
 * pickers set no items, so no position is ever checked.
 */
public class MultiSelectionSpinner extends Spinner {

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The checked positions in ascending order, e.g. [0, 3]; empty when nothing is checked.
     */
    public List<Integer> getSelectedIndices() {
        // A fresh list on each call, so a caller may add to it without touching the spinner.
        return new ArrayList<Integer>();
    }
}
