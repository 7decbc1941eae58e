/*
 * Paged list of a student's consumption records with pull-to-refresh at both ends. Each resume and
 * each pull from the top reloads page 1 and replaces the list. A pull from the bottom fetches page
 * pageNo and appends it.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ConsumeListRes;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class ConsumeDetailActivity extends BaseActivity implements
		SwipyRefreshLayout.OnRefreshListener {

	Toolbar toolbar;
	ListView listConsumeDetail;
	SwipyRefreshLayout refresh;
	private ConsumeDetailAdapter adapter;
	List<ConsumeInfo> consumeInfos = new ArrayList<>();
	/**
	 * Page to request next. It is reset to 1 before a full reload and advanced only after a
	 * successful response.
	 */
	private int pageNo = 1;

	public static Intent createIntent(Activity activity) {
		return new Intent(activity, ConsumeDetailActivity.class);
	}

	private void emptyHook() {
	}

	@Override public void initView() {
		setupToolbar(toolbar, "消费明细");
		refresh.setOnRefreshListener(this);
		adapter = new ConsumeDetailAdapter(consumeInfos);
		listConsumeDetail.setAdapter(adapter);
	}

	@Override public void onRefresh(SwipyRefreshLayoutDirection direction) {
		if(direction == SwipyRefreshLayoutDirection.BOTTOM) {
			loadData(1);
		} else if(direction == SwipyRefreshLayoutDirection.TOP) {
			pageNo = 1;
			loadData(0);
		}
	}

	/**
	 * mode 0 replaces the list; any other value appends. Example: a resume loads page 1 and leaves
	 * pageNo at 2, a bottom pull loads page 2, appends it and leaves 3, and a top pull resets to 1
	 * and clears.
	 */
	private void loadData(final int mode) {
		HttpApi.fetchConsumeList(String.valueOf(SpApi.getStudentId()),
				String.valueOf(pageNo), new ResponseListener<ConsumeListRes>() {
					@Override public void onSuccess(ConsumeListRes res) {
						// The spinner stops on every response, whether or not isSuccess holds.
						refresh.setRefreshing(false);
						if(res.isSuccess()) {
							if(mode == 0)
								consumeInfos.clear();
							pageNo ++;
							consumeInfos.addAll(res.getData());
							adapter.notifyDataSetChanged();
						}
					}

					// pageNo is left unchanged, so the next bottom pull asks for the same page
					// again.
					@Override public void onError(String error) {
						refresh.setRefreshing(false);
					}
				});
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comsume_detail);
		ButterKnife.inject(this);
		initView();
		emptyHook();
	}

	@Override protected void onResume() {
		super.onResume();
		// Runs from the layout's message queue after onResume returns, so the spinner is switched
		// on once the view is attached.
		refresh.post(new Runnable() {
			@Override public void run() {
				refresh.setRefreshing(true);
				pageNo = 1;
				loadData(0);
			}
		});
	}
}
