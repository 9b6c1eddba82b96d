/*
 * Hosts the four-tab home screen, a ViewPager of four fragments driven by a tab bar, and logs in
 * to the chat service in the background when the views are built. initInjector builds a Dagger
 * component that injects this activity's fields, including mPresenter, which updateViews uses to
 * request data. checkUpdateContent, part of the view interface, shows a download dialog only when
 * the server's version code exceeds the installed one. Leaving by back press takes two presses
 * within two seconds, and onDestroy unregisters the presenter from its RxBus.
 */
package com.bravolio.kindergarten.module;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerMainActivityComponent;
import com.bravolio.kindergarten.injector.modules.MainActivityModule;
import com.bravolio.kindergarten.module.adapter.FragmentAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.base.IRxBusPresenter;
import com.bravolio.kindergarten.module.fragment.FindFragment;
import com.bravolio.kindergarten.module.fragment.GrowFragment;
import com.bravolio.kindergarten.module.fragment.MainFragment;
import com.bravolio.kindergarten.module.fragment.MyFragment;
import com.bravolio.kindergarten.protocol.parent.ProVersionUpdate;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.StatusBarUtil;
import com.gary.update.CustomShowDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.util.ArrayList;
import java.util.List;

/**
 @Process 首页
 */
public class MainActivity extends BaseActivity<IRxBusPresenter> implements IMainActivityView , OnTabSelectListener , BadgeDismissListener{
    private static final String TAG = "MainActivity";
    @BindView(R.id.tabbar)
    JPTabBar mTabbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private MainFragment mMainFragment;
    private FindFragment mFindFragment;
    private GrowFragment mGrowFragment;
    private MyFragment mMyFragment;
    /**
     * The insertion order here sets the page order, and index i must match index i of the titles
     * and icon arrays below.
     */
    private List<Fragment> list =  new ArrayList<Fragment>();

    /**
     * The tab bar library reads these three annotated arrays; their entries must stay in the same
     * index order as each other and as the pages in list.
     */
    @Titles
    private static final String[] mTitles = {"班级", "成长", "发现", "我的"};
    @SeleIcons
    private static final int[]     mSeleIcons = {R.drawable.home_press, R.drawable.grow_press, R.drawable.garden_press, R.drawable.my_press};
    @NorIcons
    private static final int[]     mNormalIcons =  {R.drawable.home_normal, R.drawable.grow_normal, R.drawable.garden_normal, R.drawable.my_normal};

    /**
     * Combines the app-wide component with a module holding this activity, then injects this
     * activity's fields; mPresenter cannot be used before this has run.
     */
    @Override protected void initInjector() {
        DaggerMainActivityComponent.builder()
            .applicationComponent(getAppComponent())
            .mainActivityModule(new MainActivityModule(this))
            .build()
            .inject(this);
    }

    @Override protected int attachLayoutRes() {
        return R.layout.activity_kindergarten;
    }


    @Override protected void setStatusBar() {
        //透明状态栏,标题栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    /**
     * Fragments are added in the order class, grow, find, my, so page 1 is GrowFragment even
     * though FindFragment is created first. The adapter is set before setContainer so the tab bar
     * binds to a pager that already has its pages.
     */
    @Override protected void initViews() {
            loginHuanXin();
            mMainFragment  = new MainFragment();
            mFindFragment  = new FindFragment();
            mGrowFragment =  new GrowFragment();
            mMyFragment = new MyFragment();

            list.add(mMainFragment);
            list.add(mGrowFragment);
            list.add(mFindFragment);
            list.add(mMyFragment);

            mTabbar.setTabListener(this);
            mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager() , list));
            mTabbar.setContainer(mViewPager);
            mTabbar.setDismissListener(this);
    }

    /**
     * Uses the stored phone and password as chat credentials. Success and failure are only logged,
     * so a failed login leaves the home screen working.
     */
    private void loginHuanXin() {
        EMClient.getInstance().login(User.getPhone(this), User.getPassword(this), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "loginHuanXin: success");
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "loginHuanXin: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override protected void WidgetClickOther(View v) {

    }

    @Override protected void WidgetClickAdd() {

    }

    /**
     * Static, so the time of the last press is kept across instances of this activity within the
     * process; it starts at 0, so the first press always shows the toast.
     */
    private static long firstTime;

    /**
     * Presses at t=0 ms and t=1500 ms exit because 0+2000 > 1500; a second press at t=2500 ms only
     * shows the toast again. The time is recorded after either branch.
     */
    @Override
    public void onBackPressed() {
        if (firstTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出童乐园", Toast.LENGTH_SHORT).show();
        }
        firstTime = System.currentTimeMillis();
    }

    /**
     * With a server version of 12 and an installed version of 11 the dialog opens; an equal or
     * lower server version does nothing.
     */
    @Override
    public void checkUpdateContent(ProVersionUpdate proVersionUpdate) {
        int serverVerstion = proVersionUpdate.getVertion();
        int curVersion= getAppVersionCode(this);
        if (serverVerstion > curVersion) {
            CustomShowDialog.ShowCustomDialog(this , proVersionUpdate.getContent() ,proVersionUpdate.getPath() , 0 );
        }
    }

    /**
     * Returns 0 when the package lookup fails, so any positive server version is then treated as
     * newer.
     */
    public static int getAppVersionCode(Context context) {
            int versionCode = 0;
            try {
                //获取软件版本号，对应AndroidManifest.xml下android:versionCode
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return versionCode;
    }
    public void onTabSelect(int index) {

    }

    public void onDismiss(int index) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's bus registration after the base class has torn down.
        mPresenter.unregisterRxBus();
    }
}
