// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker, library not served).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year / month / day wheels (framework NumberPickers) of equal width, without labels, limited to the
 * range set by setRangeStart/setRangeEnd; the content view is embedded by the caller, and
 * getSelected*() give the chosen date (month and day without zero padding). Turning a wheel keeps
 * the values of the others, within the range.
 */
public class DatePicker {

    private final Activity activity;
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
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

    /** The wheels always share the width equally. */
    public void setUseWeight(boolean useWeight) {
    }

    /** Text after each wheel; the app sets none, and the wheels show none. */
    public void setLabel(String year, String month, String day) {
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

    /** The app turns the reset off: turning the year or month wheel keeps the lower wheels' values. */
    public void setResetWhileWheel(boolean reset) {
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
            yearView = addWheel();
            monthView = addWheel();
            dayView = addWheel();
            NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (picker == yearView) {
                        selectedYear = newVal;
                    } else if (picker == monthView) {
                        selectedMonth = newVal;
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

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        contentView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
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
