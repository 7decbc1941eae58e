package com.daldanor.tutor.teacher.module.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ClassBanliReq;
import com.daldanor.tutor.teacher.net.req.StatisticsInfoReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办理情况: 老师所带的班级, 每班的总人数、已办理和未办理人数。
 */
public class HandlerOnlineActivity extends BaseActivity {

	Toolbar toolbar;
	ListView listView;

	private List<ClassBanliReq.ClassBanliRes.ClassBanliInfo> classes = new ArrayList<ClassBanliReq.ClassBanliRes.ClassBanliInfo>();
	/** 班级 id -> 办理统计, 每班单独查询 */
	private Map<Integer, StatisticsInfoReq.StatisticsInfoRes.StatisticsInfo> statistics = new HashMap<Integer, StatisticsInfoReq.StatisticsInfoRes.StatisticsInfo>();
	private ClassAdapter adapter = new ClassAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handler_online);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		listView = (ListView) findViewById(R.id.list_view);
		initView();
		loadClasses();
	}

	@Override
	public void initView() {
		setupToolbar(toolbar, "办理情况");
		listView.setAdapter(adapter);
	}

	private void loadClasses() {
		showLoading("正在查询...");
		HttpApi.fetchClassBanli(String.valueOf(SpApi.getUserId()), new ResponseListener<ClassBanliReq.ClassBanliRes>() {
			@Override
			public void onSuccess(ClassBanliReq.ClassBanliRes res) {
				hideLoading();
				if (res.isSuccess()) {
					classes.clear();
					classes.addAll(res.getData());
					adapter.notifyDataSetChanged();
					for (ClassBanliReq.ClassBanliRes.ClassBanliInfo info : classes) {
						loadStatistics(info.getId());
					}
				} else {
					showToast(res.getResult_desc());
				}
			}

			@Override
			public void onError(String err) {
				hideLoading();
				showToast(err);
			}
		});
	}

	private void loadStatistics(final int classId) {
		HttpApi.fetchStatisticsInfo(String.valueOf(classId), new ResponseListener<StatisticsInfoReq.StatisticsInfoRes>() {
			@Override
			public void onSuccess(StatisticsInfoReq.StatisticsInfoRes res) {
				if (res.isSuccess()) {
					statistics.put(classId, res.getData());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(String err) {
			}
		});
	}

	class ClassAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return classes.size();
		}

		@Override
		public Object getItem(int position) {
			return classes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handler_online, null);
			}
			ClassBanliReq.ClassBanliRes.ClassBanliInfo info = classes.get(position);
			StatisticsInfoReq.StatisticsInfoRes.StatisticsInfo count = statistics.get(info.getId());
			((TextView) convertView.findViewById(R.id.tv_class_name)).setText(info.getGrade_name() + info.getClass_name());
			((TextView) convertView.findViewById(R.id.tv_content)).setText(count == null ? "" :
					"共" + count.getAll_count() + "人，已办理" + count.getHandle_count() + "人，未办理" + count.getUnhandle_count() + "人");
			return convertView;
		}
	}
}
