/*
 * Shows the About Us screen and offers two actions from its buttons: a call dialog and a feedback
 * email. Butter Knife sends clicks on three buttons to WidgetClickOther, which switches on the
 * view id. The phone button opens a dialog whose confirm button places the call. The feedback
 * button opens an email app with a prefilled subject and body.
 */
package com.bravolio.kindergarten.module.myfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle("关于我们",0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    @OnClick({R.id.radiobutton_phone,R.id.radiobutton_fankui,R.id.radiobutton_about})
    protected void WidgetClickOther(View view) {
        switch (view.getId()){
            case R.id.radiobutton_phone:
                callphone();
                break;
            case R.id.radiobutton_fankui:
                sendEmail();
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    private void sendEmail() {
        // ACTION_SENDTO with a mailto URI limits handlers to email apps; startActivity throws
        // ActivityNotFoundException if no app can take it.
        Intent data=new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:feedback@mail.example"));
        data.putExtra(Intent.EXTRA_SUBJECT, "问题反馈");
        data.putExtra(Intent.EXTRA_TEXT, "问题内容..........");
        startActivity(data);

    }

    private void callphone() {
        // The dialog uses the app's dialog style and closes on a touch outside it as well as
        // through the cancel button.
        final Dialog dialog = new Dialog(AboutUsActivity.this, R.style.dialog);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(AboutUsActivity.this).inflate(R.layout.dialog_call, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Button ok = (Button) contentView.findViewById(R.id.button_call);
        Button cacel = (Button) contentView.findViewById(R.id.button_exit);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = "000000000000";

                // ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE
                // permission; without it startActivity throws SecurityException.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phone));
                startActivity(phoneIntent);
                // The dialog closes only after the call intent has been started.
                dialog.dismiss();
            }
        });
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
