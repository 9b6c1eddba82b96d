/*
 * Single-day attendance bean returned by getDynamicRecoder: a code, a state, six punch times and a
 * reason. Every field except reason is a primitive, so an absent number reads as 0, which for a
 * time means not punched.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 当天考勤（kaoqin/StudentStatus），state 为 2 表示请假，time1~time6 为打卡时间（毫秒，0 表示未打卡）
 */
public class ProCurDayKaoqin {

    private int code;
    private int state;
    private long time1;
    private long time2;
    private long time3;
    private long time4;
    private long time5;
    private long time6;
    private String reason;

    public int getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public long getTime1() {
        return time1;
    }

    public long getTime2() {
        return time2;
    }

    public long getTime3() {
        return time3;
    }

    public long getTime4() {
        return time4;
    }

    public long getTime5() {
        return time5;
    }

    public long getTime6() {
        return time6;
    }

    public String getReason() {
        return reason;
    }
}
