/*
 * Serves fragments and tab titles by position from the two lists it is given. The titles list
 * needs an entry for each fragment, since getPageTitle indexes it by the same position.
 */
package com.prironor.main.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments with the titles a TabLayout shows.
 */
public class TablayoutPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    /**
     * The lists are kept as given, not copied, so their sizes must not change behind the adapter.
     */
    public TablayoutPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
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
        return mTitles.get(position);
    }
}
