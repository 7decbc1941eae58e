package com.daldanor.tutor.teacher.module.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: 公告、推荐阅读、校友圈三个标签页。"编辑" 让当前页进入编辑模式, 页内的 "完成" 或再点一次退出。
 */
public class MineCollectionActvity extends BaseActivity {

	Toolbar toolbar;
	TabLayout layoutTab;
	ViewPager viewpager;
	TextView tvEdit;

	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private List<String> titles = new ArrayList<String>();
	/** 正在编辑的页, -1 表示没有 */
	private int editPage = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_collection);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		layoutTab = (TabLayout) findViewById(R.id.layout_tab);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		tvEdit = (TextView) findViewById(R.id.tv_edit);
		initView();
	}

	@Override
	public void initView() {
		setupToolbar(toolbar, "我的收藏");
		fragments.add(new McAnnouncementFragment());
		fragments.add(new McRecommendReadFragment());
		fragments.add(new McAlumniFragment());
		titles.add("学校公告");
		titles.add("推荐阅读");
		titles.add("校友圈");
		viewpager.setOffscreenPageLimit(2);
		viewpager.setAdapter(new McPagerAdapter(getSupportFragmentManager(), fragments, titles));
		layoutTab.setupWithViewPager(viewpager);
		viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				finishEditing();
			}
		});
		tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editPage == -1) {
					startEditing();
				} else {
					finishEditing();
				}
			}
		});
	}

	private void startEditing() {
		editPage = viewpager.getCurrentItem();
		BaseFragment fragment = fragments.get(editPage);
		if (fragment instanceof McAnnouncementFragment) {
			((McAnnouncementFragment) fragment).enterEditMode();
		} else if (fragment instanceof McRecommendReadFragment) {
			((McRecommendReadFragment) fragment).enterEditMode();
		} else {
			((McAlumniFragment) fragment).enterEditMode();
		}
		tvEdit.setText("完成");
	}

	public void finishEditing() {
		if (editPage == -1) {
			return;
		}
		BaseFragment fragment = fragments.get(editPage);
		if (fragment instanceof McAnnouncementFragment) {
			((McAnnouncementFragment) fragment).exitEditMode();
		} else if (fragment instanceof McRecommendReadFragment) {
			((McRecommendReadFragment) fragment).exitEditMode();
		} else {
			((McAlumniFragment) fragment).exitEditMode();
		}
		editPage = -1;
		tvEdit.setText("编辑");
	}
}
