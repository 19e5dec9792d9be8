/*
 * Keeps one flag, showDefault, that only ever goes from true to false. getView clears it when it
 * sees the spinner's selection past position 0, and getDropDownView clears it on the first
 * drop-down row. While the flag is set, getView rewrites the text of the position-0 row to
 * defaultText. Every row, closed or dropped down, also gets the app font.
 */
package com.quasato.android.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quasato.android.ShankApplication;

/**
 * Spinner adapter over a String array that shows defaultText in the closed spinner until a real
 * choice is on screen: a hint such as "Select", or a saved value. Positions map one to one to
 * the array (no extra hint row), so setSelection(i) and getSelectedItem() refer to items[i].
 *
 * The hint stays while the spinner's selection is still position 0, where setAdapter puts it.
 * It gives way for good once the selection moves elsewhere (setSelection or a pick) or once the
 * drop-down list has been opened, so a pick of item 0 is shown as that item. A setSelection(0)
 * from code alone keeps the hint.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * When null the hint is never applied and the rows show the array text.
     */
    private final String defaultText;

    private boolean showDefault = true;

    public CustomSpinnerAdapter(Context context, int layoutResId, String[] items, String defaultText) {
        super(context, layoutResId, items);
        this.defaultText = defaultText;
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The spinner also asks for other positions to measure its width; only the row of the
        // selected position can carry the hint.
        if (showDefault && defaultText != null && parent instanceof AdapterView) {
            // Read from the parent on each call. For example, after setSelection(3) this is 3 and
            // the hint is off for good, even if the selection later returns to 0.
            int selected = ((AdapterView<?>) parent).getSelectedItemPosition();
            if (selected > 0) {
                showDefault = false;
            } else if (position == 0 && view instanceof TextView) {
                ((TextView) view).setText(defaultText);
            }
        }
        applyFont(view);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Cleared before the row is built, so once the list has opened, the closed view shows the
        // real item 0.
        showDefault = false;
        View view = super.getDropDownView(position, convertView, parent);
        applyFont(view);
        return view;
    }

    /**
     * Skipped while ShankApplication.font is null, which leaves the layout's own typeface.
     */
    private void applyFont(View view) {
        if (view instanceof TextView && ShankApplication.font != null) {
            ((TextView) view).setTypeface(ShankApplication.font);
        }
    }
}
