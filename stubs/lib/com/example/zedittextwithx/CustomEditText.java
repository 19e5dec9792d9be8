/* Stand-in for the CustomEditText widget (com.example.zedittextwithx, not served on Maven Central):
   the app only uses plain EditText members, and inflates it from layouts. */
package com.example.zedittextwithx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
