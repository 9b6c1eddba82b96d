/*
 * One text-entry screen used in two modes, chosen by the "type" extra: "1" edits a relation name
 * and "2" edits a phone number. initViews sets the title and hint for the mode. WidgetClickAdd
 * trims the text, rejects empty input, and for phones also requires isCorrectPhone. It then
 * finishes with result 2 and "mBabyRelative", or result 6 and "telephone", for
 * AddAccountNumActivity to read. With any other type the add button does nothing, and initInjector
 * injects nothing.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 编辑亲属关系或者编辑手机号码
 */

public class EditTelephoneActivity extends BaseActivity {

    @BindView(R.id.et_add)
    EditText mEditAdd;
    /**
     * Read once in initViews and used again by WidgetClickAdd to choose the validation path.
     */
    private String mType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.edit_baby_name_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Null when the extra is absent. Comparing from the literal side avoids a
        // NullPointerException, and neither branch then runs.
        mType = getIntent().getStringExtra("type");
        if ("1".equals(mType)) {
            setTitle(getString(R.string.select_relative));
            mEditAdd.setHint("请输入亲属关系");
        } else if ("2".equals(mType)) {
            setTitle(getString(R.string.telephone));
            mEditAdd.setHint("请输入11位手机号码");
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if ("1".equals(mType)) {
            // Trimming first means whitespace-only input, such as three spaces, counts as empty.
            if (TextUtils.isEmpty(mEditAdd.getText().toString().trim())) {
                ToastUtils.showToast(getString(R.string.relativeship_not_empty));
            } else {
                bundle.putString("mBabyRelative", mEditAdd.getText().toString().trim());
                intent.putExtras(bundle);
                // Result 2 pairs with request 3 in AddAccountNumActivity; a different code would
                // drop the value.
                setResult(2, intent);
                finish();
            }
        }else if("2".equals(mType)){
            if (TextUtils.isEmpty(mEditAdd.getText().toString().trim())) {
                ToastUtils.showToast(getString(R.string.telephone_not_empty));
            } else {
                if (isCorrectPhone(mEditAdd.getText().toString().trim())) {
                    bundle.putString("telephone", mEditAdd.getText().toString().trim());
                    intent.putExtras(bundle);
                    // Result 6 pairs with request 5 in AddAccountNumActivity.
                    setResult(6, intent);
                    finish();
                }else{
                    ToastUtils.showToast(getString(R.string.telephone_not_exist));
                }
            }
        }
    }


    // 检测电话号码输入是否符合要求
    public static boolean isCorrectPhone(String inputText) {
        // Accepts exactly 11 digits whose first three are 13x, 14x, 15x, 17x or 18x. For example,
        // "13812345678" matches, but "16012345678", a 10-digit string or one with a "+86" prefix
        // does not. The pattern is compiled on every call.
        Pattern p = Pattern.compile("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(inputText);
        // matches() needs the whole string to fit, so trailing characters fail even without the
        // anchors.
        return m.matches();
    }

}
