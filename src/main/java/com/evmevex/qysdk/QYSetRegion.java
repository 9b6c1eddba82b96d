/*
 * Carries the rectangle a device view receives in onSetRegion, as four independent int
 * coordinates. Nothing here checks that the left-top corner really lies above and to the left of
 * the right-bottom one. Each coordinate reads 0 until it is set.
 */
package com.evmevex.qysdk;

/**
 * A rectangle given by its left-top and right-bottom corners.
 */
public class QYSetRegion {
    private int leftTopRegionX;
    private int leftTopRegionY;
    private int rightBottomRegionX;
    private int rightBottomRegionY;

    public int getLeftTopRegionX() {
        return leftTopRegionX;
    }

    public void setLeftTopRegionX(int leftTopRegionX) {
        this.leftTopRegionX = leftTopRegionX;
    }

    public int getLeftTopRegionY() {
        return leftTopRegionY;
    }

    public void setLeftTopRegionY(int leftTopRegionY) {
        this.leftTopRegionY = leftTopRegionY;
    }

    public int getRightBottomRegionX() {
        return rightBottomRegionX;
    }

    public void setRightBottomRegionX(int rightBottomRegionX) {
        this.rightBottomRegionX = rightBottomRegionX;
    }

    public int getRightBottomRegionY() {
        return rightBottomRegionY;
    }

    public void setRightBottomRegionY(int rightBottomRegionY) {
        this.rightBottomRegionY = rightBottomRegionY;
    }
}
