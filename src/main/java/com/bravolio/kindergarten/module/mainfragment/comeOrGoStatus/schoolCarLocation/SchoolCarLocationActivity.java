/*
 * Shows a school bus track on a map for half a day at a time. initViews posts the student id to
 * the track list service. A reply that decodes with code 0 is stored, and FINSH is sent to the
 * handler, whose initData sets the title, starts tracing and queries the morning of the start day.
 * After that, the radio group picks morning or afternoon and the date dialog picks the day. Each
 * choice rebuilds the window strings and reruns the query through one shared fragment. The map
 * view follows the activity's resume, pause and destroy calls.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.schoolCarLocation;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.protocol.parent.ProGetTrackQuery;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.view.ChangeBirthdayDialog;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 校车位置
 */
public class SchoolCarLocationActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Filled only from a track list reply with code 0, and left null otherwise.
     */
    private List<ProGetTrackQuery.InfoBean> infoBeen;
    private static final String TAG = "SchoolCarLocationActivi";
    /**
     * Created on the first query and reused after that, because showFragment only shows an
     * existing instance.
     */
    private TrackQueryFragment mTrackQueryFragment;
    /**
     * The cast in initViews requires the application object to be a HomeApplication, which holds
     * the map and trace client.
     */
    private HomeApplication trackApp = null;
    private FragmentManager fragmentManager;
    /**
     * Numbers parsed from DateUtils.getTimeToStamp; Integer.parseInt throws if that result is not
     * an integer string.
     */
    private int startTime = 0;
    private int endTime = 0;
    private RadioGroup radio_group;
    private static final int FINSH = 1;
    private Button btn_select_date;
    /**
     * Starts at the morning option, so a date picked before any radio change queries the morning.
     */
    private int mChecked = R.id.btn_trackUpload;

    /**
     * Read once when the activity object is built. One is added to the month because Calendar
     * counts months from 0, so January, read as 0, becomes 1.
     */
    Calendar calendar = Calendar.getInstance();
    int years = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH)+1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Strings of the chosen date. They start as these fields and are replaced by the dialog's
     * strings, which go into the window text unchanged.
     */
    private String mYear = "" + years;
    private String mMonth = "" + month;
    private String mDay = "" + day;

    private String st = "";
    private String et = "";

    /**
     * Holds initData back until the track list reply has arrived, and skips it once the activity
     * is finishing.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINSH:
                    // A screen left before the list came sets up nothing.
                    if (!isFinishing()) {
                        initData();
                    }
                 break;
                default:break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_school_car_location;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        // Must come before initWidget, which passes the map view to trackApp.
        trackApp = (HomeApplication) getApplicationContext();
        // Only sends the request. The first map query waits for FINSH from its reply.
        showSchoolCarInfo();
        initWidget();
        initListener();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()){
            case R.id.btn_select_date:
                //处理日期选择
                ChangeBirthdayDialog mChangeBirthDialog = new ChangeBirthdayDialog(SchoolCarLocationActivity.this);
                // The dialog opens on years, month and day. Those fields are never reassigned, so
                // it always opens on the start day.
                mChangeBirthDialog.setDate(years, month, day);
                mChangeBirthDialog.show();
                mChangeBirthDialog.setBirthdayListener(new ChangeBirthdayDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // The parameters month and day shadow the fields here, so only mYear,
                        // mMonth and mDay change before the query reruns for the last checked half
                        // of the day.
                        mYear = year;
                        mMonth  = month;
                        mDay = day;
                        handlerButtonClick(mChecked);
                        Toast.makeText(SchoolCarLocationActivity.this, year + "-" + month + "-" + day, Toast.LENGTH_LONG).show();
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    protected void WidgetClickAdd() {

    }

    private void showSchoolCarInfo() {
        String url = "";
        // User.isTest chooses between two hosts for the same track list path.
        if (User.isTest) {
            url = "http://www.school-api.example:8085/bzb//bus/trackList";
        } else {
            url = "https://www.school-api.example/bzb//bus/trackList";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("studentid", User.getStudentId(SchoolCarLocationActivity.this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty reply, which the next check covers; malformed
                // JSON throws instead.
                ProGetTrackQuery pro_class_status = new Gson().fromJson(result, ProGetTrackQuery.class);
                if (pro_class_status != null) {
                    Log.i(TAG, "onSuccess: code = " + pro_class_status.getCode());
                    if (pro_class_status.getCode() == 0) {
                        infoBeen=pro_class_status.getInfo();
                       // If the code is not 0, or the request fails, no map query is set up.
                       mhandler.sendEmptyMessage(FINSH);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError: ex = " + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void initListener() {
        btn_select_date.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(this);
    }


    /**
     * 是个小的控件的初始化
     */
    public void initWidget() {
        fragmentManager = getSupportFragmentManager();

        // The lifecycle methods below reach this map view through trackApp.getBmapView.
        trackApp.initBmap((MapView) findViewById(R.id.bmapView));
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        btn_select_date = (Button) findViewById(R.id.btn_select_date);

    }


    /**
     * 数据的初始化
     */
    public void initData() {
        setTitle(getString(R.string.school_car), 0);

        // The entity name is set before initTrace, and the first query comes only after both.
        trackApp.setEntityName("00000000000");
        trackApp.initTrace();
        setDefaultFragment();
    }


    /**
     * 根据选择更新fragment
     *
     * @param id
     */
    private void handlerButtonClick(int id) {
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();

        // The morning case spans 00时00分00秒 to 11时59分59秒 of the chosen day. The afternoon case
        // spans 12时00分00秒 to 23时59分59秒. Both use the same year-month-day text that getTimeToStamp
        // parses.
        switch (id) {
            case R.id.btn_trackUpload:
                st = mYear+ "年" + mMonth+ "月" + mDay+ "日00时00分" + "00秒";
                et = mYear + "年" + mMonth+ "月" + mDay+ "日11时59分" + "59秒";
                showFragment(transaction,st,et);
                break;
            case R.id.btn_trackQuery:
                st = mYear+ "年" + mMonth+ "月" + mDay+ "日12时00分" + "00秒";
                et = mYear+ "年" + mMonth+ "月" + mDay+ "日23时59分" + "59秒";
                showFragment(transaction,st,et);
                break;
            // Any other id leaves the transaction uncommitted and the map unchanged.
            default:
                break;
        }
    }

    private void showFragment(FragmentTransaction transaction, String st, String et) {
        // The first call adds the fragment to the container, and later calls only show it.
        if (mTrackQueryFragment == null) {
            mTrackQueryFragment = TrackQueryFragment.newInstance(trackApp);

            transaction.add(R.id.fragment_content, mTrackQueryFragment);
            Log.i(TAG, "showFragment: 9999999999999");
        } else {
            transaction.show(mTrackQueryFragment);
        }

        // Clearing the map before addMarker and the history query keeps an earlier window's track
        // from staying on screen.
        trackApp.getmBaiduMap().clear();
        mTrackQueryFragment.addMarker();
        startTime = Integer.parseInt(DateUtils.
                getTimeToStamp(st));
        endTime = Integer.parseInt(DateUtils.
                getTimeToStamp(et));
        mTrackQueryFragment.queryHistoryTrack(1,
                "need_denoise=1,need_vacuate=1,need_mapmatch=1", startTime, endTime);
        // The map click listener is cleared after each query.
        trackApp.getmBaiduMap().setOnMapClickListener(null);

        // The commit comes after the query calls, so on the first call the fragment is queried
        // before the transaction that adds it is committed.
        transaction.commit();
    }

    private void setDefaultFragment() {
        handlerButtonClick(R.id.btn_trackUpload);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stored so that a later date pick reruns the same half of the day.
        mChecked = checkedId;
        handlerButtonClick(checkedId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The map view is resumed before the base class resumes, and paused after the base class
     * pauses.
     */
    @Override
    protected void onResume() {
        // activity 恢复
        trackApp.getBmapView().onResume();
        super.onResume();

    }

    @Override
    protected void onPause() {
        // activity 暂停
        super.onPause();
        trackApp.getBmapView().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client, which only the track list sets up, and the map view when the
        // activity is destroyed.
        if (trackApp.getClient() != null) {
            trackApp.getClient().onDestroy();
        }
        // activity 销毁
        trackApp.getBmapView().onDestroy();
    }
}
