/*
 * One text-entry screen reused for several edits, chosen by the "relative_iv_baby" intent extra.
 * Types 1 to 7 return the trimmed text to the caller as an activity result and close the screen.
 * Types 8 and 9 add or change a card number through the injected presenter. initViews reads the
 * extras, prefills the field and sets a per-type title, and WidgetClickAdd dispatches on the same
 * type. An unknown or missing type keeps the default title, and the add click then only logs.
 */
package com.bravolio.kindergarten.fragments.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerEditBabyNameComponent;
import com.bravolio.kindergarten.injector.modules.EditBabyNameModule;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.IEditBabyNamePresenter;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.ToastUtils;

/**
 * 设置宝宝的姓名（昵称）
 * 添加、修改卡号
 */

public class EditBabyNameActivity extends BaseActivity<IEditBabyNamePresenter> {
    /**
     * Compared against the strings "1" to "9"; the comparisons are written as "1".equals(type), so
     * a missing extra (null) matches no branch instead of throwing.
     */
    private String type;

    @BindView(R.id.et_add)
    EditText et_add;

    private String registerid;
    private String cid;
    private static final String TAG = "EditBabyNameActivity";

    @Override
    protected int attachLayoutRes() {
        return R.layout.edit_baby_name_activity;
    }

    @Override
    protected void initInjector() {
        DaggerEditBabyNameComponent.builder().applicationComponent(getAppComponent()).editBabyNameModule(new EditBabyNameModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("relative_iv_baby");
        // Used only as the last argument of changeIdCardNum in type 9.
        cid = getIntent().getStringExtra("id");
        registerid = getIntent().getStringExtra("registerid");


        // Prefills the field with the registerid extra; a caller that sends none gets an empty
        // field.
        et_add.setText(registerid);


        Log.i(TAG, "initData: tyoe" + type);
        if ("1".equals(type)) {
            setTitle(getString(R.string.setting_nickname));//设置昵称
        } else if ("2".equals(type)) {
            setTitle(getString(R.string.setting_antion));
        } else if ("3".equals(type)) {
            setTitle(getString(R.string.setting_address));
        } else if ("4".equals(type)) {
            setTitle(getString(R.string.setting_home_address));
        } else if ("5".equals(type)) {
            // Types 1 and 5 share this title but return different bundle keys and result codes.
            setTitle(getString(R.string.setting_nickname));
        } else if ("6".equals(type)) {
            setTitle(getString(R.string.personal_sign));
        } else if ("7".equals(type)) {
            setTitle(getString(R.string.setting_sexy));
        } else if ("8".equals(type)) {
            setTitle(getString(R.string.add_card));
            // Only type 8 sets this hint and a numeric keyboard; type 9 keeps the input type from
            // the layout.
            et_add.setHint("请输入10位卡号");
            et_add.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else if ("9".equals(type)) {
            setTitle(getString(R.string.change_card));
        }


    }

    @Override
    protected void updateViews(boolean isRefresh) {


    }

    @Override
    protected void WidgetClickOther(View view) {


    }

    @Override
    protected void WidgetClickAdd() {

        Log.i(TAG, "WidgetClick: contact" + et_add.getText().toString().trim());

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Each of types 1 to 7 stores the trimmed text under its own key, pairs it with its own
        // Constant result code and finishes. For example, type 2 with " abc " returns "abc" under
        // "antion" with SETTING_NATION_SAVE_SUCCESS.
        if ("1".equals(type)) {
            bundle.putString("nickname", et_add.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(Constant.SETTING_NAME_SAVE_SUCCESS, intent);
            finish();
        } else if ("2".equals(type)) {
            bundle.putString("antion", et_add.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(Constant.SETTING_NATION_SAVE_SUCCESS, intent);
            finish();
        } else if ("3".equals(type)) {
            bundle.putString("address", et_add.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(Constant.SETTING_ADDRESS_SAVE_SUCCESS, intent);
            finish();
        } else if ("4".equals(type)) {
            bundle.putString("home_address", et_add.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(Constant.SETTING_HOME_ADDRESS_SAVE_SUCCESS, intent);
            finish();
        } else if ("5".equals(type)) {
            bundle.putString("name", et_add.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(Constant.SETTING_PERSON_NAME_SAVE_SUCCESS, intent);
            finish();
        } else if ("6".equals(type)) {
            bundle.putString("personal_sign", et_add.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(Constant.SETTING_PERSONAL_SIGN_SAVE_SUCCESS, intent);
            finish();
        } else if ("7".equals(type)) {
            bundle.putString("mSexy", et_add.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(Constant.SETTING_SEXY_SAVE_SUCCESS, intent);
            finish();
        } else if ("8".equals(type)) {
            // Length is checked after trimming, so " 0123456789 " passes as ten digits while
            // "12345" shows the toast and sends nothing.
            if (et_add.getText().toString().trim().length() != 10) {
                ToastUtils.showToast("卡号不为10位,请重新输入");
            } else {
                // The literal "1" and "2" arguments are passed as they stand; the student and
                // school ids are read from User for this activity.
                mPresenter.addIdCardNum("1", User.getStudentId(EditBabyNameActivity.this), et_add.getText().toString().trim(), "2", User.getSchoolId(EditBabyNameActivity.this));
            }

        } else if ("9".equals(type)) {
            //修改卡号
            if (et_add.getText().toString().trim().length() != 10) {
                Toast.makeText(EditBabyNameActivity.this, "卡号不为10位,请重新输入", Toast.LENGTH_SHORT).show();
            } else {
                et_add.setMaxEms(10);

                // Reached only with exactly 10 characters after trimming; unlike types 1 to 7,
                // this branch does not finish the screen or set a result.
                mPresenter.changeIdCardNum("2", et_add.getText().toString().trim(), cid);

            }

        }


    }


}
