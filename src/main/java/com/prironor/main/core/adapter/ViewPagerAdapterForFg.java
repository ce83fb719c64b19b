/*
 * Serves a fixed list of BaseFragment pages by position to a ViewPager, taking the page count from
 * the list size; it has no titles.
 */
package com.prironor.main.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prironor.main.core.ui.BaseFragment;

import java.util.List;

/**
 * Pages of fixed fragments.
 */
public class ViewPagerAdapterForFg extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragments;

    /**
     * The list is kept as given and read on each call.
     */
    public ViewPagerAdapterForFg(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
