/*
 * Shows one expandable group of students fetched page by page, and lets the teacher select
 * students, open a chat or toggle a student's focus flag. A full reload sets page to 1 and calls
 * loadData with mode 0, from onResume, a top pull or expanding the collapsed group; a bottom pull
 * calls it with mode 1 to append the next page. The adapter shares groupList and reports
 * selections back through onSelected, which drives the option bar counts. Views are bound in
 * onCreateView and nulled in onDestroyView, so network callbacks that arrive late must check view
 * fields before touching them.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.main.FocusGroupAdapter;
import com.daldanor.tutor.teacher.module.main.OnContactOptionListener;
import com.daldanor.tutor.teacher.module.main.OnHasSelectedListener;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusRes;
import com.easemob.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

/**
 * 特别关心的人
 */
@Deprecated
public class SpecialGroupFragment extends BaseFragment implements OnContactOptionListener, OnHasSelectedListener, SwipyRefreshLayout.OnRefreshListener {

    View rootView;

    ExpandableListView expandList;

    SwipyRefreshLayout refreshLayout;

    Button btnConnect;

    Button btnSend;

    LinearLayout layoutOptions;

    /**
     * Holds the students the adapter last reported as selected; the counts shown on both buttons
     * are its size.
     */
    private ArrayList<StudentInfo> selectedList = new ArrayList<StudentInfo>();
    /**
     * Handed to the adapter in initView; this class edits it in place and then calls
     * notifyDataSetChanged, and only index 0 is ever used.
     */
    private List<GroupFocusInfo> groupList = new ArrayList<GroupFocusInfo>();
    private FocusGroupAdapter adapter;
    /**
     * Next page number to request; it starts at the int default 0, is set to 1 before each full
     * reload and rises only after a successful reply.
     */
    private int page;
    // when set, the next onResume does not reload the list
    private AtomicBoolean skipRefresh = new AtomicBoolean(false);

    /**
     * Mode 0 rebuilds the group before adding the reply's students; any other mode appends.
     * Example: page 1 with mode 0 gives a fresh group holding page 1 and page becomes 2, then a
     * bottom pull requests page 2 and adds it after.
     */
    private void loadData(final int mode) {

        HttpApi.fetchFocusGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(page), new ResponseListener<FocusGroupStudentRes>() {
            @Override
            public void onSuccess(FocusGroupStudentRes t) {
                // Runs before the success check so the spinner stops whether or not the server
                // accepted the request.
                stopRefreshing();
                if (t.isSuccess()) {
                    // An append also rebuilds when there is no group yet or it has no student
                    // list, so the addAll below always has a list to add to.
                    if (mode == 0 || groupList.size() == 0 || groupList.get(0).getStudentInfos() == null) {
                        groupList.clear();
                        GroupFocusInfo groupFocusInfo = new GroupFocusInfo("特别关心的人", t.getData().getCount());
                        groupFocusInfo.setStudentInfos(new ArrayList<StudentInfo>());
                        groupList.add(groupFocusInfo);
                        // The old student objects are dropped with the group, so both the
                        // adapter's selection and the local selection are cleared to match.
                        adapter.clearSelection();
                        clearSelected();
                    }
                    page++;
                    groupList.get(0).getStudentInfos().addAll(t.getData().getList());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String error) {
                // On failure the list and page are left untouched, so the next pull requests the
                // same page again.
                stopRefreshing();
            }
        });
    }

    /**
     * Empties the selection in every case, but only hides the bar and resets the labels to a count
     * of 0 while all three views are still bound.
     */
    private void clearSelected() {
        selectedList.clear();
        if (layoutOptions != null && btnConnect != null && btnSend != null) {
            layoutOptions.setVisibility(View.GONE);
            btnConnect.setText("互动交流（" + selectedList.size() + "）");
            btnSend.setText("发送短信（" + selectedList.size() + "）");
        }
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens a single chat with the student, passing their IM account, name, focus flag and id as a
     * string.
     */
    @Override
    public void onSecondOption(StudentInfo studentInfo) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", studentInfo.getIm_account());
        intent.putExtra("userName", studentInfo.getStudent_name());
        intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
        intent.putExtra("focus_status", studentInfo.getIs_focus());
        intent.putExtra("student_id", String.valueOf(studentInfo.getId()));
        startActivity(intent);
    }

