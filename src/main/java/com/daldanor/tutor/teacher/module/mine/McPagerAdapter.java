/*
 * Supplies a ViewPager with a fixed list of fragments and their tab titles, paired by index. Both
 * lists are kept by reference; getCount uses only the fragment list, so titles needs at least as
 * many entries or getPageTitle fails.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daldanor.tutor.teacher.base.BaseFragment;

import java.util.List;

public class McPagerAdapter extends FragmentPagerAdapter {

	private List<String> titles;
	private List<BaseFragment> fragments;
	public McPagerAdapter(FragmentManager fm,List<BaseFragment> fragments,List<String> titles) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
