/*
 * Feeds a ViewPager from two lists kept side by side: fragments supply the pages and their count,
 * titles supply the tab label for the same index.
 */
package com.fenrivan.ringtoqer.ui.Audio_List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the audio picker; the tab titles come from the same positions.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, not copied, so changes the caller makes later show up here; titles needs an
     * entry for every fragment index, since getCount uses only fragments.
     */
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
