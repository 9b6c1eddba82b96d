/*
 * Month attendance bean from getDynamicData: one entry per date string with a flag. The date stays
 * raw text for callers to parse, and data is null when omitted.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 月考勤（kaoqin/stuMonth），flag：1 没打卡，2 已出勤
 */
public class ProCurMonthKaoqin {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private int flag;

        public String getDate() {
            return date;
        }

        public int getFlag() {
            return flag;
        }
    }
}
