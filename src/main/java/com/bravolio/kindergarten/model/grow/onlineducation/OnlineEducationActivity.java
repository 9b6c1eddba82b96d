/*
 * Menu screen with two rows that both open PublicSourceActivity and differ only in the "type"
 * extra: "2" for one row and "1" for the other. initWidget finds the views, initData sets the
 * title, and initWidgetClick registers this activity as the click listener. Taps then reach
 * WidgetClick, which dispatches on the view id. initWidget has to run before the other two, since
 * they use the fields it assigns.
 */
package com.bravolio.kindergarten.model.grow.onlineducation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.base.activity.BaseActivity;

public class OnlineEducationActivity extends BaseActivity {

    private RelativeLayout relativelayout_school_myself, relativelayout_public_source;
    private TextView tv_back, tv_title, fill_add;

    @Override
    public void onRoot(Bundle savedInstanceState) {
        setContentView(R.layout.activity_online_eduction);
    }

    @Override
    public void initWidget() {
        relativelayout_school_myself = (RelativeLayout) findViewById(R.id.relativelayout_school_myself);
        relativelayout_public_source = (RelativeLayout) findViewById(R.id.relativelayout_public_source);

        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fill_add = (TextView) findViewById(R.id.fill_add);
    }

    @Override
    public void initData() {
        // Needs tv_title, which initWidget assigns.
        tv_title.setText(getString(R.string.online_education));
    }

    @Override
    public void initWidgetClick() {
        // The activity itself is the listener; taps on these three views arrive in WidgetClick.
        tv_back.setOnClickListener(this);
        relativelayout_school_myself.setOnClickListener(this);
        relativelayout_public_source.setOnClickListener(this);
    }

    @Override
    public void WidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Back simply closes this screen.
                finish();
                break;
            case R.id.relativelayout_school_myself:
                //园所自助
                Intent intent2 = new Intent(OnlineEducationActivity.this, PublicSourceActivity.class);
                // The type is passed as a String, because PublicSourceActivity compares it with
                // "1".equals and "2".equals; an int extra would match neither branch.
                intent2.putExtra("type","2");
                startActivity(intent2);
                break;
            case R.id.relativelayout_public_source:
                //公共资源
                Intent intent = new Intent(OnlineEducationActivity.this, PublicSourceActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
        }
    }
}
