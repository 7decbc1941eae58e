/*
 * Shows handler groups in an expandable list, loads each group's students a page at a time, and
 * lets the user select students, chat with one, or toggle following them. Every resume reloads the
 * groups, unless skipped. Expanding a group resets page to 1 and loads that group's students. A
 * pull from the bottom loads the next page of the group last expanded. groupPosition and page are
 * shared by these paths and must be reset together. Selections reported by the adapter fill
 * students, show the option bar and put the count on both buttons.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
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
import com.daldanor.tutor.teacher.module.main.HandlerGroupAdapter;
import com.daldanor.tutor.teacher.module.main.OnContactOptionListener;
import com.daldanor.tutor.teacher.module.main.OnHasSelectedListener;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;
import com.easemob.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

@Deprecated
public class HandlerGroupFragment extends BaseFragment implements OnContactOptionListener, OnHasSelectedListener, SwipyRefreshLayout.OnRefreshListener {

    ExpandableListView expandList;

    SwipyRefreshLayout refreshLayout;

    Button btnConnect;
    Button btnSend;

    View rootView;

    LinearLayout layoutOptions;

    /**
     * The currently selected students; their count is what both option buttons display.
     */
    private ArrayList<StudentInfo> students = new ArrayList<StudentInfo>();
    private List<IsHandlerRes.HanderInfo> handlerInfos = new ArrayList<IsHandlerRes.HanderInfo>();
    private HandlerGroupAdapter adapter;
    /**
     * Next page to request for the expanded group. It starts at 1 on expand or top refresh and
     * goes up by one after each successful student load.
     */
    private int page;
    /**
     * The group a bottom pull pages through. It is set on expand and reset to 0 on a top refresh.
     */
    private int groupPosition;
    /**
     * When set, the next onResume skips its automatic reload and clears the flag.
     */
    private AtomicBoolean skipResumeRefresh = new AtomicBoolean(false);

    // mode 0 reloads the groups, any other value appends to them
    private void loadHandlers(final int mode) {
        // Both callbacks stop the refresh spinner. A failed result leaves the current groups
        // untouched.
        HttpApi.fetchIsHandler(String.valueOf(SpApi.getUserId()), new ResponseListener<IsHandlerRes>() {

            @Override
            public void onSuccess(final IsHandlerRes res) {
                stopRefreshing();
                if (res.isSuccess()) {
                    // A reload clears the selection and collapses every group, so no group shows
                    // students from the previous load. The option bar is then hidden with a zero
                    // count.
                    if (mode == 0) {
                        handlerInfos.clear();
                        handlerInfos.addAll(res.getData());
                        adapter.clearSelection();
                        adapter.notifyDataSetChanged();
                        // Collapsing comes after notifyDataSetChanged so getGroupCount reflects
                        // the new list. The null check covers a reply that arrives after the view
                        // was destroyed and reset.
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            if (expandList != null) {
                                expandList.collapseGroup(i);
                            }
                        }

                        updateOptionButtons();
                    } else {
                        handlerInfos.addAll(res.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String err) {
                stopRefreshing();
            }
        });
    }

    // mode 0 replaces the group's students, any other value appends the next page
    private void loadStudents(final int groupPostion, final int mode) {
        // Needs a loaded group at groupPostion, and sends the current value of page as the page
        // number.
        showLoading("正在加载...");
        HttpApi.fetchHandlerStudents(String.valueOf(SpApi.getUserId()), String.valueOf(handlerInfos.get(groupPostion).getIs_handle()), String.valueOf(page),
                new ResponseListener<IsHandlerStudentRes>() {

                    @Override
                    public void onSuccess(final IsHandlerStudentRes res) {
                        stopRefreshing();
                        hideLoading();
                        if (res.isSuccess()) {
                            // A group's student list is created on its first successful load.
                            if (handlerInfos.get(groupPostion).getStudentInfos() == null) {
                                handlerInfos.get(groupPostion).setStudentInfos(new ArrayList<StudentInfo>());
                            }

                            if (mode == 0) {
                                handlerInfos.get(groupPostion).getStudentInfos().clear();
                            }

                            // page advances only on success, so a failed load retries the same
                            // page. Example: expanding sets page 1, the reply bumps it to 2, and
                            // the next bottom pull requests page 2.
                            page++;
                            handlerInfos.get(groupPostion).getStudentInfos().addAll(res.getData().getList());
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(String err) {
                        stopRefreshing();
                        hideLoading();
                        showToast(err);
                    }

                });
    }

    /**
     * Empties the selection. If the views are still bound, it also hides the option bar and resets
     * both button labels to a count of zero.
     */
    private void updateOptionButtons() {
        students.clear();
        if (layoutOptions != null && btnConnect != null && btnSend != null) {
            layoutOptions.setVisibility(View.GONE);
            btnConnect.setText("互动交流（" + students.size() + "）");
            btnSend.setText("发送短信（" + students.size() + "）");
        }
    }

    /**
     * The null check lets callbacks that finish after onDestroyView skip the spinner.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSecondOption(StudentInfo info) {
        // Opens a one-to-one chat with the student, passing the IM account, name, follow status
        // and id, the id as a string.
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", info.getIm_account());
        intent.putExtra("userName", info.getStudent_name());
        intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
        intent.putExtra("focus_status", info.getIs_focus());
        intent.putExtra("student_id", String.valueOf(info.getId()));
        startActivity(intent);
    }

    @Override
    public void onFirstOption(StudentInfo student) {

    }

    @Override
    public void onSelected(List<StudentInfo> selectedStudentInfos) {
        // A non-empty selection replaces students with the adapter's items; an empty or null one
        // falls back to updateOptionButtons. Example: with three students selected, both buttons
        // show a count of 3.
        if (selectedStudentInfos != null && selectedStudentInfos.size() > 0) {
            layoutOptions.setVisibility(View.VISIBLE);
            students.clear();
            students.addAll(selectedStudentInfos);
            btnConnect.setText("互动交流（" + students.size() + "）");
            btnSend.setText("发送短信（" + students.size() + "）");
        } else {
            updateOptionButtons();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // With no groups loaded yet a pull-up has nothing to page.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM && handlerInfos.isEmpty()) {
            stopRefreshing();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadStudents(groupPosition, 1);
        } else if (direction == SwipyRefreshLayoutDirection.TOP) {
            // A top refresh resets paging and selection, then reloads the groups from scratch.
            groupPosition = 0;
            page = 1;
            updateOptionButtons();
            loadHandlers(0);
        }
    }

    public void initAdapter() {
        // The adapter reads handlerInfos directly, so the load callbacks change that list in
        // place.
        adapter = new HandlerGroupAdapter((BaseActivity) getActivity(), handlerInfos);
        adapter.setContactOptionListener(this);
        adapter.setHasSelectedListener(this);
        expandList.setAdapter(adapter);
        expandList.setGroupIndicator(null);
        expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPostion) {
                // Each expansion restarts paging for the newly expanded group, replacing its
                // students with page 1.
                page = 1;
                groupPosition = groupPostion;
                loadStudents(groupPosition, 0);
            }

        });
        refreshLayout.setOnRefreshListener(this);
        // BOTH allows a pull from the top, which reloads the groups, and from the bottom, which
        // loads the next page of students.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
    }

    @Override
    public void onThirdOption(final StudentInfo info) {
        showLoading("正在提交...");
        // Sends the student's id with a fixed flag argument. Only a successful reply whose data is
        // "ok" changes local state.
        HttpApi.focusUser(String.valueOf(SpApi.getUserId()), String.valueOf(info.getId()), "1", new ResponseListener<FocusRes>() {

            @Override
            public void onSuccess(FocusRes res) {
                hideLoading();
                if (res.isSuccess() && "ok".equals(res.getData())) {
                    // Example: is_focus 0 becomes 1 and the follow-success toast shows; 1 becomes
                    // 0 and the unfollow toast shows.
                    info.setIs_focus(info.getIs_focus() == 1 ? 0 : 1);
                    if (info.getIs_focus() == 1) {
                        showToast("关注成功");
                    } else {
                        showToast("取消关注");
                    }
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onError(String err) {
                hideLoading();
            }

        });
    }

    public void onConnectClick() {
    }

    public void onSendSmsClick() {
        showToast("发送短信");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has bound the views that initAdapter uses.
        initAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group, null);
        // Binds the views into this fragment. onDestroyView undoes this with reset, so the fields
        // are null while no view exists.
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
        // Otherwise every resume reloads the groups. Posting to the refresh layout runs the
        // spinner and the reload on a later pass of the UI thread, after the layout is attached.
        if (skipResumeRefresh.get()) {
            skipResumeRefresh.set(false);
        } else {
            refreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadHandlers(0);
                }

            });
        }
    }

}
