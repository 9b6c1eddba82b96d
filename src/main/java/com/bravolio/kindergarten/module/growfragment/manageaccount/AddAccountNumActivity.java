/*
 * A screen that collects a relation name and a phone number, then asks the presenter to add them
 * as a family account for the stored student. Each value comes from EditTelephoneActivity, opened
 * with type "1" and request 3 for the relation, or type "2" and request 5 for the phone. The
 * editor returns result 2 or 6, and onActivityResult stores and shows the value. The add button
 * sends only after both fields are set. The presenter is injected through a Dagger component built
 * with AddAccountModule(this).
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerAddAccountComponent;
import com.bravolio.kindergarten.injector.modules.AddAccountModule;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.ToastUtils;

public class AddAccountNumActivity extends BaseActivity<IAddStudentRelative>{

    private static final String TAG = "AddAccountNumActi";

    @BindView(R.id.tv_relativeship)
    TextView mTvRelativeShip;
    @BindView(R.id.tv_telephone)
    TextView mTvTelePhone;
    @BindView(R.id.relativelayout_relativeship)
    RelativeLayout mRelativeShip;
    @BindView(R.id.relativelayout_telephone)
    RelativeLayout mRelatvieTelephone;

    /**
     * Stays null until the editor returns result 2 for request 3.
     */
    private String mBabyRelative;
    /**
     * Stays null until the editor returns result 6 for request 5, and by then the number has
     * passed isCorrectPhone.
     */
    private String mTelephone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter, which WidgetClickAdd uses, so this must run before any add click.
        DaggerAddAccountComponent.builder()
                .applicationComponent(getAppComponent())
                .addAccountModule(new AddAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.add_account));
        // The activity itself is the click listener, and WidgetClickOther tells the two rows apart
        // by their view ids.
        mRelativeShip.setOnClickListener(this);
        mRelatvieTelephone.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View v) {
        switch (v.getId()) {
            case R.id.relativelayout_relativeship:
                Intent intent = new Intent(this,EditTelephoneActivity.class);
                // Type "1" makes the editor ask for a relation and return it under "mBabyRelative"
                // with result 2.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 3);
                break;
            case R.id.relativelayout_telephone:
                Intent intent2 = new Intent(this,EditTelephoneActivity.class);
                // Type "2" makes the editor check the phone format and return it under "telephone"
                // with result 6.
                intent2.putExtra("type", "2");
                startActivityForResult(intent2, 5);
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {
        // Either value is still null if its editor was never completed; nothing is sent then.
        if (mBabyRelative == null) {
            ToastUtils.showToast(getString(R.string.relativeship_not_empty));
        } else if (mTelephone == null) {
            ToastUtils.showToast(getString(R.string.telephone_not_empty));
        } else {
            // Argument order is student id, phone, relation, which matches
            // IAddStudentRelative.addStudent.
            mPresenter.addStudent(User.getStudentId(this), mTelephone, mBabyRelative);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes must both match. A cancelled editor returns RESULT_CANCELED and
        // data may be null, so no branch runs and earlier values are kept.
        if (requestCode == 3 && resultCode == 2){
            // 亲属关系
            Bundle bundle = data.getExtras();
            // The key must match the one EditTelephoneActivity puts in the bundle. A different key
            // would yield null, and the add button would keep reporting the field as empty.
            mBabyRelative = bundle.getString("mBabyRelative");
            mTvRelativeShip.setText(mBabyRelative);
        }else if (requestCode == 5 && resultCode == 6){
            // 手机号码
            Bundle bundle = data.getExtras();
            mTelephone = bundle.getString("telephone");
            mTvTelePhone.setText(mTelephone);
        }

    }

}
