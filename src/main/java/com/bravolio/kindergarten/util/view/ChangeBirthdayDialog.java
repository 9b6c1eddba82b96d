package com.bravolio.kindergarten.util.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.bravolio.kindergarten.R;

/**
 * Date wheel dialog. OK reports the picked date to the listener as plain numbers (month 1 to 12,
 * no zero padding) and closes; cancel only closes.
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
        if (mYear > 0) {
            mDatePicker.updateDate(mYear, mMonth - 1, mDay);
        }
        findViewById(R.id.tv_change_birth_ok).setOnClickListener(this);
        findViewById(R.id.tv_change_birth_cancel).setOnClickListener(this);
    }

    /**
     * The date the wheels start at; month is 1 to 12.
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
