/*
 * Application subclass that runs once per process. onCreate puts the instance, the application
 * context and a main-thread Handler in static fields, builds the Dagger application component,
 * then initializes xUtils, the Baidu map SDK, the Hyphenate chat client, EZOpenSDK and the Umeng
 * WeChat platform. Other code reaches these through the static fields or getInstance, so they are
 * only usable after onCreate has run. The class also holds a map view with its BaiduMap, an
 * LBSTraceClient, an entity name and a name-keyed activity map, each filled by its own setter.
 */
package com.bravolio.kindergarten.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.trace.LBSTraceClient;
import com.bravolio.kindergarten.injector.components.ApplicationComponent;
import com.bravolio.kindergarten.injector.components.DaggerApplicationComponent;
import com.bravolio.kindergarten.injector.modules.ApplicationModule;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.umeng.socialize.PlatformConfig;
import com.videogo.openapi.EZOpenSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.x;

/**
 * 应用入口：全局 Context、主线程 Handler、网络线程池，以及各 SDK 的初始化
 */
public class HomeApplication extends Application {
    // 萤石、微信的 key（不在工程里）
    private static final String EZ_APP_KEY = "";
    private static final String WX_APP_ID = "";
    private static final String WX_APP_SECRET = "";

    private static HomeApplication instance;
    /**
     * mContext and applicationContext hold the same application context, and both are null until
     * onCreate runs.
     */
    public static Context mContext;
    public static Context applicationContext;
    // 主线程 Handler
    public static Handler mHander;
    // NetworkUtil 的请求线程池
    public static ExecutorService sGloabHttpExecutorService = Executors.newFixedThreadPool(5);

    /**
     * Activities stored by name. A second put under the same name replaces the earlier entry, and
     * nothing in this class removes entries.
     */
    private Map<String, Activity> mActivityMap = new HashMap<>();
    private ApplicationComponent mApplicationComponent;

    // 百度地图与鹰眼轨迹
    private MapView bmapView;
    private BaiduMap mBaiduMap;
    private LBSTraceClient mClient;
    private String entityName;

    public static HomeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields are set first so that the steps below, and anything they start, can
        // already use getInstance and the contexts.
        instance = this;
        mContext = getApplicationContext();
        applicationContext = getApplicationContext();
        // The Handler is bound to the main looper, so work posted from any thread runs on the UI
        // thread.
        mHander = new Handler(Looper.getMainLooper());
        // The component is built once here and handed out by getApplicationComponent, which
        // returns null before onCreate.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        x.Ext.init(this);
        // 百度地图
        SDKInitializer.initialize(this);
        // 环信
        EMClient.getInstance().init(this, new EMOptions());
        // 萤石
        EZOpenSDK.initLib(this, EZ_APP_KEY);
        // 友盟分享
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public void putActivity(String name, Activity activity) {
        mActivityMap.put(name, activity);
    }

    /**
     * The view and its map are kept together; getmBaiduMap and getBmapView return null until this
     * is called.
     */
    public void initBmap(MapView bmapView) {
        this.bmapView = bmapView;
        this.mBaiduMap = bmapView.getMap();
    }

    /**
     * The name is stored only for getEntityName to return; nothing else in this class reads it.
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void initTrace() {
        // Each call creates a new client and replaces the one getClient returned before.
        mClient = new LBSTraceClient(this);
    }

    public BaiduMap getmBaiduMap() {
        return mBaiduMap;
    }

    public MapView getBmapView() {
        return bmapView;
    }

    public LBSTraceClient getClient() {
        return mClient;
    }
}
