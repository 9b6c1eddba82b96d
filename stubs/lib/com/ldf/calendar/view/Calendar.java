// Stand-in for SuperCalendar's Calendar view (com.ldf.calendar, library not served).
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

/**
 * One month page: a grid of 6 weeks x 7 days (Sunday first), each cell a copy of the day renderer.
 * Days of the months before and after fill the first and last weeks.
 */
public class Calendar extends ViewGroup {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final CalendarViewAdapter adapter;
    private final IDayRenderer[] cells = new IDayRenderer[ROWS * COLUMNS];
    private CalendarDate seedDate = new CalendarDate().firstDayOfMonth(0);

    public Calendar(Context context, CalendarViewAdapter adapter, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        for (int i = 0; i < cells.length; i++) {
            final IDayRenderer cell = renderer.copy();
            cells[i] = cell;
            View view = (View) cell;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar.this.adapter.selectDay(cellDay(cell));
                }
            });
            addView(view);
        }
    }

    /** The first day of the month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seed. */
    public void showMonth(CalendarDate seed) {
        seedDate = seed.firstDayOfMonth(0);
        refresh();
    }

    /** Lays out every cell again from the shown month, the selected day and the mark data. */
    public void refresh() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        // back to the Sunday that starts the first week
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        CalendarDate selected = adapter.getSelectedDate();
        int shownIndex = seedDate.getYear() * 12 + seedDate.getMonth();
        for (IDayRenderer cell : cells) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            int index = date.getYear() * 12 + date.getMonth();
            State state;
            if (index < shownIndex) {
                state = State.PAST_MONTH;
            } else if (index > shownIndex) {
                state = State.NEXT_MONTH;
            } else if (date.equals(selected)) {
                state = State.SELECT;
            } else {
                state = State.CURRENT_MONTH;
            }
            cell.setDay(new Day(state, date));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static Day cellDay(IDayRenderer cell) {
        return cell instanceof DayView ? ((DayView) cell).getDay() : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / COLUMNS;
        int cellHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) / ROWS : cellWidth;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(cellHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * cellWidth;
            int top = (i / COLUMNS) * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
