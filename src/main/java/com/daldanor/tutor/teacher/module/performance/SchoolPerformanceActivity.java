/*
 * Lists in-school evaluations with paging, and lets the user mark one read or open a chat with its
 * teacher. The activity and PerformanceAdapter share one list object: the adapter stores the
 * reference it is given, and the activity fills it and then calls notifyDataSetChanged. A page
 * counter advances only after a successful load. Start-up, pull-down and the menu refresh all
 * reset it to 1 and replace the list. Tapping an unread button calls the listener, which calls
 * markAsRead; only after the server succeeds does the adapter flip that item's read flag and
 * redraw.
 */
package com.daldanor.tutor.teacher.module.performance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.easemob.easeui.EaseConstant;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.contact.ChatActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.SchoolPerformanceListReq;
import com.daldanor.tutor.teacher.net.res.StudentEvaluateReadRes;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

/**
 * Pages through in-school performance evaluations for the stored school and student. Pull down
 * reloads from page 1, and pull up loads the next page.
 */
public class SchoolPerformanceActivity extends BaseActivity implements
		SwipyRefreshLayout.OnRefreshListener {

	/**
	 * The same list instance is handed to the adapter. Replacing this field with a new list would
	 * leave the adapter showing the old one.
	 */
	private List<PerformanceInfo> performances = new ArrayList<>();
	private PerformanceAdapter adapter;

	// assigned by SchoolPerformanceActivity$$ViewInjector
	Toolbar toolbar;
	ListView listView;
	SwipyRefreshLayout refresh;

	/**
	 * The next page to request. Example: the first load asks for page 1 and, on success, sets page
	 * to 2, so a pull-up then asks for page 2.
	 */
	private int page = 1;

	/**
	 * Uses toolbar, listView and refresh, so it must run after ButterKnife.inject. The listener
	 * routes each unread-button tap to markAsRead.
	 */
	@Override
	public void initView() {
		setupToolbar(toolbar, "在校表现");

		adapter = new PerformanceAdapter(performances);
		adapter.setOnUpdateReadListener(new PerformanceAdapter.OnUpdateReadListener() {
			@Override
			public void onUpdateRead(int performanceId) {
				markAsRead(performanceId);
			}
		});
		listView.setAdapter(adapter);
		refresh.setOnRefreshListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_performance);
		ButterKnife.inject(this);

		initView();
		// Runs after initView, because the load's callback uses the adapter and the refresh view.
		startRefresh();
	}

	/**
	 * The local read flag changes only after the server confirms. A failed response shows its
	 * result_desc and leaves the row unread.
	 */
	private void markAsRead(final int performanceId) {
		HttpApi.markStudentEvaluateRead(String.valueOf(SpApi.getUserId()), "1",
				String.valueOf(performanceId),
				new ResponseListener<StudentEvaluateReadRes>() {
					@Override
					public void onSuccess(StudentEvaluateReadRes resInfo) {
						if (resInfo.isSuccess()) {
							if (adapter != null) {
								adapter.markRead(performanceId);
							}
						} else {
							showToast(resInfo.getResult_desc());
						}
					}

					@Override
					public void onError(String msg) {
						showToast(msg);
					}
				});
	}

	// mode 0 replaces the list with the loaded page, any other value appends it
	private void loadPerformanceList(final int mode) {
		// The request uses the page value current at call time. The response is handled in the
		// callback, which clears the list first when mode is 0.
		HttpApi.fetchSchoolPerformanceList(String.valueOf(page),
				String.valueOf(SpApi.getStudentSchoolId()),
				String.valueOf(SpApi.getStudentId()),
				new ResponseListener<SchoolPerformanceListReq.SchoolPerformanceListRes>() {
					@Override
					public void onSuccess(
							final SchoolPerformanceListReq.SchoolPerformanceListRes listRes) {
						// The spinner is stopped on every outcome, including an unsuccessful
						// response or an error.
						refresh.setRefreshing(false);

						if (listRes.isSuccess()) {
							if (mode == 0) {
								performances.clear();
							}
							// Incremented only on success. A failed pull-up leaves page unchanged,
							// so the next pull-up retries the same page.
							page++;
							performances.addAll(listRes.getData());

							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(String msg) {
						refresh.setRefreshing(false);
					}
				});
	}

	/**
	 * Pull-down resets to page 1 and replaces the list. Any other direction appends the next page
	 * without touching page.
	 */
	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			page = 1;
			loadPerformanceList(0);

		} else {
			loadPerformanceList(1);
		}
	}

	/**
	 * The work is posted to the refresh view's queue, so the spinner and first load start after
	 * onCreate returns rather than inside it.
	 */
	private void startRefresh() {
		refresh.post(new Runnable() {
			@Override
			public void run() {
				refresh.setRefreshing(true);
				page = 1;
				loadPerformanceList(0);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated refresh menu visible.
		getMenuInflater().inflate(R.menu.menu_refresh, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Does what startRefresh does, but runs at once instead of posting. The item is still
		// passed to super, and super's result is returned.
		if (id == R.id.menu_refresh) {
			refresh.setRefreshing(true);
			page = 1;
			loadPerformanceList(0);

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Draws rows from the list passed to its constructor and never copies it, so changes made by
	 * the activity appear after notifyDataSetChanged.
	 */
	public static class PerformanceAdapter extends BaseAdapter {
		static class ViewHolder {
			// assigned by SchoolPerformanceActivity$PerformanceAdapter$ViewHolder$$ViewInjector
			ImageView ivAvatar;
			TextView tvTeacherName;
			TextView tvSubject;
			TextView tvIsBoss;
			TextView tvCategory;
			TextView tvCreateTime;
			TextView tvEvaluation;
			Button btnReplay;
			Button btnUnRead;

			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}

		private List<PerformanceInfo> items;
		/**
		 * May be null, in which case unread-button taps do nothing.
		 */
		OnUpdateReadListener listener;

		public PerformanceAdapter(List<PerformanceInfo> list) {
			items = list;
		}

		/**
		 * Sets read_status to 1 on the first item with a matching id. It redraws even when no item
		 * matches.
		 */
		public void markRead(int performanceId) {
			for (int i = 0; i < items.size(); i++) {
				PerformanceInfo item = items.get(i);
				if (item.getId() == performanceId) {
					item.setRead_status(1);
					break;
				}
			}

			notifyDataSetChanged();
		}

		public void setOnUpdateReadListener(OnUpdateReadListener listener) {
			this.listener = listener;
		}

		public PerformanceInfo getPerformanceInfo(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return getPerformanceInfo(i);
		}

		@Override
		public long getItemId(int i) {
			// The row position doubles as its id, so ids are not stable across reloads.
			return i;
		}

		/**
		 * Recycled rows keep their holder in the view's tag. Every field and listener is set again
		 * here, so a reused row does not show the previous item's data.
		 */
		@Override
		public View getView(int i, View view, final ViewGroup viewGroup) {
			ViewHolder holder;

			if (view == null) {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_school_performance, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			final PerformanceInfo info = getPerformanceInfo(i);

			// The avatar URL is the fixed host plus the teacher's photo path. It is cropped to a
			// circle, with the default head image shown meanwhile.
			Glide.with(viewGroup.getContext())
					.load("http://tutor-images.example/"
							+ info.getTecher_info().getTecher_photo())
					.transform(new GlideCircleTransform(viewGroup.getContext()))
					.placeholder(R.mipmap.img_defaut_head).into(holder.ivAvatar);
			// Wraps the label in brackets. For example, a type name "X" becomes "[X]".
			holder.tvCategory.setText("[" + info.getEvaluate_type_name() + "]");
			holder.tvCreateTime.setText(DateUtils.formatMillis(info.getCreate_time()));
			holder.tvEvaluation.setText("评价:" + info.getEvaluate_content());
			holder.tvSubject.setText("[" + info.getTecher_info().getSubject_name() + "]");

			// Only an exact match of the role literal shows the tag. Otherwise the text is
			// cleared, so a recycled row drops a tag from an earlier item.
			if ("班主任".equals(info.getTecher_info().getRole())) {
				holder.tvIsBoss.setText("[班主任]");
			} else {
				holder.tvIsBoss.setText("");
			}
			holder.tvTeacherName.setText(info.getTecher_info().getTecher_name());

			// Opens a single-type chat with this row's teacher, using the teacher's IM user name,
			// display name and focus status as extras.
			holder.btnReplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(viewGroup.getContext(), ChatActivity.class);
					intent.putExtra("userId", info.getTecher_info().getIm_user_name());
					intent.putExtra("userName", info.getTecher_info().getTecher_name());
					intent.putExtra("focus_status", info.getTecher_info().getIs_bei_focus());
					intent.putExtra("student_id", info.getTecher_id() + "");
					intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
					viewGroup.getContext().startActivity(intent);
				}
			});

			// A read_status of 1 hides the button. The listener attached while the item was unread
			// stays on the view but cannot be tapped while it is hidden.
			if (info.getRead_status() == 1) {
				holder.btnUnRead.setVisibility(View.GONE);
			} else {
				holder.btnUnRead.setVisibility(View.VISIBLE);
				holder.btnUnRead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener != null) {
							listener.onUpdateRead(info.getId());
						}
					}
				});
			}

			return view;
		}

		/**
		 * Receives the id of the evaluation whose unread button was tapped.
		 */
		public interface OnUpdateReadListener {
			void onUpdateRead(final int performanceId);
		}
	}

	/**
	 * One evaluation row. The adapter reads id, read_status, create_time, the evaluation text and
	 * type, and the nested teacher info. The accessors keep the underscored field names.
	 */
	public static class PerformanceInfo implements Serializable {

		/**
		 * A fixed serial version keeps the serialized form readable across edits that do not
		 * change the fields.
		 */
		private static final long serialVersionUID = 5257518066339982323L;

		private int class_id;
		private String class_name;
		private long create_time;
		private String evaluate_content;
		private String evaluate_type_name;
		private int id;
		private int read_status;
		private int student_id;
		private String student_name;
		private int techer_id;

		private TeacherInfo techer_info;

		public int getClass_id() {return class_id;}

		public String getClass_name() {return class_name;}

		public long getCreate_time() {return create_time;}

		public String getEvaluate_content() {return evaluate_content;}

		public String getEvaluate_type_name() {return evaluate_type_name;}

		public int getId() {return id;}

		public int getRead_status() {return read_status;}

		public int getStudent_id() {return student_id;}

		public String getStudent_name() {return student_name;}

		public int getTecher_id() {return techer_id;}

		public TeacherInfo getTecher_info() {return techer_info;}

		public void setClass_id(int class_id) {this.class_id = class_id;}

		public void setClass_name(String class_name) {this.class_name = class_name;}

		public void setCreate_time(long create_time) {this.create_time = create_time;}

		public void setEvaluate_content(String evaluate_content) {
			this.evaluate_content = evaluate_content;
		}

		public void setEvaluate_type_name(String evaluate_type_name) {
			this.evaluate_type_name = evaluate_type_name;
		}

		public void setId(int id) {this.id = id;}

		public void setRead_status(int read_status) {this.read_status = read_status;}

		public void setStudent_id(int student_id) {this.student_id = student_id;}

		public void setStudent_name(String student_name) {
			this.student_name = student_name;
		}

		public void setTecher_id(int techer_id) {this.techer_id = techer_id;}

		public void setTecher_info(TeacherInfo techer_info) {
			this.techer_info = techer_info;
		}

	}

}
