/*
 * Date dialog: setDate may be called before or after the dialog is shown, since it stores the date
 * in fields that onCreate applies and also updates the picker if it already exists. Both buttons
 * route to onClick, which reports the picker's date only for the OK button and then dismisses in
 * every case.
 */
package com.bravolio.kindergarten.util.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.bravolio.kindergarten.R;

/**
 * 选择日期对话框：确定时把选中的年、月（1~12）、日以不补零的数字回调给监听并关闭，取消只关闭
 */
public class ChangeBirthdayDialog extends Dialog implements View.OnClickListener {

    private DatePicker mDatePicker;
    private int mYear;
    private int mMonth;
    private int mDay;
    private OnBirthListener mOnBirthListener;

    public ChangeBirthdayDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_birth);
        mDatePicker = (DatePicker) findViewById(R.id.dp_change_birth);
        // mYear stays 0 until setDate runs, so without that call the picker keeps its own default
        // date.
        if (mYear > 0) {
            // DatePicker months are 0-based, so the stored 1..12 month is shifted down; month 1
            // becomes 0.
            mDatePicker.updateDate(mYear, mMonth - 1, mDay);
        }
        findViewById(R.id.tv_change_birth_ok).setOnClickListener(this);
        findViewById(R.id.tv_change_birth_cancel).setOnClickListener(this);
    }

    /**
     * 初始日期，month 为 1~12
     */
    public void setDate(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        if (mDatePicker != null) {
            mDatePicker.updateDate(year, month - 1, day);
        }
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        mOnBirthListener = onBirthListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_change_birth_ok && mOnBirthListener != null) {
            // clearFocus commits a value still being typed into the picker's fields, so getYear,
            // getMonth and getDayOfMonth return it.
            mDatePicker.clearFocus();
            mOnBirthListener.onClick(String.valueOf(mDatePicker.getYear()),
                    String.valueOf(mDatePicker.getMonth() + 1), String.valueOf(mDatePicker.getDayOfMonth()));
        }
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }
}
