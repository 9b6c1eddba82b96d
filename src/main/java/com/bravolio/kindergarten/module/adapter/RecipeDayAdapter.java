/*
 * Feeds a ViewPager with one RecipeFragment per day of a week. setTitleDay() swaps in the day
 * labels and the per-day data, getItem() builds each page from its entry's getGifted() value, and
 * getTabView() inflates a tab showing the matching label. Both lists are indexed by the same page
 * position.
 */
package com.bravolio.kindergarten.module.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeFragment;
import com.bravolio.kindergarten.protocol.parent.ProRecipeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 每周食谱：每天一个RecipeFragment，tab显示日期（几号）
 */
public class RecipeDayAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<String> mDays = new ArrayList<>();
    private List<ProRecipeList.DataEntity> mData = new ArrayList<>();

    public RecipeDayAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    /**
     * 换一周时整体替换，已有的页面随之重建
     */
    public void setTitleDay(List<String> days, List<ProRecipeList.DataEntity> data) {
        mDays = days;
        mData = data;
        // Because getItemPosition() answers POSITION_NONE, this call makes the pager drop every
        // existing page and rebuild it from the new lists. The days list must have at least as
        // many entries as data, or getPageTitle() and getTabView() go out of range.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return RecipeFragment.newInstance(mData.get(position).getGifted());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDays.get(position);
    }

    /**
     * tab的自定义View，显示当天是几号
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recipe_day_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.recipe_day_tab_text);
        tv.setText(mDays.get(position));
        return view;
    }
}
