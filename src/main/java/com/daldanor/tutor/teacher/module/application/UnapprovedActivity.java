/*
 * Builds a toolbar screen with three fragment pages behind a tab strip. onCreate sets the layout,
 * binds the views, then calls initView, which titles the toolbar and runs setupViewPager.
 * setupViewPager hands the titles and fragments to the pager adapter, then links the tab strip to
 * the pager.
 */
package com.daldanor.tutor.teacher.module.application;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UnapprovedActivity extends BaseActivity
{

	Toolbar toolbar;
	TabLayout layoutTab;
	ViewPager viewpager;

	private List<String> titles = new ArrayList<>();
	private List<Fragment> fragments = new ArrayList<>();

	private UnApprovedFragment unApprovedFragment;
	private HasNotPassApplicationFragment hasNotPassFragment;
	private HasPassApplicationFragment hasPassFragment;

	/**
	 * Runs once per activity: titles and fragments are fields, so a second call would append a
	 * duplicate set. Index i of titles labels index i of fragments.
	 */
	private void setupViewPager()
	{
		titles.add("未审批");
		titles.add("未通过");
		titles.add("已通过");
		layoutTab.setTabMode(TabLayout.MODE_FIXED);
		layoutTab.addTab(layoutTab.newTab().setText(titles.get(0)));
		layoutTab.addTab(layoutTab.newTab().setText(titles.get(1)));

		unApprovedFragment = new UnApprovedFragment();
		hasNotPassFragment = new HasNotPassApplicationFragment();
		hasPassFragment = new HasPassApplicationFragment();

		fragments.add(unApprovedFragment);
		fragments.add(hasNotPassFragment);
		fragments.add(hasPassFragment);

		FragmentManager fragmentManager = getSupportFragmentManager();



		HasPassPageAdapter pagerAdapter = new HasPassPageAdapter(
				fragmentManager, titles, fragments);
		// With three pages, a limit of 3 keeps both pages beside the current one alive, so no
		// fragment is torn down while swiping.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setAdapter(pagerAdapter);
		layoutTab.setupWithViewPager(viewpager);
		layoutTab.setTabsFromPagerAdapter(pagerAdapter);
	}

	@Override public void initView()
	{
		setupToolbar(toolbar, "请假审批");
		setupViewPager();
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters: the layout must exist before ButterKnife.inject looks up views, and
		// initView needs those fields non-null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_activity_passed_apply_record);
		ButterKnife.inject(this);
		initView();
	}
}
