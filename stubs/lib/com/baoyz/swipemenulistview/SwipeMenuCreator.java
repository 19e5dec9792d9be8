/* Stand-in for the SwipeMenuListView library (not served on Maven Central): builds the menu of a row. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
