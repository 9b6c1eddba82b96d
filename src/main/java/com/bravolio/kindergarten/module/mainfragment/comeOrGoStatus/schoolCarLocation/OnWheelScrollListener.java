package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.schoolCarLocation;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when wheel view is started to scroll:
 * <li> drag the wheel view
 * <li> scroll the wheel
 * <p>The onScrollingFinished() method is called when wheel view is stopped:
 * <li> after dragging view
 * <li> after scrolling the wheel
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingFinished(WheelView wheel);
}
