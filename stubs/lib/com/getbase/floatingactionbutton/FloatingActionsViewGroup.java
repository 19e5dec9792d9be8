/* Stand-in for FloatingActionsViewGroup (a name not in the served com.getbase:floatingactionbutton):
   the served FloatingActionsMenu under the name the layouts use. */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionsViewGroup extends FloatingActionsMenu {
    public FloatingActionsViewGroup(Context context) {
        super(context);
    }

    public FloatingActionsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionsViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
