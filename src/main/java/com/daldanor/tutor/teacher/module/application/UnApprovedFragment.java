/*
 * Shows a paged list of leave applications requested with status "0" for the stored student and
 * school ids, and lets the user approve or reject each one. Views bind in onCreateView, the
 * adapter and its handler are set in onActivityCreated, and every onResume reloads page 1 with the
 * spinner showing. Approve sends action "1" and reject sends action "2", along with the entry's id
 * and the stored user id. On an "ok" reply the entry is removed locally and a toast reports the
 * outcome.
 */
package com.daldanor.tutor.teacher.module.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LeaveHandlerRes;
import com.daldanor.tutor.teacher.net.res.LeaveListRes;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class UnApprovedFragment extends BaseFragment
        implements SwipyRefreshLayout.OnRefreshListener {

    ListView listView;
    SwipyRefreshLayout refreshLayout;

    /**
     * Passed to the adapter by reference. It is replaced on a page-1 load, appended to on later
     * pages, and shrinks when an entry is handled.
     */
    List<HasApplicationInfo> applications = new ArrayList<>();
    View rootView;
    private UnApprovedAdapter adapter;

    /**
     * Next page to request; starts at 1 and rises by one after each successful load.
     */
    private int page = 1;

    /**
     * mode 0 clears the list before adding, so a refresh replaces it; mode 1 appends. The null
     * check on refreshLayout stops the work once onDestroyView has run.
     */
    private void loadApplications(final int mode) {
        HttpApi.fetchLeaveList(String.valueOf(SpApi.getStudentId()), String.valueOf(SpApi.getStudentSchoolId()), "0", String.valueOf(page), new ResponseListener<LeaveListRes>() {

            @Override
            public void onSuccess(LeaveListRes leaveListRes) {
                if (refreshLayout == null) return;
                refreshLayout.setRefreshing(false);
                if (leaveListRes.isSuccess()) {
                    if (mode == 0) { // 刷新加载
                        applications.clear();
                    }
                    // Advanced only on success, so a failed load asks for the same page again.
                    page++;
                    applications.addAll(leaveListRes.getData());
                    adapter.notifyDataSetChanged();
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
     * action "2" selects the rejected message and any other value selects the approved one;
     * setupList only ever passes "1" or "2". hideLoading runs in both callbacks, pairing with
     * showLoading.
     */
    private void handleApplication(final HasApplicationInfo application, final String action) {
        showLoading("正在处理...");
        HttpApi.handleLeave(String.valueOf(SpApi.getUserId()), String.valueOf(application.getId()),
                action, new ResponseListener<LeaveHandlerRes>() {
                    @Override
                    public void onSuccess(LeaveHandlerRes leaveHandlerRes) {
                        hideLoading();
                        if (leaveHandlerRes.isSuccess() && "ok".equals(leaveHandlerRes.getData())) {
                            if (action.equals("2"))
                                showToast("请假条已经被驳回");
                            else
                                showToast("请假条已经被通过");

                            // Removed only after a successful "ok" reply, so a failed request
                            // leaves the entry in place to try again.
                            applications.remove(application);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(leaveHandlerRes.getResult_desc());
                        }

                    }

                    @Override
                    public void onError(String s) {
                        hideLoading();
                        showToast(s);
                    }
                });
    }

    /**
     * Posting defers the spinner and the fetch until the view has been attached; page is reset
     * inside the runnable, right before the request.
     */
    private void reload() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                page = 1;
                loadApplications(0);
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A bottom pull appends the next page; a top pull restarts at page 1 and replaces the
        // list.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadApplications(1);
        } else if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadApplications(0);
        }
    }

    /**
     * Needs listView and refreshLayout already bound, which onCreateView has done by the time
     * onActivityCreated calls this.
     */
    public void setupList() {
        adapter = new UnApprovedAdapter(applications);
        adapter.setHandlerListener(new UnApprovedAdapter.OnHandlerListener() {
            @Override
            public void onApprove(HasApplicationInfo student) {
                handleApplication(student, "1");
            }

            @Override
            public void onReject(HasApplicationInfo student) {
                handleApplication(student,"2");
            }
        });
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_un_approved, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this refreshLayout is null, so list callbacks that arrive later return early.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so pages added by load-more are replaced with page 1.
        reload();
    }
}
