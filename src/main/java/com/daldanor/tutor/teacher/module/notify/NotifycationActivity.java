/*
 * Lists the user's notifications page by page. A pull from the top reloads from page 1, and a pull
 * from the bottom appends the next page. Long-pressing a row asks for confirmation, deletes it on
 * the server, then drops it locally; a tap opens the detail screen. A ReadStatusMsg on the default
 * EventBus updates one row's read status, so the activity stays registered from onCreate until
 * onDestroy.
 */
package com.daldanor.tutor.teacher.module.notify;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.NotifycationInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationDelRes;
import com.daldanor.tutor.teacher.net.res.NotifycationListRes;
import com.daldanor.tutor.teacher.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class NotifycationActivity extends BaseActivity {

	ImageView			backIcon;
	TextView			centerTitle;
	Toolbar				toolbar;
	ListView			notifyList;
	SwipyRefreshLayout	refreshLayout;

	/**
	 * Next page to request. It starts at 1 and rises only after a successful load.
	 */
	private int					page	= 1;
	private NotifycationAdapter	adapter;
	/**
	 * Built on the first delete and reused after that.
	 */
	private ConfirmDialog		confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		ButterKnife.inject(this);

		EventBus.getDefault().register(this);

		initView();
		loadFirstPage();
	}

	private static final int STATU_SET = 0;
	private static final int STATU_APPEND = 1;

	/**
	 * type decides whether the rows replace the list or extend it. page is read when the call is
	 * made: after the first load page is 2, so a bottom pull fetches page 2, appends it, and page
	 * becomes 3. A failed result only stops the refresh and leaves page as it is; an error also
	 * shows a toast.
	 */
	private void loadNotifications(final int type) {
		HttpApi.fetchNotifications("" + SpApi.getUserId(), "" + SpApi.getStudentSchoolId(), String.valueOf(page),
				new ResponseListener<NotifycationListRes>() {
					@Override
					public void onSuccess(NotifycationListRes data) {
						refreshLayout.setRefreshing(false);

						if (data.isSuccess()) {
							if (type == STATU_SET) {
								adapter.setItems(data.getData());
							} else {
								adapter.appendItems(data.getData());
							}
							page++;
						}
					}

					@Override
					public void onError(String error) {
						refreshLayout.setRefreshing(false);
						showToast(error);
					}
				});
	}

	private void showDeleteConfirm(final int id) {
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(this);
			confirmDialog.setMessage("确定删除该条记录?");
			confirmDialog.setRightText("确定");
			confirmDialog.setLeftText("取消");
		}
		// The listener is set on every call, so the reused dialog deletes the id of the row
		// pressed last.
		confirmDialog.setOnRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteNotification(id);
			}
		});
		confirmDialog.show();
	}

	private void deleteNotification(final int id) {
		showLoading("正在删除...");
		HttpApi.deleteNotification(String.valueOf(id),
				new ResponseListener<NotifycationDelRes>() {
					@Override
					public void onSuccess(NotifycationDelRes data) {
						hideLoading();
						if (data.isSuccess()) {
							// Removes the row locally instead of reloading, so page is left
							// unchanged.
							adapter.removeById(id);
						}
					}

					@Override
					public void onError(String error) {
						hideLoading();
					}
				});
	}

	private void loadFirstPage() {
		loadNotifications(STATU_SET);
	}

	@Override
	public void initView() {
		setupToolbar(toolbar, "通知");
		adapter = new NotifycationAdapter();
		notifyList.setAdapter(adapter);
		refreshLayout
				.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh(SwipyRefreshLayoutDirection direction) {
						if (direction == SwipyRefreshLayoutDirection.TOP) {
							// Resetting page before the call makes a top pull fetch page 1 again,
							// which replaces the list.
							page = 1;
							loadNotifications(STATU_SET);
						} else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
							loadNotifications(STATU_APPEND);
						}
					}
				});
		notifyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				NotifycationInfo item = (NotifycationInfo) adapter.getItem(position);
				showDeleteConfirm(item.getId());
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
		notifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NotifycationInfo item = (NotifycationInfo) adapter.getItem(position);

				startActivity(NotifycationDetailActivity.createIntent(NotifycationActivity.this, item.getSender(), item.getId()));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs whenever a ReadStatusMsg is posted while the activity is registered; the row with the
	 * same id takes the message's status.
	 */
	@Subscribe
	public void updateReadStatu(ReadStatusMsg msg) {
		adapter.updateStatus(msg.info);
	}



	public static class ReadStatusMsg {
		NotifycationInfo info;

		public ReadStatusMsg(NotifycationInfo info) {
			this.info = info;
		}
	}
}
