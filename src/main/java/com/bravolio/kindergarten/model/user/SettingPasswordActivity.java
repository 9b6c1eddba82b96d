/*
 * Final step of registration or password reset: the user types a new password twice, and it is
 * sent MD5-hashed to the server. initInjector relabels the shared find_password_activity layout
 * for password entry and reads telephoneNum and myType from the intent. On btn_next the entries
 * are checked for presence, a length of 6 to 18, and equality. Then myType "1" calls
 * showRegisterUser and "2" calls settingPassword. Either request posts FINSH on server code 0, and
 * the handler opens LoginActivity and shows a success toast chosen by myType.
 */
package com.bravolio.kindergarten.model.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.protocol.parent.ProShowClickGood;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.tool.MD5;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 设置密码页面
 */

public class SettingPasswordActivity extends BaseActivity {

    @BindView(R.id.edt_num)
    EditText edt_num;
    @BindView(R.id.edt_password_num)
    EditText edt_password_num;
    @BindView(R.id.tv_telephone)
    TextView tv_telephone;
    @BindView(R.id.btn_next)
    Button btn_next;
    private static final String TAG = "SettingPasswordActivity";
    /**
     * Phone number passed by the caller under "telephoneNum" and sent as the phone parameter of
     * both requests; it is null if the extra is absent.
     */
    private String telephoneNum;
    /**
     * "1" selects registration and "2" selects a password change; any other value makes the
     * confirm button do nothing once validation passes.
     */
    private String myType;
    private static final int FINSH = 1;
    /**
     * Built during construction, so it handles messages on the main thread. LoginActivity is
     * started before the toast, and this activity is not finished here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINSH: {   //进入登录页面
                    //弹出修改成功
                    Intent intent = new Intent(SettingPasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // Only "1" gets the register message; "2" and any other value get the
                    // modify-success text.
                    if ("1".equals(myType)) { //注册成功
                        Toast.makeText(SettingPasswordActivity.this,getString(R.string.register_success),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(SettingPasswordActivity.this,getString(R.string.detail_modify_success),Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.find_password_activity;
    }

    @Override
    protected void initInjector() {
            // The bound views are used here, so they must already be set when initInjector runs;
            // the phone label, hint and button text are reused for password entry.
            setTitle(getString(R.string.setting_password), 0);
            tv_telephone.setText(getString(R.string.tv_password));
            edt_num.setHint(getString(R.string.into_password));
            btn_next.setText(getString(R.string.sure_success));


        // Extras are read once here and used by both request methods.
        telephoneNum = getIntent().getStringExtra("telephoneNum");
        myType = getIntent().getStringExtra("myType");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 设置密码
     */
    private void settingPassword() {
        //请求
        String baseUrl;
        // Same switch as the other requests: plain HTTP with a port for tests, HTTPS otherwise.
        if (User.isTest) {
            baseUrl = "http://server.example:8085/bzb//sms/PwdValidate";
        } else {
            baseUrl = "https://server.example/bzb//sms/PwdValidate";
        }
        RequestParams params = BaseProtocol.getRequestParams(baseUrl);
        params.addParameter("phone", telephoneNum);
        // The password is trimmed and MD5-hashed before sending. Validation required the trimmed
        // text to equal edt_num's, so either field gives the same value.
        params.addParameter("newPwd", MD5.getMD5(edt_password_num.getText().toString().trim()));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProShowClickGood proShowClickGood = new Gson().fromJson(result, ProShowClickGood.class);
                Log.i(TAG, "onSuccess: code = " + proShowClickGood.getCode());
                // Only code 0 advances; any other code is just logged, and the user stays here
                // with no message.
                if (proShowClickGood.getCode() == 0) {  //设置成功
                    mHandler.sendEmptyMessage(FINSH);   //进入登录页面
                }
            }

            // Failures show nothing; the user can tap confirm again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 注册用户
     */
    private void showRegisterUser() {
        //请求
        String baseUrl;
        if (User.isTest) {
            baseUrl = "http://server.example:8085/bzb//parent/RelativeRegister";
        } else {
            baseUrl = "https://server.example/bzb//parent/RelativeRegister";
        }
        RequestParams params = BaseProtocol.getRequestParams(baseUrl);
        params.addParameter("phone", telephoneNum);
        // Registration sends the hash under "password", while the change request uses "newPwd";
        // both send the same phone parameter.
        params.addParameter("password", MD5.getMD5(edt_password_num.getText().toString().trim()));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProShowClickGood proShowClickGood = new Gson().fromJson(result, ProShowClickGood.class);
                Log.i(TAG, "onSuccess: code = " + proShowClickGood.getCode());
                if (proShowClickGood.getCode() == 0) {  //注册成功
                    mHandler.sendEmptyMessage(FINSH);   //进入登录页面
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @OnClick(R.id.btn_next)
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.btn_next:   //确认
                // The checks run in order: empty, then length, then equality, so each case gets
                // its own message.
                if (TextUtils.isEmpty(edt_num.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.password_not_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_num.getText().toString().trim().length() > 18 || edt_num.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, "密码不能少于6位或者多于18位", Toast.LENGTH_SHORT).show();
                } else if (edt_password_num.getText().toString().trim().equals(edt_num.getText().toString().trim())) {
                    if ("1".equals(myType)) {   //注册
                        showRegisterUser();
                    }else if ("2".equals(myType)) { //修改密码
                        settingPassword();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.detail_modify_different), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
