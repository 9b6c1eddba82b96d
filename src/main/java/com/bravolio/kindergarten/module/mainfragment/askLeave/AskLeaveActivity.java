/*
 * Leave request screen. The user picks a start date and an end date from two date dialogs, types a
 * reason, and confirms in a dialog; the presenter then sends the request with the saved student
 * and user ids. Both dates start as today, written as "year-month-day" without zero padding, and
 * each dialog accepts only a date no earlier than today. The add action starts this flow; the
 * presenter shows loading, reports the result and finishes this activity on success.
 */
package com.bravolio.kindergarten.module.mainfragment.askLeave;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerAskLeaveComponent;
import com.bravolio.kindergarten.injector.modules.AskLeaveModule;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.view.ChangeBirthDialog;
import com.bravolio.kindergarten.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class AskLeaveActivity extends BaseActivity<IAskLeavePresenter> {
    private static final String TAG = AskLeaveActivity.class.getSimpleName();

    @BindView(R.id.tv_apply_leave)
    TextView tv_apply_leave;
    @BindView(R.id.tv_apply_leave_endate)
    TextView tv_apply_leave_endate;
    @BindView(R.id.editText_reason)
    EditText text_reason;

    /**
     * These values are read once, when the activity object is created, so "today" is fixed at
     * construction. Calendar.MONTH counts from 0, so a raw value of 2 is stored as month 3.
     */
    Calendar calendar = Calendar.getInstance();//获取日历对象的实例
    int years = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * date and mEndDate both start as today, so a request can be sent without opening either
     * dialog.
     */
    String date = years + "-" + month + "-" + day;
    String mEndDate = years + "-" + month + "-" + day;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_askleave;
    }

    @Override
    protected void initInjector() {
        DaggerAskLeaveComponent.builder()
                .applicationComponent(getAppComponent())
                .askLeaveModule(new AskLeaveModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.askLeave));
        // Both labels show the same unpadded string for today, matching the initial date and
        // mEndDate.
        tv_apply_leave.setText(years + "-" + month + "-" + day);
        tv_apply_leave_endate.setText(years + "-" + month + "-" + day);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.iv_apply_leave_date, R.id.iv_apply_leave_enddate})
    @Override
    protected void WidgetClickOther(View v) {
        switch (v.getId()) {
            case R.id.iv_apply_leave_date:
                // A new dialog is built on every tap and preset to today from DateUtil. The
                // listener is attached after show(), and the picked values arrive as strings that
                // are parsed for each check.
                final ChangeBirthDialog mChangeBirthDialog = new ChangeBirthDialog(this);
                mChangeBirthDialog.setDate(DateUtil.getYear(),
                        DateUtil.getMonth(), DateUtil.getDay());
                mChangeBirthDialog.show();
                mChangeBirthDialog
                        .setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                            @Override
                            public void onClick(String year, String month, String day) {
                                // A pick is rejected if it has the same year and an earlier month,
                                // an earlier year, or the same year and month with an earlier day.
                                // For example, with today at year Y, month 3, day 5: Y-2-20 fails
                                // the month check, Y-3-4 fails the day check, and both Y-3-5 and
                                // (Y+1)-1-1 are accepted.
                                if (Integer.parseInt(year) == years && Integer.parseInt(month) < AskLeaveActivity.this.month) {
                                    ToastUtils.showToast("月份不能比当前月份小");
                                } else if (Integer.parseInt(year) < years || Integer.parseInt(year) == years && Integer.parseInt(month) == AskLeaveActivity.this.month && Integer.parseInt(day) < AskLeaveActivity.this.day) {
                                    ToastUtils.showToast("日期不能比当前日期小");
                                } else {
                                    // Only an accepted pick overwrites date and its label; after a
                                    // rejected pick the previous value stays.
                                    date = year + "-" + month + "-" + day;
                                    tv_apply_leave.setText(date);
                                    ToastUtils.showToast(year + "-" + month + "-" + day);
                                }

                            }
                        });
                break;
            case R.id.iv_apply_leave_enddate:
                // Applies the same checks against today as the start date; an accepted pick sets
                // mEndDate and its label.
                final ChangeBirthDialog mChangeBirthDialog1 = new ChangeBirthDialog(this);
                mChangeBirthDialog1.setDate(DateUtil.getYear(),
                        DateUtil.getMonth(), DateUtil.getDay());
                mChangeBirthDialog1.show();
                mChangeBirthDialog1
                        .setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                            @Override
                            public void onClick(String year, String month, String day) {
                                if (Integer.parseInt(year) == years && Integer.parseInt(month) < AskLeaveActivity.this.month) {
                                    ToastUtils.showToast("月份不能比当前月份小");
                                } else if (Integer.parseInt(year) < years || Integer.parseInt(year) == years && Integer.parseInt(month) == AskLeaveActivity.this.month && Integer.parseInt(day) < AskLeaveActivity.this.day) {
                                    ToastUtils.showToast("日期不能比当前日期小");
                                } else {
                                    mEndDate = year + "-" + month + "-" + day;
                                    tv_apply_leave_endate.setText(mEndDate);
                                    ToastUtils.showToast(year + "-" + month + "-" + day);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {
        // The add action starts the leave flow through askleave.
        askleave();
    }

    private void askleave() {
        final String reason = text_reason.getText().toString();


        // The reason is checked without trimming, so a reason made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast("请填写请假的原因！");
        } else {
            if (TextUtils.isEmpty(date)) {
                date = DateUtil.getDate(new Date().getTime());//默认时间
            }
            if (TextUtils.isEmpty(mEndDate)) {
                mEndDate = DateUtil.getDate(new Date().getTime());
            }
            // In the confirmation dialog, tapping outside it or tapping cancel just dismisses it;
            // ok sends the request and then dismisses it.
            final Dialog dialog = new Dialog(this, R.style.dialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
            dialog.setContentView(contentView);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            TextView ok = (TextView) contentView.findViewById(R.id.button_ok);
            TextView cacel = (TextView) contentView.findViewById(R.id.button_cacel);
            TextView dialoag = (TextView) contentView.findViewById(R.id.textView_dialoag);
            dialoag.setText("确定要请假吗？");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // date and mEndDate are read when ok is tapped, while reason keeps the value
                    // captured before the dialog was shown.
                    mPresenter.askLeave(AskLeaveActivity.this, date, User.getStudentId(AskLeaveActivity.this), reason, User.getUserId(AskLeaveActivity.this), mEndDate);
                    dialog.dismiss();
                }
            });
            cacel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }


}
