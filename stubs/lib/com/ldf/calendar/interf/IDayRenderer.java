// Stand-in for SuperCalendar's IDayRenderer (com.ldf.calendar, library not served).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.Day;

/**
 * Shows one day cell of the month grid. Each cell of each month page is a copy() of the renderer
 * handed to the CalendarViewAdapter.
 */
public interface IDayRenderer {

    /** Sets the day this cell shows and redraws it. */
    void setDay(Day day);

    /** Redraws the cell from its day. */
    void refreshContent();

    IDayRenderer copy();
}
