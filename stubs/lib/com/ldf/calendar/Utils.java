// Stand-in for SuperCalendar's Utils (com.ldf.calendar, library not served).
package com.ldf.calendar;

import java.util.HashMap;

/**
 * Holds the calendar's mark data: date strings ("yyyy-M-d", as CalendarDate.toString()) mapped to a
 * mark value the day renderer interprets.
 */
public final class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }
}
