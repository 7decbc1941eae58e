/*
 * Shows the signed-in profile card and a grid of six menu shortcuts, and opens the matching screen
 * when one is tapped. onCreateView inflates the layout and binds the views, onActivityCreated
 * fills the menu, onResume refreshes the profile text and images from SpApi, and onDestroyView
 * unbinds. The menuItems list holds the menu order, and the grid adapter holds a copy in the same
 * order, so a tapped position indexes both lists the same way.
 */
package com.daldanor.tutor.teacher.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.mine.FeedbackActivity;
import com.daldanor.tutor.teacher.module.mine.HandlerOnlineActivity;
import com.daldanor.tutor.teacher.module.mine.HandlerOnlineTipActivity;
import com.daldanor.tutor.teacher.module.mine.MineCollectionActvity;
import com.daldanor.tutor.teacher.module.mine.PersonInfoActivity;
import com.daldanor.tutor.teacher.module.mine.ShieldAlumniActivity;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {


	ImageView avatar;
	ImageView sexIcon;
	TextView username;
	TextView className;
	TextView category;
	TextView signature;

	GridView gridView;

	private View rootView;

	private List<HomeMenuItem> menuItems = new ArrayList<HomeMenuItem>();


	/**
	 * Refills menuItems with the six entries. The adapter keeps its own copy, so later changes to
	 * menuItems reach the grid only through setMenuItems.
	 */
	private void initMenu() {
		menuItems.clear();
		menuItems.add(new HomeMenuItem("我的收藏", R.drawable.ic_mine_collect, 201));
		menuItems.add(new HomeMenuItem("修改密码", R.drawable.ic_mine_password, 202));
		menuItems.add(new HomeMenuItem("校友圈屏蔽列表", R.drawable.ic_mine_shield, 203));
		menuItems.add(new HomeMenuItem("办理情况", R.drawable.ic_mine_handle_status, 204));
		menuItems.add(new HomeMenuItem("在线办理", R.drawable.ic_mine_handle_online, 205));
		menuItems.add(new HomeMenuItem("意见反馈", R.drawable.ic_mine_feedback, 206));

		// The adapter is attached before its items are set; setMenuItems then notifies the grid,
		// which redraws with all six entries.
		MineMenuAdapter adapter = new MineMenuAdapter();
		gridView.setAdapter(adapter);
		adapter.setMenuItems(menuItems);

	}

	public void openMenuItem(int position){
		// position comes from the grid and is only valid while menuItems matches the adapter's
		// copy. A menu id with no case opens nothing.
		switch (menuItems.get(position).getMenuId()) {
			case 202:
				Intent intent = new Intent(getActivity(), UpdatePasswordActivity.class);
				// Started through the host activity rather than the fragment, so the result
				// arrives in the activity's onActivityResult under
				// MainActivity.REQUEST_UPDATE_PASSWORD.
				getActivity().startActivityForResult(intent, MainActivity.REQUEST_UPDATE_PASSWORD);
				break;
			case 201:
				startActivity(new Intent(getActivity(), MineCollectionActvity.class));
				break;
			case 203:
				startActivity(new Intent(getActivity(), ShieldAlumniActivity.class));
				break;
			case 204:
				startActivity(new Intent(getActivity(), HandlerOnlineActivity.class));
				break;
			case 205:
				startActivity(new Intent(getActivity(), HandlerOnlineTipActivity.class));
				break;
			case 206:
				startActivity(new Intent(getActivity(), FeedbackActivity.class));
				break;
		}
	}

	public void loadMenu() {
		initMenu();
	}

	public void openPersonInfo() {
		startActivity(new Intent(getActivity(), PersonInfoActivity.class));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The menu is built on a fresh start, or on a restore whose saved state does not carry
		// isConflict set to true; with that flag set, the grid is left empty.
		if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false))
			loadMenu();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's own layout params are not applied here.
		rootView = inflater.inflate(R.layout.fragment_mine, null);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume rather than once, so stored values that changed while another
		// screen was open show up on return.
		username.setText(SpApi.getStudentName());
		ImageNetHelper.displayImage("http://app-server.example/"+SpApi.getStudentUserPhoto(), avatar);
		className.setText(SpApi.getGradeName() + " " + SpApi.getClassName());
		category.setText("[" + SpApi.getStudentNo() + "]");
		signature.setText(SpApi.getStudentPersonalSign()==null?"":SpApi.getStudentPersonalSign());
		// Only sex value 1 picks the male icon; 0, 2 or any other value shows the female icon.
		if (SpApi.getStudentSex()==1) {
			sexIcon.setImageResource(R.drawable.ic_sex_male);
		}else{
			sexIcon.setImageResource(R.drawable.ic_sex_female);
		}
	}
}