    /**
     * Sends a focus request and, on an "ok" reply, flips the student's local flag; when the flag
     * becomes 0 the student is removed from the list and from the selection.
     */
    @Override
    public void onThirdOption(final StudentInfo studentInfo) {
        showLoading("正在提交...");
        HttpApi.focusUser(String.valueOf(SpApi.getUserId()), String.valueOf(studentInfo.getId()), "1", new ResponseListener<FocusRes>() {
            @Override
            public void onSuccess(FocusRes t) {
                hideLoading();
                if (t.isSuccess() && "ok".equals(t.getData())) {
                    // Flips the local flag from its current value, e.g. 1 becomes 0, which picks
                    // the toast and removal branch below.
                    studentInfo.setIs_focus(studentInfo.getIs_focus() == 1 ? 0 : 1);
                    if (studentInfo.getIs_focus() == 1) {
                        showToast("关注成功");
                    } else {
                        showToast("取消关注");

                        //同时移除数据
                        GroupFocusInfo focusGroup = groupList.get(0);
                        if (focusGroup != null) {
                            focusGroup.getStudentInfos().remove(studentInfo);
                            adapter.notifyDataSetChanged();
                        }

                        // Keeps the bar in step with the removal: with 3 selected, removing one
                        // relabels both buttons with (2); removing the last one falls through to
                        // clearSelected, which hides the bar.
                        if (selectedList.contains(studentInfo)) {
                            selectedList.remove(studentInfo);
                            // The views are null once onDestroyView has run (a late reply).
                            if (layoutOptions == null) return;
                            if (selectedList != null && selectedList.size() > 0) {
                                layoutOptions.setVisibility(View.VISIBLE);
                                btnConnect.setText("互动交流（" + selectedList.size() + "）");
                                btnSend.setText("发送短信（" + selectedList.size() + "）");
                            } else {
                                clearSelected();
                            }
                        }
                    }
                } else {
                    // Any reply that is not a success with data "ok" shows the server's
                    // description and changes nothing locally.
                    showToast(t.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
            }
        });
    }

    @Override
    public void onFirstOption(StudentInfo studentInfo) {

    }

    /**
     * Replaces the selection with the adapter's list rather than merging it; e.g. two infos show
     * the bar with (2) on both buttons, while null or empty hides it.
     */
    @Override
    public void onSelected(List<StudentInfo> infos) {
        if (infos != null && infos.size() > 0) {
            layoutOptions.setVisibility(View.VISIBLE);
            selectedList.clear();
            selectedList.addAll(infos);
            btnConnect.setText("互动交流（" + selectedList.size() + "）");
            btnSend.setText("发送短信（" + selectedList.size() + "）");
        } else {
            clearSelected();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A bottom pull appends the next page and keeps the selection; any other direction clears
        // the selection and reloads from page 1.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            //加载下一页数据
            loadData(1);
        } else {
            //刷新
            clearSelected();
            page = 1;
            loadData(0);
        }
    }

    public void btnCommunicate() {
        //互动交流
    }

    public void btnSend() {
        showToast("发送短信");
    }

    /**
     * Relies on onCreateView having bound the views first; the cast needs the host activity to be
     * a BaseActivity.
     */
    public void initView() {

        refreshLayout.setOnRefreshListener(this);
        // Both directions must be enabled so that top and bottom pulls each reach onRefresh.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        adapter = new FocusGroupAdapter((BaseActivity) getActivity(), groupList);
        adapter.setHasSelectedListener(this);
        adapter.setContactOptionListener(this);
        expandList.setAdapter(adapter);
        expandList.setGroupIndicator(null);

        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // The state is read before the list applies the click, so a group that is
                // collapsed now, about to open, triggers a reload of page 1.
                boolean expanded = parent.isGroupExpanded(groupPosition);
                if (!expanded) {
                    //跟新数据
                    page = 1;
                    loadData(0);
                }

                // Returning false leaves the expand or collapse to the list's default handling.
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the view fields, which initView dereferences.
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_special_group_layout, null);
        // Binds the view fields and hooks both buttons' clicks to btnCommunicate and btnSend.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why clearSelected, stopRefreshing and the focus
        // callback check them for null.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed after one skip, so only the next resume after it is set avoids the
        // reload.
        if (skipRefresh.get()) {
            skipRefresh.set(false);
        } else {
            Log.i("########", "onRsume###########");
            // Posting to the layout's queue runs the reload after the current frame, so setting
            // the spinner on takes effect, then it reloads from page 1.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    page = 1;
                    loadData(0);
                }
            });
        }
    }
}
