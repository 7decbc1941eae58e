/*
 * Serves a fixed set of fragments as ViewPager pages, with titles from a parallel list: page i
 * shows fragments.get(i) under titles.get(i). The page count comes from fragments alone, so titles
 * must be at least as long, or getPageTitle fails with an index error.
 */
package com.daldanor.tutor.teacher.module.application;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HasPassPageAdapter extends FragmentPagerAdapter {

    /**
     * The empty starting lists are replaced in the constructor by the caller's own lists, which
     * are kept as given, not copied.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public HasPassPageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
