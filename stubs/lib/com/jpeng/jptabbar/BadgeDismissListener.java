// Stand-in for JPTabBar's BadgeDismissListener (com.jpeng.jptabbar, library not served).
package com.jpeng.jptabbar;

/**
 * Told the index of the tab whose badge was dismissed.
 */
public interface BadgeDismissListener {
    void onDismiss(int index);
}
