/* Stand-in for the LDrawer library's ActionBarDrawerToggle (not served on Maven Central): appcompat's
   ActionBarDrawerToggle showing the given DrawerArrowDrawable; onDrawerOpened/Closed/Slide,
   syncState and onConfigurationChanged are appcompat's. */
package com.ikimuhendis.ldrawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

public class ActionBarDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
            DrawerArrowDrawable drawerArrow, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        setDrawerArrowDrawable(drawerArrow);
    }
}
