// Stand-in for SuperCalendar's OnSelectDateListener (com.ldf.calendar, library not served).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/**
 * Told when a day is tapped; offset is -1 when the tapped day belongs to the month before the shown
 * one and 1 when it belongs to the month after.
 */
public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
