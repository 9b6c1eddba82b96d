/*
 * Login screen that prefills the last saved phone, checks the entered phone and password on the
 * device, and passes the phone with an MD5-hashed password to the injected presenter. The
 * presenter answers through loginSuccess or loginFail. On success, User stores the raw phone and
 * password captured at click time, along with the returned user id and token, and BabyListActivity
 * is opened. The forget and register links both open FindPasswordActivity and are told apart by
 * the "myType" extra.
 */
package com.bravolio.kindergarten.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerLoginComponent;
import com.bravolio.kindergarten.injector.modules.LoginModule;
import com.bravolio.kindergarten.model.user.FindPasswordActivity;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.protocol.parent.ProLogin;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.tool.MD5;
import com.bravolio.kindergarten.utils.StatusBarUtil;
import com.bravolio.kindergarten.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<ILoginPresenter> implements ILoginView {
    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_login_password)
    EditText et_login_password;

    /**
     * Both are set on every sign-in click, even one that then fails validation, and loginSuccess
     * reads them later, so it saves the values from the latest click.
     */
    private String phone, pwd;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInjector() {
        // Builds the login component from the app component and a LoginModule that wraps this
        // activity, then injects this activity's fields.
        DaggerLoginComponent.builder()
                .applicationComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // A phone is filled in only when one was saved earlier; focus then moves to the password
        // so the user only has to type that.
        if (!TextUtils.isEmpty(User.getPhone(this))) {
            et_login_phone.setText(User.getPhone(this));
            et_login_password.requestFocus();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @OnClick({R.id.email_sign_in_button, R.id.tv_login_forget, R.id.tv_login_register})
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.email_sign_in_button://点击登录
                phone = et_login_phone.getText().toString();//输入的手机号
                pwd = et_login_password.getText().toString();//输入的密码
                // Checks run in order (empty phone, phone format, empty password), and only the
                // first failure is shown. The checks use trimmed text, while phone and pwd keep
                // the untrimmed input.
                if (TextUtils.isEmpty(et_login_phone.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.telephone_not_empty));
                } else if (!isCorrectPhone(et_login_phone.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.telephone_not_exist));
                } else if (TextUtils.isEmpty(et_login_password.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.password_not_empty));
                } else {
                    // Only the hash goes to the presenter; the plain pwd stays in the field so
                    // loginSuccess can save it.
                    mPresenter.login(phone, MD5.getMD5(pwd));
                }

                break;
            case R.id.tv_login_forget:
                Intent mIntent = new Intent(this, FindPasswordActivity.class);
                mIntent.putExtra("myType", "2");//忘记密码-2
                startActivity(mIntent);
                break;
            case R.id.tv_login_register:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("myType", "1");//注册-1
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }


    @Override
    public void loginFail() {
        ToastUtils.showToast("输入的账号或密码不正确");
    }

    @Override
    public void loginSuccess(ProLogin protocolEntity) {

        ToastUtils.showToast("登陆成功");
        User.setUserId(this, protocolEntity.getUserid());//UserId
        User.setPhone(this, phone);
        User.setPassWord(this, pwd);
        User.setToken(this, protocolEntity.getToken());

        Intent intent = new Intent(this, BabyListActivity.class);
        startActivity(intent);
    }

    // 判断手机格式是否正确
    public static boolean isCorrectPhone(String inputText) {
        Pattern p1 = null;
        Matcher m = null;
        boolean b = false;
        // Accepts exactly 11 digits that start with 13, 14, 15, 17 or 18. For example,
        // "13812345678" matches, "12812345678" fails on the prefix, and "1381234567" (10 digits)
        // fails on the length. The pattern is compiled again on every call.
        p1 = Pattern.compile("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");

        m = p1.matcher(inputText);
        b = m.matches();
        return b;
    }
}
