/*
 * Serves a fixed list of fragments to a ViewPager by position. The page count follows the fragment
 * list, and titles, when given, are read by the same index.
 */
package com.bank.klxy.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，titles 可为 null
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles array shorter than the fragment list throws
        // ArrayIndexOutOfBoundsException for the later pages.
        return mTitles == null ? null : mTitles[position];
    }
}
