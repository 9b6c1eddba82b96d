/*
 * Holds one process-wide instance, created lazily by get(). Callers write and read its public
 * date, time, eight numeric time slots and reason fields directly, so every caller sees the same
 * values.
 */
package com.bravolio.kindergarten.util.bean;

public class ActivityDynamicModel {
    private static ActivityDynamicModel activityDynamicModel;

    public String date;
    public String time;
    public long time1;
    public long time2;
    public long time3;
    public long time4;
    public long time5;
    public long time6;
    public long time7;
    public long time8;
    public String reason;
    private ActivityDynamicModel() {

    }

    public static ActivityDynamicModel get() {
        if (activityDynamicModel == null) {
            synchronized (StudentInfo.class) {
                if (activityDynamicModel == null) {
                    activityDynamicModel = new ActivityDynamicModel();
                }
            }
        }
        return activityDynamicModel;
    }
}
