/*
 * A pager adapter over two parallel lists: position i shows fragment i under title i.
 */
package com.bravolio.kindergarten.module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravolio.kindergarten.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 身高/体重 两个tab的Fragment适配器，标题与Fragment按下标一一对应
 */
public class HWeightVPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mTitles;
    private ArrayList<BaseFragment> mFragments;

    public HWeightVPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<BaseFragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list. The title list therefore needs at least as
        // many entries, or getPageTitle throws for the extra pages.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
