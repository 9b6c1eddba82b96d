/*
 * Screen for entering an SMS verification code. initViews takes the phone number, an account type
 * and the expected code from the launching Intent, shows the number and starts a 60-second
 * countdown on the resend button. Pressing Next compares the typed code with mCheckSUM on the
 * device and, on a match, opens SettingPasswordActivity with the phone number and type. Pressing
 * resend posts a new code request and restarts the countdown. A successful response replaces
 * mCheckSUM, so later comparisons use the new code.
 */
package com.bravolio.kindergarten.model.user;

import android.content.Intent;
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
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.protocol.parent.ProSHowGetNote;
import com.bravolio.kindergarten.util.bean.User;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WriteAuthCodeActivity extends BaseActivity {
    private static final String TAG = "WriteAuthCodeActivity";
    //倒计时相关工具类
    private Timer timer;
    /**
     * Latest countdown task; startTime cancels it before scheduling a replacement, so a restart
     * does not leave the old task also decrementing recLen.
     */
    private TimerTask timerTask;
    @BindView(R.id.edt_num)
    EditText edt_num;
    @BindView(R.id.btn_repeat_send)
    Button btn_repeat_send;
    @BindView(R.id.tv_telephone_number)
    TextView tv_telephone_number;
    //手机号
    private String telephoneNum;
    /**
     * Seconds left on the resend countdown; each tick lowers it by one, and the button becomes
     * clickable again once it drops below zero.
     */
    private int recLen = 60;
    /**
     * Expected verification code, first taken from the Intent extra and later replaced by the
     * checksum from a successful resend response.
     */
    private String mCheckSUM;
    private String myType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.write_auth_code_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.auth_code),0);
        Intent intent = getIntent();
        telephoneNum = intent.getStringExtra("telephone_num");
        myType = intent.getStringExtra("myType");
        mCheckSUM = intent.getStringExtra("mCheckSUM");
        // Logs only whether a code was received, not its value.
        Log.i(TAG, "initViews: mCheckSUM received = " + !TextUtils.isEmpty(mCheckSUM));
        tv_telephone_number.setText(telephoneNum);
        // Starts the countdown right away, which also creates the Timer that onDestroy cancels.
        showTime();

    }



    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 点击事件：下一步、重新发送
     */
    @Override
    @OnClick({R.id.btn_next , R.id.btn_repeat_send})
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            //下一步
            case R.id.btn_next:
                // The emptiness check uses the untrimmed text, while the comparison below trims it
                // first.
                if (TextUtils.isEmpty(edt_num.getText().toString().toString())) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Verification is a plain string comparison against the code held in
                    // mCheckSUM; no server request is made here.
                    if (edt_num.getText().toString().trim().equals(mCheckSUM)) {
                        Intent intent = new Intent(this,SettingPasswordActivity.class);
                        intent.putExtra("telephoneNum",telephoneNum);
                        intent.putExtra("myType",myType);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.btn_repeat_send:
                // The request is asynchronous, so until its response arrives mCheckSUM still holds
                // the previous code.
                showGetNote(telephoneNum,myType);
                // Resetting to 60 before showTime makes the button show 60 and count down from
                // there again.
                recLen = 60;
                showTime();
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer drops all its scheduled ticks; this relies on initViews having
        // created the Timer through showTime.
        super.onDestroy();
        //关闭页面时停止倒计时
        timer.cancel();
    }


    //倒计时控件设置
    private void showTime() {
        // Shows the starting value at once, because the first tick only runs after one second.
        btn_repeat_send.setText("" + recLen);
        if (timer == null) {
            timer = new Timer();
            startTime();
        } else {
            startTime();
        }
    }

    /**
     * Replaces any pending task with a new one on the shared Timer, ticking every second after a
     * one-second delay. Example: from recLen 60, tick 60 shows 0, and tick 61 brings it to -1,
     * which shows the resend label and re-enables the button.
     */
    private void startTime() {
        if (timerTask != null) {
            timerTask.cancel();                    //将原任务从队列中移除
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the Timer's background thread, so the button updates are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clicks stay disabled while counting; the check below re-enables them
                        // once recLen goes negative.
                        btn_repeat_send.setClickable(false);
                        recLen--;
                        btn_repeat_send.setText("" + recLen);
                        if (recLen < 0) {
                            btn_repeat_send.setText(getString(R.string.repeat_send));
                            btn_repeat_send.setClickable(true);
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 1000, 1000);         //预约在1秒种后开始，每1秒钟重复执行
    }
    //发送验证码的请求
    private void showGetNote(String telephoneNum, String myType) {
        String url = null;
        // User.isTest selects the test server over plain HTTP; otherwise the production server
        // over HTTPS is used.
        if (User.isTest) {
            url = "http://www.app-server.example:8085/bzb//sms/ValidatePhone";
        }else {
            url = "https://www.app-server.example/bzb//sms/ValidatePhone";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("phone",telephoneNum);
        params.addParameter("type",myType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed as JSON into ProSHowGetNote; code 0 stores the new
                // checksum, 2 reports that the account already exists, and any other code reports
                // failure.
                ProSHowGetNote getNote = new Gson().fromJson(result, ProSHowGetNote.class);
                if (getNote.getCode() == 0) {
                    Log.i(TAG, "onSuccess: 获取验证码成功");
                    mCheckSUM = getNote.getChecksum();
                } else if (getNote.getCode() == 2) {
                    Toast.makeText(WriteAuthCodeActivity.this, "账号已经存在", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WriteAuthCodeActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(WriteAuthCodeActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
