/*
 * Collects a phone number, checks it locally, asks the server to send a verification code, then
 * moves on to the code-entry screen. initViews reads myType from the launching intent. A tap on
 * btn_next validates edt_num and calls showGetNote. On success, the callback stores the returned
 * checksum in mCheckSUM and posts FINSH to mHandler, which starts WriteAuthCodeActivity with the
 * phone number, myType and checksum. mCheckSUM must therefore be set before FINSH is sent. Any
 * non-zero server code only shows a toast and leaves the user on this screen.
 */
package com.bravolio.kindergarten.model.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.protocol.parent.ProSHowGetNote;
import com.bravolio.kindergarten.util.bean.User;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改密码，注册，获取验证码
 */

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.edt_num)
    EditText edt_num;
    @BindView(R.id.tv_password_prompt)
    TextView tv_password_prompt;
    @BindView(R.id.relative_password)
    RelativeLayout relative_password;

    //我的type
    private String myType;
    /**
     * The only message code mHandler acts on; any other what value is ignored.
     */
    private static final int FINSH = 1;  //成功进入下一个页面
    /**
     * Checksum returned by the server with a sent code. It is null until showGetNote succeeds, and
     * is forwarded unchanged to the next screen.
     */
    private String mCheckSUM;
    /**
     * 判断手机号是否合法
     */
    public static boolean isCorrectPhone(String inputText) {
        // Accepts exactly 11 digits: a prefix of 13, 14, 15, 17 or 18 followed by eight more
        // digits. A number starting with 16, or one only ten digits long, fails. matches()
        // requires the whole string to fit, so a trailing space also fails, which is why the
        // caller trims first.
        Pattern p = Pattern
                .compile("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(inputText);
        return m.matches();
    }

    /**
     * Built while the activity is constructed, so messages are handled on the main thread, where
     * starting an activity is allowed. The phone number is read from edt_num again at dispatch
     * time, not captured when the request was made.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINSH: {   //进入输入验证码页面
                    Intent intent = new Intent(FindPasswordActivity.this, WriteAuthCodeActivity.class);
                    intent.putExtra("telephone_num", edt_num.getText().toString().toString());
                    intent.putExtra("myType", myType);
                    intent.putExtra("mCheckSUM", mCheckSUM);
                    startActivity(intent);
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

    }

    @Override
    protected void initViews() {
        // The password prompt and field are hidden because this layout is shared with
        // SettingPasswordActivity; only phone entry is needed here.
        tv_password_prompt.setVisibility(View.GONE);
        relative_password.setVisibility(View.GONE);
        myType = getIntent().getStringExtra("myType");

        // Only type "2" sets the find-password title; other values leave the title unchanged here.
        if ("2".equals(myType)) { //修改密码
            setTitle(getString(R.string.find_password), 0);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 获取验证码
     */
    private void showGetNote(String telephoneNum, String myType) {
        //请求
        String baseUrl;
        // User.isTest switches between the test server, reached over plain HTTP on a separate
        // port, and the production server over HTTPS; the path is the same.
        if (User.isTest) {
            baseUrl = "http://server.example:8085/bzb//sms/ValidatePhone";
        } else {
            baseUrl = "https://server.example/bzb//sms/ValidatePhone";
        }
        RequestParams params = BaseProtocol.getRequestParams(baseUrl);
        params.addParameter("phone", telephoneNum);
        params.addParameter("type", myType);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson maps the JSON body onto ProSHowGetNote; a malformed body throws inside this
                // callback.
                ProSHowGetNote proSHowGetNote = new Gson().fromJson(result, ProSHowGetNote.class);
                // Code 0 stores the checksum first and then posts FINSH, so the handler forwards
                // the new value. Code 2 shows "account already exists", and any other code gets
                // the generic failure toast.
                if (proSHowGetNote.getCode() == 0) {  //验证码发送成功
                    mCheckSUM = proSHowGetNote.getChecksum();
                    mHandler.sendEmptyMessage(FINSH);   //进入输入验证码面
                } else if (proSHowGetNote.getCode() == 2) {
                    Toast.makeText(FindPasswordActivity.this, "账号已经存在", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FindPasswordActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show the same toast as a rejected request, and the user can tap
                // again.
                Toast.makeText(FindPasswordActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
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
            case R.id.btn_next:  //下一步
                // Emptiness is checked on the trimmed text first, so blank input gets its own
                // message rather than the invalid-number one.
                if (TextUtils.isEmpty(edt_num.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.telephone_not_empty), Toast.LENGTH_SHORT).show();
                } else if (!isCorrectPhone(edt_num.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.telephone_not_exist), Toast.LENGTH_SHORT).show();
                } else {
                    showGetNote(edt_num.getText().toString().toString(), myType);
                }
                break;
        }
    }


}
