// Stand-in for SwipeMenuListView's SwipeMenuCreator (the library is not to be had here).
package com.baoyz.swipemenulistview;

/**
 * Fills the swipe menu of a row; called once for each row view the list creates.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
