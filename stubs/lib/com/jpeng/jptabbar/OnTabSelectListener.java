// Stand-in for JPTabBar's OnTabSelectListener (com.jpeng.jptabbar, library not served).
package com.jpeng.jptabbar;

/**
 * Told the index of the tab that became selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int index);
}
