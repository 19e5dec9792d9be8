/*
 * Keeps a clear cross in the right compound drawable slot in step with focus, the enabled state
 * and text length. Text edits and focus changes both call updateClearIcon. It swaps the cross in
 * or out only when the wanted state changes, and it remembers the displaced drawable so it can be
 * restored. onTouchEvent then treats touches in the rightmost strip, as wide as the cross, as
 * presses on it.
 */
package com.quasato.android.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button: while it has focus and holds text, a cross is drawn at its
 * right edge, and a tap on the cross empties the field. A right-hand drawable set in the layout
 * is put back whenever the cross is hidden.
 */
public class ClearableEditText extends EditText {

    /**
     * mutate() gives this field its own drawable state, separate from other users of the same
     * system resource.
     */
    private Drawable mClearDrawable;

    /**
     * The right-hand compound drawable the cross replaces while shown.
     */
    private Drawable mOriginalRight;

    /**
     * True while the cross sits in the right slot; it is compared with the wanted state so that
     * redundant swaps are skipped.
     */
    private boolean mClearShown;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel).mutate();
        // Sized from the text size, so 16 px text gives 24 px bounds. Bounds are needed because
        // setCompoundDrawables uses them as set and does not size the drawable.
        int size = Math.round(getTextSize() * 1.5f);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state after the listener is attached; an unfocused field leaves the
        // slot untouched.
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean show = isFocused() && isEnabled() && length() > 0;
        // Without this check, a second show would save the cross itself as the original and lose
        // the drawable from the layout.
        if (show == mClearShown) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        if (show) {
            // Index 2 is the right slot in the left, top, right, bottom order of
            // getCompoundDrawables.
            mOriginalRight = drawables[2];
            setCompoundDrawables(drawables[0], drawables[1], mClearDrawable, drawables[3]);
        } else {
            setCompoundDrawables(drawables[0], drawables[1], mOriginalRight, drawables[3]);
            mOriginalRight = null;
        }
        mClearShown = show;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    /**
     * A touch that starts on the cross is consumed, so the cursor does not move; lifting the
     * finger there clears the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearShown) {
            // The left edge of the cross: a width of 400, right padding of 16 and a 24 px cross
            // give 360, so touches at x of 360 or more hit it.
            int crossLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= crossLeft) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
