/*
 * Turns a date written in the Chinese year-month-day-hour-minute-second pattern into whole seconds
 * since the epoch, as a decimal string. The date is read in the device's default time zone.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.schoolCarLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 把 "2017年3月5日00时00分00秒" 这样的日期转成秒级时间戳（十进制字符串）
     */
    public static String getTimeToStamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that does not match the pattern yields "0".
            return "0";
        }
        return String.valueOf(date.getTime() / 1000);
    }
}
