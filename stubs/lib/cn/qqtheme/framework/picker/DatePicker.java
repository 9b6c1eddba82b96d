// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker, library not served).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Year / month / day wheels (framework NumberPickers) limited to the range set by
 * setRangeStart/setRangeEnd; the content view is embedded by the caller, and getSelected*() give
 * the chosen date (month and day without zero padding).
 */
public class DatePicker {

    private final Activity activity;
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private boolean useWeight;
    private boolean resetWhileWheel = true;
    private LinearLayout contentView;
    private NumberPicker yearView, monthView, dayView;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Only applies to a picker shown as a dialog; this one is embedded. */
    public void setCanceledOnTouchOutside(boolean cancel) {
    }

    /** Wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Text after each wheel; empty for none. */
    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    /** Number of rows shown above and below the selection; the framework wheel always shows one. */
    public void setOffset(int offset) {
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        updateWheels();
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        updateWheels();
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        updateWheels();
    }

    /** Whether turning the year (month) wheel moves the lower wheels back to their first value. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    /** Wheel look; the framework wheel draws its own divider. */
    public void setDividerVisible(boolean visible) {
    }

    /** Wheel look; the framework wheel fades its own edges. */
    public void setShadowVisible(boolean visible) {
    }

    /** Wheel look; the framework wheel keeps its own row height. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return String.valueOf(selectedMonth);
    }

    public String getSelectedDay() {
        return String.valueOf(selectedDay);
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = new LinearLayout(activity);
            contentView.setOrientation(LinearLayout.HORIZONTAL);
            contentView.setGravity(Gravity.CENTER);
            yearView = addWheel(yearLabel);
            monthView = addWheel(monthLabel);
            dayView = addWheel(dayLabel);
            NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (picker == yearView) {
                        selectedYear = newVal;
                        if (resetWhileWheel) {
                            selectedMonth = 1;
                            selectedDay = 1;
                        }
                    } else if (picker == monthView) {
                        selectedMonth = newVal;
                        if (resetWhileWheel) {
                            selectedDay = 1;
                        }
                    } else {
                        selectedDay = newVal;
                    }
                    updateWheels();
                }
            };
            yearView.setOnValueChangedListener(listener);
            monthView.setOnValueChangedListener(listener);
            dayView.setOnValueChangedListener(listener);
            updateWheels();
        }
        return contentView;
    }

    private NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.addView(wheel, params);
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(label);
            contentView.addView(text);
        }
        return wheel;
    }

    /** Keeps the selection inside the range and the wheels' bounds and values in step with it. */
    private void updateWheels() {
        selectedYear = clamp(selectedYear, startYear, endYear);
        int minMonth = selectedYear == startYear ? startMonth : 1;
        int maxMonth = selectedYear == endYear ? endMonth : 12;
        selectedMonth = clamp(selectedMonth, minMonth, maxMonth);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        int minDay = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            maxDay = Math.min(maxDay, endDay);
        }
        selectedDay = clamp(selectedDay, minDay, maxDay);
        if (contentView != null) {
            setWheel(yearView, startYear, endYear, selectedYear);
            setWheel(monthView, minMonth, maxMonth, selectedMonth);
            setWheel(dayView, minDay, maxDay, selectedDay);
        }
    }

    private static void setWheel(NumberPicker wheel, int min, int max, int value) {
        // widen first so that the new bounds never cross the old ones
        wheel.setMinValue(Math.min(min, wheel.getMinValue()));
        wheel.setMaxValue(Math.max(max, wheel.getMaxValue()));
        wheel.setValue(value);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
