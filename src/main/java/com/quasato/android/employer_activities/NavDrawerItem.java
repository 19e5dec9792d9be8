/*
 * Holds a drawer row's title and icon resource id, both fixed in the constructor. The badge fields
 * are constants, so every instance reports the same count and visibility, and nothing in the class
 * can change them.
 */
package com.quasato.android.employer_activities;

/**
 * One drawer row: its title and icon resource. The counter badge is off (its text "0"), so
 * Nav_Drawer_List_EmployerAdapter hides it.
 */
public class NavDrawerItem {

    private final String title;
    private final int icon;
    private final String count = "0";
    private final boolean isCounterVisible = false;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean getCounterVisibility() {
        return isCounterVisible;
    }

    /**
     * Text of the counter badge; a String because it goes straight to TextView.setText.
     */
    public String getCount() {
        return count;
    }
}
