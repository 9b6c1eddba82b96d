// Stand-in for SuperCalendar's CalendarAttr (com.ldf.calendar, library not served).
package com.ldf.calendar.component;

/**
 * Calendar settings; only the month layout is offered.
 */
public class CalendarAttr {

    public enum CalendayType {
        MONTH
    }
}
