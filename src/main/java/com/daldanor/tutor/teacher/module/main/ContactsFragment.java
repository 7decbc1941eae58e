/*
 * Shows the current user's contacts in four tabs (class groups, handler groups, IM groups and a
 * single focus group), each an ExpandableListView sharing one SwipyRefreshLayout. Both tab changes
 * and pull-to-refresh go through switchTab, which shows one list, sets the allowed pull direction
 * and starts that tab's HttpApi load. Response callbacks fill lists owned by this fragment that
 * the adapters display by reference, then notify the adapter. Views are injected in onCreateView,
 * wired in onActivityCreated and reset in onDestroyView, so callbacks that touch refreshLayout
 * first check it for null. Students selected in the class list accumulate in selectedStudents and
 * are shown as counts on two buttons.
 */
package com.daldanor.tutor.teacher.module.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupRes;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusRes;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

@Deprecated
public class ContactsFragment extends BaseFragment implements OnContactOptionListener,
		OnHasSelectedListener {

	private View rootView;
	/**
	 * Package-private so ContactsFragment$$ViewInjector can assign them; they are null between
	 * onDestroyView and the next onCreateView.
	 */
	RadioButton rbByClass;
	RadioGroup rgStudentCategory;
	ExpandableListView expandList;
	SwipyRefreshLayout refreshLayout;
	ExpandableListView expandListIm;
	LinearLayout layoutOptions;
	ExpandableListView expandHandlerList;
	ExpandableListView expandListFocus;
	Button btnConnect;
	Button btnSend;

	private List<ClassInfo> classes;
	private ClassGroupAdapter classAdapter;
	private List<IsHandlerRes.HanderInfo> handlers;
	private HandlerGroupAdapter handlerAdapter;
	/**
	 * Next page to request for the expanded handler group; set to 1 on expand or top refresh and
	 * incremented after each successful load.
	 */
	private int handlerPage;
	/**
	 * Handler group that a bottom pull appends to; set when a group is expanded, reset to 0 on a
	 * full reload.
	 */
	private int selectedHandlerIndex;
	private List<ImGroupRes.ImGroupInfo> imGroups;
	private ImGroupAdapter imAdapter;
	private List<GroupFocusInfo> focusGroups;
	private FocusGroupAdapter focusAdapter;
	/**
	 * Next page to request for the focus group, following the same scheme as handlerPage.
	 */
	private int focusPage;
	private ArrayList<StudentInfo> selectedStudents;

	/**
	 * Reads the checked tab at pull time so a pull always reloads whichever tab is visible,
	 * passing the pull direction on to decide reload versus append.
	 */
	private SwipyRefreshLayout.OnRefreshListener refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(SwipyRefreshLayoutDirection direction) {
			switchTab(rgStudentCategory.getCheckedRadioButtonId(), direction);
		}
	};

	/**
	 * These lists are created once and handed to the adapters by reference; callbacks only clear
	 * and refill them, so replacing a list would leave its adapter showing stale data.
	 */
	public ContactsFragment() {
		classes = new ArrayList<ClassInfo>();
		handlers = new ArrayList<IsHandlerRes.HanderInfo>();
		imGroups = new ArrayList<ImGroupRes.ImGroupInfo>();
		focusGroups = new ArrayList<GroupFocusInfo>();
		selectedStudents = new ArrayList<StudentInfo>();
	}

	/**
	 * Needs the injected views and an attached activity for the adapter constructors, so it runs
	 * from onActivityCreated.
	 */
	public void initAdapters() {
		refreshLayout.setOnRefreshListener(refreshListener);
		classAdapter = new ClassGroupAdapter((BaseActivity) getActivity(), classes);
		classAdapter.setContactOptionListener(this);
		classAdapter.setHasSelectedListener(this);
		expandList.setAdapter(classAdapter);
		expandList.setGroupIndicator(null);
		expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int i) {
				// A class's students are fetched each time its group is expanded, replacing what
				// was loaded before.
				loadClassStudents(i);
			}
		});
		handlerAdapter = new HandlerGroupAdapter((BaseActivity) getActivity(), handlers);
		handlerAdapter.setContactOptionListener(this);
		expandHandlerList.setAdapter(handlerAdapter);
		expandHandlerList.setGroupIndicator(null);
		expandHandlerList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int i) {
				// Expanding a handler group restarts its paging: page 1 is requested and replaces
				// the group's students.
				handlerPage = 1;
				selectedHandlerIndex = i;
				loadHandlerStudents(i, 0);
			}
		});
		imAdapter = new ImGroupAdapter(imGroups);
		expandListIm.setAdapter(imAdapter);
		expandListIm.setGroupIndicator(null);
		focusAdapter = new FocusGroupAdapter((BaseActivity) getActivity(), focusGroups);
		focusAdapter.setContactOptionListener(this);
		expandListFocus.setAdapter(focusAdapter);
		expandListFocus.setGroupIndicator(null);
		rgStudentCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// A tab change is not a pull, so the spinner is started here to match the one a
				// pull shows.
				refreshLayout.setRefreshing(true);
				switchTab(i, SwipyRefreshLayoutDirection.TOP);
			}
		});
		// Set last, after the checked-change listener exists, so checking it fires the listener
		// and starts the first load of the class tab.
		rbByClass.setChecked(true);
	}

	// Shows the list for the checked tab; a BOTTOM refresh loads the next page where paging is supported
	private void switchTab(int checkedId, SwipyRefreshLayoutDirection direction) {
		switch (checkedId) {
			case R.id.rbByClass:
				expandList.setVisibility(View.VISIBLE);
				expandHandlerList.setVisibility(View.GONE);
				expandListIm.setVisibility(View.GONE);
				expandListFocus.setVisibility(View.GONE);
				// Class groups have no paging, so only a top pull is allowed here.
				refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				clearSelection();
				loadClassGroups();
				break;
			case R.id.rbHandler:
				expandList.setVisibility(View.GONE);
				expandHandlerList.setVisibility(View.VISIBLE);
				expandListIm.setVisibility(View.GONE);
				expandListFocus.setVisibility(View.GONE);
				refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
				// A bottom pull appends to the expanded handler group. Any other pull, or one with
				// no groups loaded, resets to group 0 and reloads the group list.
				if (direction == SwipyRefreshLayoutDirection.BOTTOM && handlers.size() > 0) {
					loadHandlerStudents(selectedHandlerIndex, 1);
				} else {
					selectedHandlerIndex = 0;
					handlerPage = 1;
					clearSelection();
					loadHandlerGroups(0);
				}
				break;
			case R.id.rbImGroup:
				expandList.setVisibility(View.GONE);
				expandHandlerList.setVisibility(View.GONE);
				expandListIm.setVisibility(View.VISIBLE);
				expandListFocus.setVisibility(View.GONE);
				refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				clearSelection();
				loadImGroups();
				break;
			case R.id.rbFocus:
				expandList.setVisibility(View.GONE);
				expandHandlerList.setVisibility(View.GONE);
				expandListIm.setVisibility(View.GONE);
				expandListFocus.setVisibility(View.VISIBLE);
				refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
				// Unlike the handler tab there is no emptiness check; loadFocusStudents itself
				// rebuilds the group when none has been loaded yet.
				if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
					loadFocusStudents(1);
				} else {
					clearSelection();
					focusPage = 1;
					loadFocusStudents(0);
				}
				break;
			default:
				break;
		}
	}

	// page == 0 rebuilds the focus group, otherwise the next page is appended
	private void loadFocusStudents(final int page) {
		// The request always sends focusPage; page only picks rebuild versus append. Example: a
		// top refresh sets focusPage to 1, success raises it to 2, a bottom pull then requests
		// page 2, appends it and raises focusPage to 3.
		HttpApi.fetchFocusGroupStudents(String.valueOf(SpApi.getUserId()),
				String.valueOf(focusPage), new ResponseListener<FocusGroupStudentRes>() {
					@Override
					public void onSuccess(FocusGroupStudentRes res) {
						// A null refreshLayout means ButterKnife.reset has run, so the result is
						// dropped rather than touching destroyed views.
						if (refreshLayout == null) return;
						refreshLayout.setRefreshing(false);
						if (res.isSuccess()) {
							// Also rebuilds when no group exists or it has no student list, so an
							// append never hits a missing group; the header count comes from the
							// response.
							if(page == 0 || focusGroups.size() == 0 || focusGroups.get(0).getStudentInfos() == null) {
								focusGroups.clear();
								GroupFocusInfo groupFocusInfo = new GroupFocusInfo("特别关心的人", res.getData().getCount());
								groupFocusInfo.setStudentInfos(new ArrayList<StudentInfo>());
								focusGroups.add(groupFocusInfo);
							}
							// Advanced only on success, so a failed request is retried with the
							// same page on the next pull.
							focusPage++;
							focusGroups.get(0).getStudentInfos().addAll(res.getData().getList());
							focusAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(String s) {
						if (refreshLayout == null) return;
						refreshLayout.setRefreshing(false);
					}
				});
	}

	private void loadHandlerGroups(final int page) {
		HttpApi.fetchIsHandler(String.valueOf(SpApi.getUserId()),
				new ResponseListener<IsHandlerRes>() {
					@Override
					public void onSuccess(IsHandlerRes res) {
						if (refreshLayout == null) return;
						refreshLayout.setRefreshing(false);
						if (res.isSuccess()) {
							// page 0 replaces the group list and collapses every group, since
							// expanded positions would otherwise point at the old entries; any
							// other page appends.
							if (page == 0) {
								handlers.clear();
								handlers.addAll(res.getData());
								handlerAdapter.notifyDataSetChanged();
								for (int i = 0; i < handlerAdapter.getGroupCount(); i++) {
									expandHandlerList.collapseGroup(i);
								}
							} else {
								handlers.addAll(res.getData());
								handlerAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onError(String s) {
						if (refreshLayout == null) return;
						refreshLayout.setRefreshing(false);
					}
				});
	}

	private void loadClassGroups() {
		HttpApi.fetchClassGroup(String.valueOf(SpApi.getUserId()),
				new ResponseListener<ClassGroupRes>() {
					@Override
					public void onSuccess(ClassGroupRes res) {
						if (refreshLayout == null) return;
						refreshLayout.setRefreshing(false);
						if (res.isSuccess()) {
							classes.clear();
							classes.addAll(res.getData());
							classAdapter.notifyDataSetChanged();
							// Collapsing every group after a reload means the next expand fires
							// loadClassStudents for the fresh entries.
							for (int i = 0; i < classAdapter.getGroupCount(); i++) {
								expandList.collapseGroup(i);
							}
						} else {
							showToast(res.getResult_desc());
						}
					}

					@Override
					public void onError(String s) {
						if (refreshLayout == null) return;
						refreshLayout.setRefreshing(false);
					}
				});
	}

	private void loadImGroups() {
		HttpApi.fetchImGroup(String.valueOf(SpApi.getUserId()), "",
				new ResponseListener<ImGroupRes>() {
					@Override
					public void onSuccess(ImGroupRes res) {
						if (refreshLayout == null) return;
						refreshLayout.setRefreshing(false);
						if (res.isSuccess()) {
							imGroups.clear();
							imGroups.addAll(res.getData());
							imAdapter.notifyDataSetChanged();
						} else {
							showToast(res.getResult_desc());
						}
					}

					@Override
					public void onError(String s) {
						if (refreshLayout == null) return;
						refreshLayout.setRefreshing(false);
						showToast(s);
					}
				});
	}

	/**
	 * classIndex is the position expanded; the response replaces that class's student list, and
	 * the loading dialog is hidden on both outcomes.
	 */
	private void loadClassStudents(final int classIndex) {
		showLoading("正在加载...");
		HttpApi.fetchClassGroupStudents(String.valueOf(SpApi.getUserId()),
				String.valueOf(classes.get(classIndex).getClass_id()),
				new ResponseListener<ClassGroupStudentRes>() {
					@Override
					public void onSuccess(ClassGroupStudentRes res) {
						hideLoading();
						if (res.isSuccess()) {
							classes.get(classIndex).setStudentInfos(res.getData().getList());
							classAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(String s) {
						hideLoading();
						showToast(s);
					}
				});
	}

	// pageIndex == 0 replaces the group's students, otherwise the next page is appended
	private void loadHandlerStudents(final int groupIndex, final int pageIndex) {
		showLoading("正在加载...");
		// Sends the group's is_handle value with handlerPage. Example: expanding group 2 requests
		// page 1, clears and fills it, handlerPage becomes 2; a bottom pull then requests page 2
		// and appends, handlerPage becomes 3.
		HttpApi.fetchHandlerStudents(String.valueOf(SpApi.getUserId()),
				String.valueOf(handlers.get(groupIndex).getIs_handle()), String.valueOf(handlerPage),
				new ResponseListener<IsHandlerStudentRes>() {
					@Override
					public void onSuccess(IsHandlerStudentRes res) {
						if (refreshLayout != null) refreshLayout.setRefreshing(false);
						hideLoading();
						if (res.isSuccess()) {
							// The student list is created on first use so the clear and addAll
							// below always have a list to work on.
							if (handlers.get(groupIndex).getStudentInfos() == null) {
								handlers.get(groupIndex).setStudentInfos(new ArrayList<StudentInfo>());
							}
							if (pageIndex == 0) {
								handlers.get(groupIndex).getStudentInfos().clear();
							}
							handlerPage++;
							handlers.get(groupIndex).getStudentInfos().addAll(res.getData().getList());
							handlerAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(String s) {
						if (refreshLayout != null) refreshLayout.setRefreshing(false);
						hideLoading();
						showToast(s);
					}
				});
	}

	public void btnCommunicate() {
	}

	public void btnSend() {
		showToast("发送短信");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_contacts, null);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initAdapters also checks the class tab, which starts the first network load.
		initAdapters();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the view fields are null, which the refreshLayout checks in the callbacks
		// depend on.
		ButterKnife.reset(this);
	}

	@Override
	public void onSecondOption(StudentInfo student) {
	}

	@Override
	public void onThirdOption(final StudentInfo student) {
		// The state flips locally only when the request succeeds and data is "ok", so the
		// student's is_focus stays unchanged on any other reply or on error.
		showLoading("正在提交...");
		HttpApi.focusUser(String.valueOf(SpApi.getUserId()), String.valueOf(student.getId()),
				"1", new ResponseListener<FocusRes>() {
					@Override
					public void onSuccess(FocusRes focusRes) {
						hideLoading();
						if(focusRes.isSuccess() && "ok".equals(focusRes.getData())) {
							// Toggles between 1 and 0; the toast shown depends on the new value.
							student.setIs_focus(student.getIs_focus() == 1 ? 0 : 1);
							if(student.getIs_focus() == 1) {
								showToast("关注成功");
							} else {
								showToast("取消关注");
							}
						} else {
							showToast(focusRes.getResult_desc());
						}
					}

					@Override
					public void onError(String s) {
						hideLoading();
					}
				});
	}

	@Override
	public void onFirstOption(StudentInfo student) {
	}

	@Override
	public void onSelected(List<StudentInfo> list) {
		// A null or empty list clears the whole selection and hides the options bar.
		if (list == null || list.size() <= 0) {
			clearSelection();
		} else {
			layoutOptions.setVisibility(View.VISIBLE);
			// Entries are appended to the existing selection, and both button labels show the new
			// total.
			selectedStudents.addAll(list);
			btnConnect.setText("互动交流（" + selectedStudents.size() + "）");
			btnSend.setText("发送短信（" + selectedStudents.size() + "）");
		}
	}

	/**
	 * Empties the selection, hides the options bar and resets both labels to a count of 0; every
	 * tab reload calls it so a selection never carries across tabs.
	 */
	private void clearSelection() {
		selectedStudents.clear();
		layoutOptions.setVisibility(View.GONE);
		btnConnect.setText("互动交流（" + selectedStudents.size() + "）");
		btnSend.setText("发送短信（" + selectedStudents.size() + "）");
	}
}
