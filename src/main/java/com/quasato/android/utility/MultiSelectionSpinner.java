package com.quasato.android.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner whose items can be checked several at a time. A tap opens a dialog with one check box
 * per adapter item; getSelectedIndicies() gives the checked positions in ascending order.
 */
public class MultiSelectionSpinner extends Spinner {

    /**
     * Checked state per adapter position; rebuilt empty when the item count changes.
     */
    private boolean[] mSelection = new boolean[0];

    public MultiSelectionSpinner(Context context) {
        super(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no items the plain Spinner behaviour applies. Otherwise the choices are edited on a
     * copy and kept only when the dialog is confirmed.
     */
    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return super.performClick();
        }
        syncSelectionSize(adapter.getCount());

        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            Object item = adapter.getItem(i);
            items[i] = item == null ? "" : item.toString();
        }

        final boolean[] pending = mSelection.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, pending, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        pending[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelection = pending;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    /**
     * The checked positions in ascending order, e.g. [0, 3]; empty when nothing is checked.
     */
    public List<Integer> getSelectedIndicies() {
        SpinnerAdapter adapter = getAdapter();
        syncSelectionSize(adapter == null ? 0 : adapter.getCount());
        List<Integer> selection = new ArrayList<Integer>();
        for (int i = 0; i < mSelection.length; i++) {
            if (mSelection[i]) {
                selection.add(i);
            }
        }
        return selection;
    }

    private void syncSelectionSize(int count) {
        if (mSelection.length != count) {
            mSelection = new boolean[count];
        }
    }
}
