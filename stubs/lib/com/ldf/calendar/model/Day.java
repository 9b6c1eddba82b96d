// Stand-in for SuperCalendar's Day (com.ldf.calendar, library not served).
package com.ldf.calendar.model;

import com.ldf.calendar.component.State;

/**
 * One cell of a month grid: its date and how it shows (in the month, selected, or a day of the
 * month before or after).
 */
public class Day {

    private final State state;
    private final CalendarDate date;

    public Day(State state, CalendarDate date) {
        this.state = state;
        this.date = date;
    }

    public State getState() {
        return state;
    }

    public CalendarDate getDate() {
        return date;
    }
}
