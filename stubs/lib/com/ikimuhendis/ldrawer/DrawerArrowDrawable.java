/* Stand-in for the LDrawer library's DrawerArrowDrawable (not served on Maven Central): appcompat's
   DrawerArrowDrawable, pointing its arrow by the subclass's isLayoutRtl(). */
package com.ikimuhendis.ldrawer;

import android.content.Context;
import android.graphics.Canvas;

public abstract class DrawerArrowDrawable extends android.support.v7.graphics.drawable.DrawerArrowDrawable {

    public DrawerArrowDrawable(Context context) {
        super(context);
    }

    public abstract boolean isLayoutRtl();

    @Override
    public void draw(Canvas canvas) {
        setDirection(isLayoutRtl() ? ARROW_DIRECTION_RIGHT : ARROW_DIRECTION_LEFT);
        super.draw(canvas);
    }
}
