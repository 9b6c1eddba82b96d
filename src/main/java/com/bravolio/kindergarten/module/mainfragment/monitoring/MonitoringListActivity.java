/*
 * Lists the monitoring cameras available to the signed-in parent and opens live playback for one
 * of them. On start it gets the EZOpenSDK instance, then asks the server for a video access token
 * and for the camera list. Each network callback runs on the main thread and posts a message code
 * to mHandler, which builds the adapter, hands the token to the SDK, or redraws the list. A tap on
 * play is checked against the camera's state, weekday range and two daily time windows. Only then
 * does a worker thread fetch device details and start EZRealPlayActivity for a result, and some
 * result codes reload the list in place.
 */
package com.bravolio.kindergarten.module.mainfragment.monitoring;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.monitoring.ProMonitoringList;
import com.bravolio.kindergarten.protocol.parent.monitoring.ProMonitoringToken;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class MonitoringListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MonitoringListActivity";

    @BindView(R.id.lv_monitoring)
    ListView lv_monitoring;

    @BindView(R.id.loading_main)
    LinearLayout loading_main;

    @BindView(R.id.loading_no_recourse)
    LinearLayout loading_no_recourse;

    /**
     * Created only when the first FIRST_IN message arrives. It holds the same recyclerBeans list
     * object, so later refills of that list show up after notifyDataSetChanged.
     */
    MonitoringListAdapter monitoringListAdapter;

    /**
     * Set in initViews before either request starts, because both the handler and the play thread
     * call into it.
     */
    private EZOpenSDK mEZOpenSDK = null;

    /**
     * Filled by the token response and handed to the SDK on FINSH, and again after FIRST_IN falls
     * through.
     */
    String accessToken;
    /**
     * Message codes for mHandler: FINSH applies the token, FIRST_IN builds the list and then
     * applies the token, FIRST_INS redraws the existing list, and EXIST does nothing.
     */
    private static final int FINSH = 1;
    private static final int EXIST = 2;
    private static final int FIRST_INS = 3;
    private static final int FIRST_IN = 4;

    EZDeviceInfo deviceInfo;

    EZCameraInfo cameraInfo;

    /**
     * cameraList holds the raw server entries and recyclerBeans holds the row beans built from
     * them. Both are cleared and refilled in place on each successful list response, so the
     * adapter's reference stays valid.
     */
    List<ProMonitoringList.CameraInfo> cameraList = new ArrayList<>();
    List<RecyclerBean> recyclerBeans = new ArrayList<>();
    RecyclerBean recyclerBean;

    /**
     * Handles the codes posted by the two network callbacks. All view changes happen here, on the
     * activity's thread, whatever order the responses arrive in.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FIRST_IN:

                    monitoringListAdapter = new MonitoringListAdapter(MonitoringListActivity.this, recyclerBeans);
                    lv_monitoring.setAdapter(monitoringListAdapter);
                    loading_main.setVisibility(View.GONE);
                    monitoringListAdapter.setOnClickListener(new MonitoringListAdapter.OnClickListener() {
                        @Override
                        public void onPlayClick(BaseAdapter adapter, View view, final int position) throws BaseException {
                            Log.i(TAG, "onPlayClick: status" + recyclerBeans.get(position).getState());
                            // Only state 1 may be played; any other value shows a toast and stops.
                            if (recyclerBeans.get(position).getState() != 1) {
                                Toast.makeText(MonitoringListActivity.this, "摄像头权限未开放", Toast.LENGTH_SHORT).show();
                            } else {
                                String nowTime = DateUtil.getDateT1(System.currentTimeMillis());
                                // The current time from DateUtil is parsed as an int and compared
                                // directly with the camera's integer start and end times below, so
                                // both must use the same format.
                                int time = Integer.parseInt(nowTime);
                                Log.i(TAG, "onPlayClick: time = " + time);
                                Log.i(TAG, "onPlayClick: time2 = " + DateUtil.getDateT1(System.currentTimeMillis()));
                                //先判断星期,通过星期判断是否属于可开放的时间点
                                int week = DateUtil.getWeekOfDate(null);
                                // The weekday range is inclusive at both ends: with startWeek 1
                                // and endWeek 5, week 5 passes and week 6 is refused.
                                if (week > recyclerBeans.get(position).getEndWeek() || week < recyclerBeans.get(position).getStartWeek()) {
                                    Toast.makeText(MonitoringListActivity.this, "不在开放时间无法观看", Toast.LENGTH_SHORT).show();
                                } else {
                                    //再判断时分钟
                                    if ((time >= recyclerBeans.get(position).getEndTime() || time < recyclerBeans.get(position).getStartTime())
                                            && (time >= recyclerBeans.get(position).getAfterEndTime() || time < recyclerBeans.get(position).getAfterStartTime())) {

                                        // Reached only when the time falls outside both windows,
                                        // each open from its start and closed at its end. With
                                        // windows 800–1130 and 1400–1700, a time of 1200 or 1130
                                        // is refused, while 800 or 1400 passes.
                                        Toast.makeText(MonitoringListActivity.this, "不在开放时间无法观看", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(MonitoringListActivity.this, "视频加载中,请勿重复点击", Toast.LENGTH_SHORT).show();
                                        // getDeviceInfo is a blocking SDK call, so the device
                                        // lookup runs on a new thread. Each tap that passes the
                                        // checks starts another thread.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    deviceInfo = mEZOpenSDK.getDeviceInfo(recyclerBeans.get(position).getDeviceSerial());
                                                    // Only the first camera reported for the device is
                                                    // played. The row's name and its own and consume
                                                    // values go along as extras.
                                                    cameraInfo = deviceInfo.getCameraInfoList().get(0);
                                                    Intent intent = new Intent(MonitoringListActivity.this, EZRealPlayActivity.class);
                                                    Log.i(TAG, "run: 1" + recyclerBeans.get(position).getOwn());
                                                    Log.i(TAG, "run: 2" + recyclerBeans.get(position).getConsume());
                                                    intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                                                    intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                                                    intent.putExtra("deviceName", recyclerBeans.get(position).getDeviceName());
                                                    intent.putExtra("Own", recyclerBeans.get(position).getOwn());
                                                    intent.putExtra("Consume", recyclerBeans.get(position).getConsume());
                                                    // Request code 1 routes the result back to
                                                    // onActivityResult, which reloads the list for
                                                    // result codes 997, 998 and 999.
                                                    startActivityForResult(intent, 1);
                                                } catch (BaseException e) {
                                                    // An SDK failure is only printed; the user has seen
                                                    // the loading toast, but no player opens.
                                                    e.printStackTrace();
                                                }

                                            }
                                        }.start();
                                    }
                                }

                            }


                        }

                    });
                    // falls through to apply the access token
                case FINSH:
                    mEZOpenSDK.setAccessToken(accessToken);
                    Log.i(TAG, "handleMessage: accessToken set");
                    break;
                case EXIST:

                    break;
                case FIRST_INS:
                    // Assumes the adapter already exists. That holds because FIRST_INS is only
                    // sent from onActivityResult, after a play started from this adapter.
                    monitoringListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.monitoringlist_page;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        //请求监控的accesstoken
        mEZOpenSDK = EZOpenSDK.getInstance();
        // The token request and the list request (type 2) are both started here, without waiting
        // for each other.
        showMonitoringToken(FINSH);
        showMonitoringPage(2, FIRST_IN);
        setTitle(getString(R.string.MonitoringVideo), 0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + resultCode);

        // All three player result codes lead to the same reload. Any other code, or a different
        // request code, leaves the list as it is.
        if (requestCode == 1 && resultCode == 999) {
            showMonitoringPage(2, FIRST_INS);
        } else if (requestCode == 1 && resultCode == 998) {
            showMonitoringPage(2, FIRST_INS);
        } else if (requestCode == 1 && resultCode == 997) {
            showMonitoringPage(2, FIRST_INS);
        }

    }

    private void showMonitoringPage(int type, final int flag) {
        // A missing class id, or a guardian flag of 0, closes the screen after a toast, and no
        // request is made. The flag is parsed with Integer.parseInt, so it must hold a number.
        if (User.getClassId(this) == null) {
            Toast toast = Toast.makeText(this, "你的宝宝还没有加入班级", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        } else {
            if (Integer.parseInt(User.getGuardianflag(this)) == 0) {
                Toast.makeText(this, "不是本人的宝宝,不能观看呦", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Log.i(TAG, "showMonitoringPage: http://203.0.113.10:8080/api/camera/cameraList?type=2&userid=" + User.getStudentId(this));
                NetworkUtil.getInstance().requestASyncDialogFg(new ProMonitoringList(type, User.getStudentId(this)), new PostAdapter() {
                    @Override
                    public void onEndWhileMainThread(BaseProtocol pro) {
                        super.onEndWhileMainThread(pro);
                        // Only code 0 updates anything. Any other code leaves the loading view
                        // showing and sends no message.
                        ProMonitoringList.ProMonitoringListResp resp = (ProMonitoringList.ProMonitoringListResp) pro.resp;
                        if (resp.code == 0) {
                            cameraList.clear();
                            cameraList.addAll(resp.cameraList);
                            recyclerBeans.clear();
                            // An empty list shows the no-resource view and sends no message. On
                            // first entry this means the adapter is never created, and only the
                            // token request's FINSH reaches the SDK.
                            if (cameraList == null || cameraList.size() == 0) {
                                loading_main.setVisibility(View.GONE);
                                loading_no_recourse.setVisibility(View.VISIBLE);
                            } else {
                                for (int i = 0; i < cameraList.size(); i++) {
                                    ProMonitoringList.CameraInfo camera = cameraList.get(i);
                                    // Copies each server field into a row bean. The state, week
                                    // and time fields set here are what the play-tap checks read
                                    // later.
                                    recyclerBean = new RecyclerBean()
                                            .setDeviceName(camera.deviceName)
                                            .setDeviveSerial(camera.deviceSerial)
                                            .setLastTime(camera.time)
                                            .setVideoLevel(camera.videoLevel)
                                            .setOwn(camera.own)
                                            .setConsume(camera.consume)
                                            .setStartTime(camera.startTime)
                                            .setStartWeek(camera.startWeek)
                                            .setEndTime(camera.endTime)
                                            .setEndWeek(camera.endWeek)
                                            .setState(camera.state)
                                            .setAfterStartTime(camera.afterStartTime)
                                            .setAfterEndTime(camera.afterEndTime)
                                            .setDescribeTime(camera.describeTime);
                                    recyclerBeans.add(recyclerBean);
                                }
                                // Posted only after recyclerBeans is fully rebuilt, so the handler
                                // never sees a half-filled list.
                                mHandler.sendEmptyMessage(flag);
                            }

                        }
                    }
                });
            }

        }

    }

    private void showMonitoringToken(final int flag) {
        // Unlike showMonitoringPage, a missing class id here only shows the toast and does not
        // finish the activity; the list request handles closing.
        if (User.getClassId(this) == null) {
            Toast toast = Toast.makeText(this, "你的宝宝还没有加入班级", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            NetworkUtil.getInstance().requestASyncDialogFg(new ProMonitoringToken(), new PostAdapter() {
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProMonitoringToken.ProMonitoringTokenResp resp = (ProMonitoringToken.ProMonitoringTokenResp) pro.resp;
                    // On code 0 the token is stored before the message is sent, so the handler
                    // reads the new value. Other codes leave accessToken unchanged.
                    if (resp.code == 0) {
                        accessToken = resp.accessToken;
                        mHandler.sendEmptyMessage(flag);

                    }
                }
            });
        }

    }

}
