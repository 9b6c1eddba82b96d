/*
 * Shows a week of recipes as day tabs over a pager, and lets the user step between three weeks.
 * The presenter is asked for the current week in updateViews and again on each previous or next
 * click. Its loadData callback fills the day titles, installs the injected adapter on the pager,
 * links the tabs and selects the tab given by DateUtil.getDayOfWeek. mPostion and mDayList are
 * shared between the click handler and loadData, so the list is cleared before each new request.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerRecipeComponent;
import com.bravolio.kindergarten.injector.modules.RecipeModule;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.adapter.RecipeDayAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.protocol.parent.ProRecipeList;
import com.bravolio.kindergarten.util.bean.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecipeActivity extends BaseActivity<IRecipePresenter> implements IRecipeView {

    private static final String TAG = "RecipeActivity";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    List<String> mDayList = new ArrayList<String>();
    /**
     * Week keys sent to the presenter; mPostion indexes this array, so it must stay within 0 to 2.
     */
    String[] week = {"onweek", "thisweek", "nextweek"};

    /**
     * Starts at 1, the middle key, so the first load requests "thisweek".
     */
    private int mPostion = 1;

    @Inject
    RecipeDayAdapter racipeDayAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_racipe;
    }

    @Override
    protected void initInjector() {
        DaggerRecipeComponent.builder()
                .applicationComponent(getAppComponent())
                .recipeModule(new RecipeModule(this, User.getSchoolId(this)))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.Recipe), 0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getRecipeList(week[mPostion]);
    }

    @OnClick({R.id.tv_onweek, R.id.tv_nextweek})
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.tv_onweek:
                // At index 0 there is no earlier key, so the click is ignored and no request is
                // made.
                if(mPostion == 0) return;
                // loadData only appends titles, so clearing here keeps the previous week's days
                // from piling up in front of the new ones.
                mDayList.clear();
                mPostion--;
                mPresenter.getRecipeList(week[mPostion]);
                break;
            case R.id.tv_nextweek:
                // Index 2 is the last key, so further clicks are ignored.
                if(mPostion == 2) return;
                mDayList.clear();
                mPostion++;
                mPresenter.getRecipeList(week[mPostion]);
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void loadData(final ProRecipeList proRecipeList) {

        for (int i = 0; i < proRecipeList.getData().size(); i++) {
            // Takes characters 8 and 9 of each date, which for a yyyy-MM-dd string is the
            // two-digit day of the month used as the tab title.
            mDayList.add(proRecipeList.getData().get(i).getDate().substring(8, 10));
        }
        racipeDayAdapter.setTitleDay(mDayList, proRecipeList.getData());
        mViewPager.setAdapter(racipeDayAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // Runs after setupWithViewPager has made one tab per adapter page, so each tab gets the
        // adapter's view for the same index.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(racipeDayAdapter.getTabView(i));
        }
        Log.i(TAG, "loadData: day = " + DateUtil.getDayOfWeek());
        // Subtracting one turns the DateUtil value into a zero-based page index; the data list
        // needs more entries than that index, or getTabAt and get below fail.
        mViewPager.setCurrentItem(DateUtil.getDayOfWeek() - 1);
        mTabLayout.getTabAt(DateUtil.getDayOfWeek() - 1).select();
        // The tab listener is attached only below, so the date label for the initial tab is set
        // here directly.
        mTvDate.setText(DateUtil.changeTimeType(proRecipeList.getData().get(DateUtil.getDayOfWeek() - 1).getDate()));

        // Keeps the date label in step with the tab the user picks, reading the date from the same
        // list position.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int posi = tab.getPosition();
                mTvDate.setText(DateUtil.changeTimeType(proRecipeList.getData().get(posi).getDate()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
