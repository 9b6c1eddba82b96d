/*
 * Screen for recording one height or weight value, with a date, for the current student. The "tag"
 * extra, "1" for height or "2" for weight, picks the title, unit, prompt and image, and is sent
 * unchanged as the entry type. A date picker is embedded in the page. WidgetClickAdd checks the
 * number field, reads the picked date and hands everything to the injected presenter, which calls
 * addSuccess when the server accepts the entry.
 */
package com.bravolio.kindergarten.module.growfragment.wheight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerSetHweightComponent;
import com.bravolio.kindergarten.injector.modules.SetHweightModule;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.StatusBarUtil;
import com.bravolio.kindergarten.utils.ToastUtils;

import java.util.Calendar;

/**
 * @desc 记录身高和体重的界面
 */
public class SetHWeightActivity extends BaseActivity<ISetHWeightPresenter> implements ISetHweightView {

    @BindView(R.id.edt_num)
    EditText mEditNum;
    @BindView(R.id.iv_set_hweight)
    ImageView mIvSetHweight;
    @BindView(R.id.tv_input_wheight)
    TextView mTvInputWheight;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    /*日期控件*/
    @BindView(R.id.wheelview_container)
    ViewGroup mFrameLayout;
    /*日期控件对象*/
    private DatePicker mPicker;
    /*通过tag区分身高与体重*/
    private String mTag;

    /**
     * Captured once when the activity is created. Month gets 1 added because Calendar.MONTH counts
     * from 0, so these fields hold today's date in the form the picker expects for preselection.
     */
    Calendar calendar = Calendar.getInstance();
    int years = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DATE);

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sethweight;
    }

    @Override
    protected void initInjector() {
        DaggerSetHweightComponent.builder()
                .applicationComponent(getAppComponent())
                .setHweightModule(new SetHweightModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTag = getIntent().getStringExtra("tag");
        // With any tag other than "1" or "2" the layout keeps its defaults, and an empty value
        // later shows no warning.
        if ("1".equals(mTag)) {
            setTitle(getString(R.string.record_height));
            mTvUnit.setText("cm");
            mTvInputWheight.setText(getString(R.string.input_height));
            mIvSetHweight.setImageResource(R.drawable.iv_height_standard);
        } else if ("2".equals(mTag)) {
            setTitle(getString(R.string.record_weight));
            mTvUnit.setText("kg");
            mTvInputWheight.setText(getString(R.string.input_weight));
            mIvSetHweight.setImageResource(R.drawable.iv_weight_standard);
        }
        /*显示日期控件*/
        showDatePicker();
    }


    /**
     * Builds the picker and adds its content view to wheelview_container, so the wheels stay
     * inside the page rather than in a dialog. mPicker must exist before WidgetClickAdd reads the
     * selection.
     */
    private void showDatePicker() {
        mPicker = new DatePicker(this);
        mPicker.setCanceledOnTouchOutside(true);
        mPicker.setUseWeight(true);
        mPicker.setLabel("", "", "");
        mPicker.setOffset(2);
        mPicker.setRangeEnd(2999, 12, 31);
        mPicker.setRangeStart(1999, 1, 1);
        mPicker.setSelectedItem(years, month, day);
        mPicker.setResetWhileWheel(false);
        mPicker.setDividerVisible(false);//设置横线不显示
        mPicker.setShadowVisible(false);//设置阴影不显示
        mPicker.setLineSpaceMultiplier(2.0f);//设置间距为2.0倍
        /*显示控件*/
        mFrameLayout.addView(mPicker.getContentView());

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    /*添加数据*/
    @Override
    protected void WidgetClickAdd() {
        // The value is trimmed before both the check and the request, so input made only of spaces
        // counts as empty and "  12.5 " is sent as "12.5". It is not checked to be a number.
        if (mEditNum.getText().toString().trim().isEmpty()) {
            if ("1".equals(mTag)) {
                ToastUtils.showToast("身高不能为空");
            } else if ("2".equals(mTag)) {
                ToastUtils.showToast("体重不能为空");
            }
        } else {
            // Year, month and day as the picker returns them, joined by hyphens in that order.
            String foundTime = mPicker.getSelectedYear() + "-" + mPicker.getSelectedMonth() + "-" + mPicker.getSelectedDay();
            mPresenter.addHeight(User.getSchoolId(SetHWeightActivity.this), User.getStudentId(SetHWeightActivity.this), mTag, mEditNum.getText().toString().trim(), foundTime);
        }
    }

    @Override
    public void addSuccess() {
        // Result code 8 tells the opening screen that an entry was added. The toast still shows
        // because finish does not stop this method.
        setResult(8);
        finish();
        ToastUtils.showToast("添加成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
