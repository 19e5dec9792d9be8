/* Stand-in for the SwipeMenuListView library (not served on Maven Central): the items of one row's
   swipe menu, for the adapter view type of that row. */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final int viewType;
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    /**
     * Takes the view type directly, while the library's menu takes a `Context` instead.
     */
    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /** The adapter's getItemViewType for the row this menu belongs to. */
    public int getViewType() {
        return viewType;
    }
}
