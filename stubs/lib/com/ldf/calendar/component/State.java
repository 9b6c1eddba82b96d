// Stand-in for SuperCalendar's State (com.ldf.calendar, library not served).
package com.ldf.calendar.component;

/**
 * How a day cell shows: a day of the shown month, the selected day, or a day of the month before
 * (PAST_MONTH) or after (NEXT_MONTH) that fills the grid.
 */
public enum State {
    CURRENT_MONTH, SELECT, PAST_MONTH, NEXT_MONTH
}
