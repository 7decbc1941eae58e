/*
 * Full-screen pager for reviewing a list of chosen pictures, deleting some, and returning the
 * edited list to the caller. onCreate inflates the layout and injects the views, then initView
 * reads the list and start index from the intent extras, builds one PhotoView per picture and
 * hands both lists to the adapter. The pictures and photoViews lists stay index-aligned, and
 * deleteCurrentPicture removes from both at the pager's current index. Toolbar navigation, the
 * back key and deleting the last picture all go through back(), which finishes with RESULT_OK and
 * the list under the same extra key.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.module.alumni.PictureItem;
import com.daldanor.tutor.teacher.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

public class PicSelectedDetailActivity extends BaseActivity implements
		View.OnClickListener {
	TextView centerTitle;
	Toolbar toolbar;
	HackyViewPager viewPager;
	ArrayList<PictureItem> pictures;
	PicSelectedDetailAdapter adapter;
	List<PhotoView> photoViews;
	private ConfirmDialog confirmDialog;

	public static Intent createIntent(Context context,
			ArrayList<PictureItem> select, int position) {
		Intent intent = new Intent(context, PicSelectedDetailActivity.class);
		intent.putExtra("pic_result", select);
		intent.putExtra("position", position);
		return intent;
	}

	/**
	 * Reuses the launching intent as the result data, so the caller reads the edited list back
	 * under "pic_result".
	 */
	private void back() {
		Intent intent = getIntent();
		intent.putExtra("pic_result", pictures);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * With several pictures the page is removed and the pager refreshed; removing the only picture
	 * leaves nothing to show, so the activity returns at once. An empty list does nothing.
	 */
	private void deleteCurrentPicture() {

		if (pictures.size() > 1) {
			int position = viewPager.getCurrentItem();
			pictures.remove(position);
			photoViews.remove(position);
			// The adapter reports POSITION_NONE for every item, so this rebuilds all pages from
			// the shortened lists and shifted indices.
			adapter.notifyDataSetChanged();
			updateIndicator();
		} else if (pictures.size() == 1) {
			int position = viewPager.getCurrentItem();
			pictures.remove(position);
			photoViews.remove(position);
			back();
		}
	}

	private void showDeleteDialog() {
		// The dialog is built once and reused; confirming deletes whichever page is current when
		// tapped, not when the dialog was built.
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(this);
			confirmDialog.setLeftText("取消");
			confirmDialog.setRightText("确定");
			confirmDialog.setMessage("确认删除?");
			confirmDialog.setOnRightClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteCurrentPicture();
				}
			});
		}
		confirmDialog.show();
	}

	/**
	 * Shows the one-based position over the total, e.g. index 2 of 5 gives "3/5"; an empty list
	 * shows "0/0".
	 */
	private void updateIndicator() {
		String current = String.valueOf(viewPager.getCurrentItem() + 1);
		if (pictures.size() == 0) {
			current = String.valueOf(0);
		}

		centerTitle.setText(current + "/" + pictures.size());
	}

	@Override
	public void initView() {

		pictures = (ArrayList<PictureItem>) getIntent().getSerializableExtra(
				"pic_result");
		int pos = getIntent().getIntExtra("position", 0);

		toolbar.setTitle("返回");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(this);
		// Runs before the adapter exists, so it reads the pager's default item and shows "1/n";
		// when pos is not 0, setCurrentItem below fires the page listener, which corrects the
		// text.
		updateIndicator();

		// One PhotoView per picture at the same index, so the adapter can pair them by position.
		photoViews = new ArrayList<PhotoView>();
		for (int i = 0; i < pictures.size(); i++) {
			PhotoView photoView = new PhotoView(this);
			photoView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			photoViews.add(photoView);
		}

		adapter = new PicSelectedDetailAdapter(pictures, photoViews);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(pos);
	}

	@Override
	public void onBackPressed() {
		// back() sets the result before finishing; finishing first would drop it
		back();
	}

	class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			super.onPageSelected(position);
			updateIndicator();
		}
	}

	@Override
	public void onClick(View v) {
		back();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_select_detail_activiyt);
		// Views must be injected before initView touches the toolbar, title or pager.
		ButterKnife.inject(this);
		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_picture_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Every item is reported as handled; only R.id.right opens the delete confirmation.
		if (id == R.id.right) {
			showDeleteDialog();
		}

		return true;
	}
}
