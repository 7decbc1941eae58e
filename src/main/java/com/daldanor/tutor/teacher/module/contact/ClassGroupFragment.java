/*
 * Shows the teacher's classes as an expandable list: each group is a class, and its students load
 * from the server when it is expanded. A pull from the top, or each resume, reloads the classes,
 * collapses every group and clears the selection. The adapter calls back into this fragment for
 * per-student actions and selection changes. Those callbacks open a single chat, toggle follow
 * status, or update the options bar and its counts. Views are bound in onCreateView and nulled in
 * onDestroyView, so network callbacks check them before use.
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
import com.daldanor.tutor.teacher.module.main.ClassGroupAdapter;
import com.daldanor.tutor.teacher.module.main.OnContactOptionListener;
import com.daldanor.tutor.teacher.module.main.OnHasSelectedListener;
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupRes;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusRes;
import com.easemob.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

/**
 * 班级组fragment
 */
@Deprecated
public class ClassGroupFragment extends BaseFragment implements OnContactOptionListener, OnHasSelectedListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * Bound in onCreateView and nulled in onDestroyView; late network callbacks may find it null.
     */
    ExpandableListView expandList;

    SwipyRefreshLayout refreshLayout;

    Button btnConnect;
    Button btnSend;
    LinearLayout layoutOptions;

    View rootView;
    /**
     * Changed in place, either cleared and refilled or given a class's students, and followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<ClassInfo> classes = new ArrayList<ClassInfo>();
    private ClassGroupAdapter adapter;
    /**
     * Copy of the students from the last non-empty onSelected; emptied when the selection is
     * reset.
     */
    private ArrayList<StudentInfo> selectedStudents = new ArrayList<StudentInfo>();
    private AtomicBoolean refreshPending = new AtomicBoolean(false);

    /**
     * Needs the views bound by onCreateView, so it is called from onActivityCreated.
     */
    public void setupExpandList() {
        refreshLayout.setOnRefreshListener(this);

        adapter = new ClassGroupAdapter((BaseActivity) getActivity(), classes);

        adapter.setContactOptionListener(this);
        adapter.setHasSelectedListener(this);
        expandList.setAdapter(adapter);
        expandList.setGroupIndicator(null);
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                // Students load only when a collapsed group is being expanded. Collapsing never
                // fetches, and each re-expansion fetches again.
                if (!parent.isGroupExpanded(groupPosition)) {
                    // only start new request if was not already expanded
                    loadClassStudents(groupPosition);
                }
                // Returning false keeps the list's default expand and collapse behaviour.
                return false;
            }
        });
    }

    /**
     * Fetches the students of the class at groupPosition for the logged-in teacher and stores them
     * on that ClassInfo. The loading indicator is hidden on both outcomes. Errors are toasted; an
     * unsuccessful response leaves the group unchanged.
     */
    private void loadClassStudents(final int groupPosition) {
        showLoading("正在加载...");
        HttpApi.fetchClassGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(classes.get(groupPosition).getClass_id()), new ResponseListener<ClassGroupStudentRes>() {
            @Override
            public void onSuccess(ClassGroupStudentRes classGroupStudentRes) {
                hideLoading();
                if (classGroupStudentRes.isSuccess()) {
                    classes.get(groupPosition).setStudentInfos(classGroupStudentRes.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String s) {
                hideLoading();
                showToast(s);
            }
        });
    }

    private void updateSelectionButtons() {
        // Clearing comes before the null check, so the selection empties even after the views are
        // gone. The labels then show a count of 0.
        selectedStudents.clear();
        if (layoutOptions == null || btnConnect == null || btnSend == null) {
            return;
        }
        layoutOptions.setVisibility(View.GONE);
        btnConnect.setText("互动交流（" + selectedStudents.size() + "）");
        btnSend.setText("发送短信（" + selectedStudents.size() + "）");
    }

    /**
     * Reloads every class for the teacher. The refresh spinner stops on both outcomes.
     */
    private void loadClasses() {
        HttpApi.fetchClassGroup(String.valueOf(SpApi.getUserId()), new ResponseListener<ClassGroupRes>() {
            @Override
            public void onSuccess(ClassGroupRes classGroupRes) {
                stopRefreshing();
                if (classGroupRes.isSuccess()) {
                    classes.clear();
                    classes.addAll(classGroupRes.getData());
                    adapter.clearSelection();
                    adapter.notifyDataSetChanged();
                    // Collapses every group so that the next expansion goes through the click
                    // listener and reloads that class's students.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        if (expandList!= null)
                            expandList.collapseGroup(i);
                    }
                    updateSelectionButtons();
                } else {
                    showToast(classGroupRes.getResult_desc());
                }
            }

            @Override
            public void onError(String s) {
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFirstOption(StudentInfo studentInfo) {

    }

    @Override
    public void onSecondOption(StudentInfo studentInfo) {
        // Opens a single chat with the student, passing the IM account, name, follow status and
        // student id.
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", studentInfo.getIm_account());
        intent.putExtra("userName", studentInfo.getStudent_name());
        intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
        intent.putExtra("focus_status", studentInfo.getIs_focus());
        intent.putExtra("student_id", studentInfo.getId() + "");
        startActivity(intent);
    }

    @Override
    public void onSelected(List<StudentInfo> students) {
        // A null or empty selection resets the options bar. Three selected students, for example,
        // show it with labels "互动交流（3）" and "发送短信（3）".
        if (students == null || students.size() <= 0) {
            updateSelectionButtons();
        } else {
            layoutOptions.setVisibility(View.VISIBLE);
            selectedStudents.clear();
            selectedStudents.addAll(students);
            btnConnect.setText("互动交流（" + selectedStudents.size() + "）");
            btnSend.setText("发送短信（" + selectedStudents.size() + "）");
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads the classes; other directions are ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadClasses();
        }
    }

    @Override
    public void onThirdOption(final StudentInfo studentInfo) {
        showLoading("正在提交...");
        // Sends the follow request for this student. The local state changes only when the
        // response succeeds and its data is "ok".
        HttpApi.focusUser(String.valueOf(SpApi.getUserId()), String.valueOf(studentInfo.getId()), "1", new ResponseListener<FocusRes>() {
            @Override
            public void onSuccess(FocusRes focusRes) {
                hideLoading();
                if (focusRes.isSuccess() && "ok".equals(focusRes.getData())) {
                    // Flips the local flag: 0 becomes 1 with "关注成功", and 1 becomes 0 with "取消关注".
                    studentInfo.setIs_focus(studentInfo.getIs_focus() == 1 ? 0 : 1);
                    if (studentInfo.getIs_focus() == 1) {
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

    public void communicate() {
    }

    public void sendSms() {
        showToast("发送短信");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_class_group, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupExpandList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks that arrive afterwards see null fields.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshPending starts false, and the only set call sits in the branch that needs it
        // true, so each resume takes the post branch.
        if (refreshPending.get()) {
            refreshPending.set(true);
        } else {
            // The post queues the work on the layout's message queue, where it shows the spinner
            // and starts loadClasses; the load's callbacks stop the spinner.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadClasses();
                }
            });
        }
    }
}
