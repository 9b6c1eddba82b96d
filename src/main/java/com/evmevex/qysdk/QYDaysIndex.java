package com.evmevex.qysdk;

/**
 * Days of a month that hold stored files; QYView.GetStoreFileIndex takes one of its days.
 */
public class QYDaysIndex {
    public static class Day {
    }
}
