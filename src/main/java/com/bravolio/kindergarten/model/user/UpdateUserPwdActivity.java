/*
 * Changes the logged-in user's password. Tapping b_user_pwd_ok calls update, which checks the
 * current password against the stored one, then the new password's presence, length and
 * confirmation. It then sends the old and new MD5 hashes through NetworkUtil. On server code 0, a
 * worker thread posts a message carrying isok=1 to handler, which closes the activity stack, logs
 * the user out and opens LoginActivity. Each failed check shows a toast and returns without
 * sending a request.
 */
package com.bravolio.kindergarten.model.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProPhoneValidate;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.tool.ActivityStackUtil;
import com.bravolio.kindergarten.util.tool.MD5;
import com.bravolio.kindergarten.utils.ToastUtils;

/*修改密码界面*/
public class UpdateUserPwdActivity extends BaseActivity {

    @BindView(R.id.et_user_pwd_login)
    EditText et_user_pwd_login;
    @BindView(R.id.et_user_pwd_new)
    EditText et_user_pwd_new;
    @BindView(R.id.et_user_pwd_ok)
    EditText et_user_pwd_ok;
    /**
     * Set as the message's what value, but handler reads only the "isok" bundle entry.
     */
    private static final int OK=0;
    /**
     * Last value read from a message bundle; 1 triggers logout.
     */
    int isok;  //判断数值
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_user_pwd;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.change_password), 0);

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @OnClick(R.id.b_user_pwd_ok)
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.b_user_pwd_ok:   //修改密码
                update(view);
                break;
        }
    }
    /**
     * Created during construction, so messages posted from the worker thread are handled on the
     * main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bundle bundle = msg.getData();
            // Bundle.getInt returns 0 when "isok" is missing, so such a message does nothing.
            isok = bundle.getInt("isok");
            if (isok == 1){
                // Open activities are finished and the stored user is logged out before the login
                // screen is started.
                ActivityStackUtil.finishAll();
                User.logout(UpdateUserPwdActivity.this);
                Intent intent = new Intent(UpdateUserPwdActivity.this, LoginActivity.class);
                startActivity(intent);
                Log.e("-----",isok+"" );
            }
            super.handleMessage(msg);
        };
    };
    //修改用户密码
    public void update(View view) {
        // 获取输入的密码
        String old_pwd = et_user_pwd_login.getText().toString();
        // Inputs are not trimmed, so spaces count toward length and must match exactly.
        String pwd = et_user_pwd_new.getText().toString();
        String ok_pwd = et_user_pwd_ok.getText().toString();

        // The current password is compared in plain text with the locally stored value before any
        // network call.
        if (!old_pwd.equals(User.getPassword(this))) {
            ToastUtils.showToast("您输入的当前密码不正确！");
            return;
        }
        // Both new fields are checked separately: length 5 is rejected, 20 passes and 21 is
        // rejected.
        if (pwd.equals("") || ok_pwd.equals("")) {
            ToastUtils.showToast("密码不能为空！");
            return;
        } else if (pwd.length() >= 6 && ok_pwd.length() >= 6
                && pwd.length() <= 20 && ok_pwd.length() <= 20) {
        } else {
            ToastUtils.showToast("密码长度不正确！");
            return;
        }
        if (!pwd.equals(ok_pwd)) {
            ToastUtils.showToast("两次密码不一致！");
            return;
        }
        // The user id comes from User, and both old and new passwords are sent only as MD5 hashes.
        NetworkUtil.getInstance().requestASyncDialogFg(
                new ProPhoneValidate(User.getInstance().getUserId(this), MD5.getMD5(old_pwd),
                        MD5.getMD5(pwd)), new PostAdapter() {

                    @Override
                    public void onEndWhileMainThread(BaseProtocol pro) {
                        super.onEndWhileMainThread(pro);
                        ProPhoneValidate.ProPhoneValidateResp resp = (ProPhoneValidate.ProPhoneValidateResp) pro.resp;
                        // A non-zero code shows nothing here, and the user stays on this screen.
                        if (resp.code == 0) {
                            // The message is sent from a new thread; handler receives it on the
                            // main thread after the toast below is shown.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Message mesage = new Message();
                                    mesage.what = OK;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("isok",1);
                                    mesage.setData(bundle);
                                    handler.sendMessage(mesage);
                                }
                            }).start();
                            ToastUtils.showToast("修改密码成功！");
                        }
                    }

                });


    }


}
