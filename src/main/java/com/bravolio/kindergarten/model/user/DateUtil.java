/*
 * Static helpers that turn epoch-millisecond times into display strings, convert one date pattern
 * to another, read the current calendar fields and build the student's age text. Each method
 * creates its own formatter or calendar, so calls share no formatter state. All patterns use the
 * device's default time zone and locale. The only input read from outside the arguments is the
 * birthday in StudentInfo, which getBirthDateMYD turns into text such as "今天我6岁2个月10天啦！".
 */
package com.bravolio.kindergarten.model.user;

import android.util.Log;

import com.bravolio.kindergarten.util.bean.StudentInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static final String TAG = "DateUtil";
    /**
     * 显示时间 yyyy-MM-dd  HH:mm
     */
    public static String getDate(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        // lastTime is unboxed here, so a null argument throws NullPointerException; the same holds
        // for every Long formatter below. A local time of 09:05 on 7 March 2024 gives "2024-03-07
        // 09:05", with two spaces between date and time.
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示时间 yyyy/MM/dd  HH:mm
     */
    public static String getDate_Two(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
        // The same moment gives "2024/03/07  09:05".
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示年月日 yyyy-MM-dd
     */
    public static String getDateY(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        // 7 March 2024 gives "2024-03-07".
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示年月日 yyyy-MM-dd
     */
    public static String getDateYMD(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(lastTime);
        return sdr.format(date);
    }


    /**
     * 显示年月日 yyyy/MM/dd
     */
    public static String getDateYMDTypeOne(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示时分 HH:mm
     */
    public static String getDateT(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        // Uses the 24-hour clock with padding: 21:05 gives "21:05" and 09:05 gives "09:05".
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示时分 HHmm
     */
    public static String getDateT1(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("HHmm");
        // Digits only, zero-padded: 09:05 gives "0905".
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示月 日 MM月dd日
     */
    public static String getDateMD(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日");
        // Both parts are zero-padded: 7 March gives "03月07日".
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示年月日 yyyyMMdd
     */
    public static String getDateYl(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyyMMdd");
        // 7 March 2024 gives "20240307", which sorts correctly as text.
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示年 月
     */
    public static String getDateM(String lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM");
        // Takes the milliseconds as decimal text. Anything Long.parseLong rejects, null included,
        // throws NumberFormatException. "0" gives "1970-01" in zones at or east of UTC.
        Date date = new Date(Long.parseLong(lastTime));
        return sdr.format(date);
    }

    /**
     * 显示月日 时分
     */
    public static String getDateMh(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd  HH:mm");
        // Drops the year: "03-07  09:05".
        Date date = new Date(lastTime);
        return sdr.format(date);
    }

    /**
     * 显示年月日 yyyy.MM.dd
     */
    public static String getDate_one(Long lastTime) {
        // 格式化时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
        // 7 March 2024 gives "2024.03.07"; changeTimeType relies on this pattern.
        Date date = new Date(lastTime);
        return sdr.format(date);
    }


    /**
     * 把 yyyy-MM-dd 转为 yyyy.MM.dd
     */
    public static String changeTimeType(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            // The default parser is lenient: it accepts unpadded fields and ignores text after the
            // day, so "2024-3-7" and "2024-03-07 10:00" both give "2024.03.07".
            date = formatter.parse(time);
        } catch (ParseException e1) {
            e1.printStackTrace();
            // Text in another form is shown as it came.
            return time;
        }
        return getDate_one(date.getTime());

    }


    /**
     * 返回固定时间 2016-09-27 10:00:00 的毫秒数
     */
    public static Long changeTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = "2016-09-27 10:00:00";
        Date date = null;
        try {
            // The fixed text is read in the device's default zone, so the returned milliseconds
            // differ between zones for the same wall-clock time.
            date = formatter.parse(time);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        return date.getTime();
    }

    /**
     * 获取日期是星期几（周日为0）
     */
    public static int getWeekOfDate(Date date) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one indexes this identity
        // table, so Sunday gives 0 and Saturday gives 6.
        int[] weekOfDays = {0, 1, 2, 3, 4, 5, 6};
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) {
            calendar.setTime(date);
        }
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];

    }

    /**
     * Returns today shifted by distanceDay days as yyyy-MM-dd, with negative values going back.
     * Calendar is lenient, so a DATE past the month's end or below 1 rolls into the neighbouring
     * month: on 1 March 2024, -1 gives "2024-02-29".
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");

        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);

        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // Formatting and then parsing yields midnight of the shifted day, which formats back
            // to the same date.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    /**
     * 获取日期的小时（0点按1计）
     */
    public static int getHourOfDate(Date date) {
        // HOUR_OF_DAY h (0 to 23) reads index h-1 of this table, which holds h, so hours 1 to 23
        // come back unchanged. Hour 0 is clamped to index 0 and returns 1. For example, 14:30
        // gives 14 and 00:20 gives 1.
        int[] hourOfDays = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 0};
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        //小时
        Log.i(TAG, "getHourOfDate: hour = " + calendar.get(Calendar.HOUR_OF_DAY));
        //分钟
        Log.i(TAG, "getHourOfDate: min = " + calendar.get(Calendar.MINUTE));
        //小时
        Log.i(TAG, "getHourOfDate: min = " + calendar.get(Calendar.HOUR));
        int w = calendar.get(Calendar.HOUR_OF_DAY) - 1;
        if (w < 0) {
            w = 0;
        }
        return hourOfDays[w];

    }

    /**
     * 获取当前是星期几（周日为7）
     */
    public static int getDayOfWeek() {
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        int w;
        int x = cal.get(Calendar.DAY_OF_WEEK);
        // Monday (2) through Saturday (7) map to 1 through 6 by subtracting one, and Sunday (1)
        // maps to 7, so the week runs from Monday=1 to Sunday=7.
        if (x != Calendar.SUNDAY) {
            w = x - 1;
        } else {
            w = 7;
        }
        return w;
    }

    /**
     * 获取年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);//年
    }

    /**
     * 获取月份
     */
    public static int getMonth() {
        // Calendar.MONTH is zero-based, so January returns 1 and December returns 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//天
    }

    /**
     * Builds the age text from StudentInfo's birthday, in milliseconds, measured against the
     * current time. If the birthday lies in the future, age, month and day all stay 0, giving
     * "今天我0岁0个月0天啦！".
     */
    public static String getBirthDateMYD() {
        int age = 0;
        int month = 0;
        int day = 0;
        Calendar cal = Calendar.getInstance();
        Date birthDate = new Date(StudentInfo.get().getBirthday());

        Date currDate = new Date(System.currentTimeMillis());
        // 年、月、日分开计算
        cal.setTime(currDate);
        int yearNow = cal.get(Calendar.YEAR);
        // monthNow and birthMonth are zero-based (January is 0), while the day values are 1-based.
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDate);
        int birthYear = cal.get(Calendar.YEAR);
        int birthMonth = cal.get(Calendar.MONTH);
        int birthDay = cal.get(Calendar.DAY_OF_MONTH);

        int differ = yearNow - birthYear;
        if (birthDate.getTime() <= currDate.getTime()) {
            // First estimate of whole years: elapsed whole days divided by 365, truncated. Born
            // 2018-03-10, on 2024-05-20 that is 2263 days, so 6. This equals differ, and month 4-2
            // with day 20-10 gives 6岁2个月10天.
            age = (int) ((currDate.getTime() - birthDate.getTime()) / 1000 / 60 / 60 / 24 / 365);
            // Age equal to the calendar-year difference means this year's birthday has been
            // reached, or is no more days ahead than the leap days counted; an age above it, that
            // next year's is. The age is then the difference; month and day are differences, a
            // negative day borrowing the previous month's length and a negative month a year.
            if (differ <= age) {
                age = differ;
                month = monthNow - birthMonth;
                day = dayNow - birthDay;
                // Example: born 2018-03-25, on 2024-05-20, day is 20-25 = -5. April has 30 days,
                // so day becomes 25 and month becomes 2-1 = 1, giving 6岁1个月25天.
                if (day < 0) {
                    cal.setTime(currDate);
                    cal.add(Calendar.MONTH, -1);
                    month--;
                    day += cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                // Example: born 2018-05-22 at midnight, on 2024-05-20, 2190 days gives age 6,
                // equal to differ. Day -2 becomes 28 and month drops to -1, which wraps to 11 with
                // age 5: 5岁11个月28天.
                if (month < 0) {
                    month += 12;
                    age--;
                }
                System.out.println(month);
                System.out.println(day);
            } else if (differ > age) {
                // Gregorian leap-year test on the current year: divisible by 4 but not by 100, or
                // divisible by 400. It chooses 29 over 28 as the length borrowed when monthNow is
                // 2.
                if ((yearNow % 4 == 0) && (yearNow % 100 != 0) || (yearNow % 400 == 0)) {
                    //闰年

                    if (monthNow - 1 > birthMonth) {
                        if (dayNow < birthDay) {
                            month = monthNow - birthMonth;
                            if (monthNow == 2) {//闰年2月
                                // When dayNow < birthDay, a month's length is borrowed so the day
                                // count is taken across the month boundary: the previous month's,
                                // whose one-based number is the zero-based monthNow, 0 standing
                                // for December.
                                day = dayNow + 29 - birthDay;
                            } else if (monthNow == 1 || monthNow == 3 || monthNow == 5 || monthNow == 7 || monthNow == 8 || monthNow == 10 || monthNow == 0) {//31天的月份
                                day = dayNow + 31 - birthDay;
                            } else if (monthNow == 4 || monthNow == 6 || monthNow == 9 || monthNow == 11) {//30天的月份
                                day = dayNow + 30 - birthDay;
                            }
                        }
                    } else if (monthNow == birthMonth) {
                        if (dayNow < birthDay) {
                            month = monthNow + 11 - birthMonth;
                            if (monthNow == 2) {//闰年2月
                                day = dayNow + 29 - birthDay;
                            } else if (monthNow == 1 || monthNow == 3 || monthNow == 5 || monthNow == 7 || monthNow == 8 || monthNow == 10 || monthNow == 0) {//31天的月份
                                day = dayNow + 31 - birthDay;
                            } else if (monthNow == 4 || monthNow == 6 || monthNow == 9 || monthNow == 11) {//30天的月份
                                day = dayNow + 30 - birthDay;
                            }
                        }
                    } else if (monthNow < birthMonth) {
                        if (dayNow >= birthDay) {
                            month = monthNow + 12 - birthMonth;
                            day = dayNow - birthDay;
                        } else if (dayNow < birthDay) {
                            // The day has not come round yet, so one month fewer is counted and a
                            // month's length is added to the negative day difference.
                            month = monthNow + 11 - birthMonth;
                            if (monthNow == 2) {//闰年2月
                                day = dayNow + 29 - birthDay;
                            } else if (monthNow == 1 || monthNow == 3 || monthNow == 5 || monthNow == 7 || monthNow == 8 || monthNow == 10 || monthNow == 0) {//31天的月份
                                day = dayNow + 31 - birthDay;
                            } else if (monthNow == 4 || monthNow == 6 || monthNow == 9 || monthNow == 11) {//30天的月份
                                day = dayNow + 30 - birthDay;
                            }
                        }
                    }
                } else {
                    // The common-year arm mirrors the leap-year one, borrowing 28 days instead of
                    // 29 when monthNow is 2.
                    if (monthNow - 1 > birthMonth) {
                        if (dayNow < birthDay) {
                            if (monthNow == 2) {//平年2月
                                day = dayNow + 28 - birthDay;
                                month = monthNow - birthMonth;
                            } else if (monthNow == 1 || monthNow == 3 || monthNow == 5 || monthNow == 7 || monthNow == 8 || monthNow == 10 || monthNow == 0) {//31天的月份
                                day = dayNow + 31 - birthDay;
                                month = monthNow - birthMonth;
                            } else if (monthNow == 4 || monthNow == 6 || monthNow == 9 || monthNow == 11) {//30天的月份
                                day = dayNow + 30 - birthDay;
                                month = monthNow - birthMonth;
                            }
                        }
                    } else if (monthNow == birthMonth) {
                        if (dayNow < birthDay) {
                            if (monthNow == 2) {//平年2月
                                day = dayNow + 28 - birthDay;
                                month = monthNow + 11 - birthMonth;
                            } else if (monthNow == 1 || monthNow == 3 || monthNow == 5 || monthNow == 7 || monthNow == 8 || monthNow == 10 || monthNow == 0) {//31天的月份
                                day = dayNow + 31 - birthDay;
                                month = monthNow + 11 - birthMonth;
                            } else if (monthNow == 4 || monthNow == 6 || monthNow == 9 || monthNow == 11) {//30天的月份
                                day = dayNow + 30 - birthDay;
                                month = monthNow + 11 - birthMonth;
                            }

                        }
                    } else if (monthNow < birthMonth) {
                        if (dayNow >= birthDay) {
                            month = monthNow + 12 - birthMonth;
                            day = dayNow - birthDay;
                        } else if (dayNow < birthDay) {
                            month = monthNow + 11 - birthMonth;
                            if (monthNow == 2) {//平年2月
                                day = dayNow + 28 - birthDay;
                            } else if (monthNow == 1 || monthNow == 3 || monthNow == 5 || monthNow == 7 || monthNow == 8 || monthNow == 10 || monthNow == 0) {//31天的月份
                                day = dayNow + 31 - birthDay;
                            } else if (monthNow == 4 || monthNow == 6 || monthNow == 9 || monthNow == 11) {//30天的月份
                                day = dayNow + 30 - birthDay;
                            }
                        }
                    }
                }
            }
        }
        // The numbers are concatenated without padding, as in "今天我5岁8个月10天啦！".
        return "今天我" + age + "岁" + month + "个月" + day + "天啦！";
    }
}
