/*
 * Shows height and weight history as two swipeable tabs. initInjector reads the "current_item"
 * extra, default 0, before initViews builds the pages. The pager then opens on that index, where 0
 * is the height page and 1 is the weight page. The back arrow closes the screen through
 * WidgetClickOther.
 */
package com.bravolio.kindergarten.module.growfragment.wheight;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.adapter.HWeightVPagerAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.base.BaseFragment;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.HeightFragment;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.WeightFragment;
import com.bravolio.kindergarten.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * @desc 显示身高体重的界面
 */
public class ShowHWeightAcitivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Parallel to mFragments: index i gives the title of fragment i.
     */
    private ArrayList<String> mTitles;
    private ArrayList<BaseFragment> mFragments;
    /*接受跳转界面所跳转到fragment的角标*/
    private int mCurrentItem;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_show_hweight;
    }

    @Override
    protected void initInjector() {
        mCurrentItem = getIntent().getIntExtra("current_item", 0);
    }

    @Override
    protected void initViews() {
        // addData must run first, since the adapter is built from the lists it fills.
        addData();
        HWeightVPagerAdapter mHWeightVPagerAdapter = new HWeightVPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mHWeightVPagerAdapter);
        // Set before the tabs are linked, so the matching tab is selected. ViewPager clamps an
        // index past the last page to the last page.
        mViewPager.setCurrentItem(mCurrentItem);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void addData() {
        mTitles = new ArrayList<>();
        mTitles.add("身高");
        mTitles.add("体重");
        mFragments = new ArrayList<>();
        HeightFragment mHeightFragment = new HeightFragment();
        WeightFragment mWeightFragment = new WeightFragment();
        mFragments.add(mHeightFragment);
        mFragments.add(mWeightFragment);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.iv_back_btn)
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.iv_back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }
}
