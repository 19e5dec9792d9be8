/* Stand-in for FloatingActionImageButton (a name not in the served com.getbase:floatingactionbutton):
   the served FloatingActionButton under the name the layouts use. */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionImageButton extends FloatingActionButton {
    public FloatingActionImageButton(Context context) {
        super(context);
    }

    public FloatingActionImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
