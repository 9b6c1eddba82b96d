/*
 * Lets the user pick the baby's sex from a radio group and returns the choice to the calling
 * activity. initWidget looks up the views and initData sets the title and save label.
 * initWidgetClick registers this activity for back and save clicks and stores the checked button's
 * text in mSexy on each change. Saving puts mSexy into the result intent and finishes; back
 * finishes without setting a result.
 */
package com.bravolio.kindergarten.module.myfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.base.activity.BaseActivity;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;

/**
 * 类描述：编辑宝宝性别
 */
public class EditBabySexyActivity extends BaseActivity {

    private static final String TAG = "EditBabySexyActivity";
    private TextView tv_back;
    private TextView tv_title;
    private TextView fill_add;
    private RadioGroup radio_gp;
    /**
     * Label of the checked radio button; it stays null until the user checks one, so saving first
     * sends a null value.
     */
    String mSexy;

    @Override
    public void onRoot(Bundle savedInstanceState) {
        setContentView(R.layout.edit_baby_sexy_activity);
    }

    @Override
    public void initWidget() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fill_add = (TextView) findViewById(R.id.fill_add);
        radio_gp = (RadioGroup) findViewById(R.id.radio_gp);

    }

    @Override
    public void initData() {
        tv_title.setText(getString(R.string.sexy));
        fill_add.setText(getString(R.string.save));
    }

    @Override
    public void initWidgetClick() {
        tv_back.setOnClickListener(this);
        fill_add.setOnClickListener(this);
        // 绑定一个匿名监听器
        radio_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取用户选中的单选按钮
                int radioButtonId = group.getCheckedRadioButtonId();
                // 根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                Log.i(TAG, "onCheckedChanged: rb" + rb.getText());
                // getText returns a CharSequence, and this cast only works while the label is a
                // plain String; the label shown is the value that is returned.
                mSexy = (String) rb.getText();
            }
        });
    }

    @Override
    public void WidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                EditBabySexyActivity.this.finish();
                break;
            case R.id.fill_add:
                // The choice travels in a Bundle, and the result code is the app constant rather
                // than RESULT_OK.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putString("mSexy", mSexy);
                intent.putExtras(bundle);
                // The caller has to match SETTING_SEXY_SAVE_SUCCESS and read the value under the "mSexy" key.
                setResult(Constant.SETTING_SEXY_SAVE_SUCCESS, intent);
                EditBabySexyActivity.this.finish();
                break;
        }
    }
}
