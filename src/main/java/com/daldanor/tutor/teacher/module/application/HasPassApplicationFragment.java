/*
 * Shows a paged list of leave applications with status LeaveListReq.STATUS_PASS, fetched for the
 * stored student and school ids, with pull-to-refresh at the top and load-more at the bottom.
 * Views bind in onCreateView, the adapter and refresh listener are set in onActivityCreated, and
 * each onResume reloads from page 1. The list, the page counter and the adapter are shared by the
 * network callbacks, which rewrite the list and notify the adapter. Tapping a row's delete icon
 * asks the server to delete that entry and drops it locally only on an "ok" reply.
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
import com.daldanor.tutor.teacher.net.req.LeaveDelReq;
import com.daldanor.tutor.teacher.net.req.LeaveListReq;
import com.daldanor.tutor.teacher.net.res.LeaveListRes;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class HasPassApplicationFragment extends BaseFragment
        implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Set by ButterKnife in onCreateView and set to null again in onDestroyView.
     */
    ListView listView;
    SwipyRefreshLayout refreshLayout;

    /**
     * Passed to the adapter by reference; cleared on a page-1 load and appended to on later pages.
     */
    List<HasApplicationInfo> applications = new ArrayList<>();

    /** 已通过 here; HasNotPassApplicationFragment lists 未通过 */
    String status = LeaveListReq.STATUS_PASS;

    View rootView;
    private HasNotPassListAdapter adapter;

    /**
     * Next page number to request. It starts at 1 and rises by one after each successful load, so
     * after loading pages 1 and 2 it holds 3.
     */
    private int page = 1;

    /**
     * mode 0 clears the list before adding the fetched page, so a refresh replaces it; any other
     * mode appends. Both callbacks return early once refreshLayout is null, as it is after
     * onDestroyView.
     */
    private void loadApplications(final int mode) {
        HttpApi.fetchLeaveList(String.valueOf(SpApi.getStudentId()), String.valueOf(SpApi.getStudentSchoolId()), status, String.valueOf(page), new ResponseListener<LeaveListRes>() {

            @Override
            public void onSuccess(LeaveListRes leaveListRes) {
                if (refreshLayout == null) return;
                refreshLayout.setRefreshing(false);
                if (leaveListRes.isSuccess()) {
                    if (mode == 0) { // 刷新加载
                        applications.clear();
                    }
                    // page only advances on success, so a failed load-more asks for the same page
                    // again.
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
     * hideLoading is paired with showLoading in both callbacks. The local list changes only when
     * the reply is successful and its data is "ok"; if the entry is no longer in the list, nothing
     * is removed or redrawn.
     */
    private void deleteApplication(final HasApplicationInfo application) {
        showLoading("正在删除...");
        HttpApi.deleteLeave(String.valueOf(application.getId()), new ResponseListener<LeaveDelReq.LeaveDelRes>() {
            @Override
            public void onSuccess(LeaveDelReq.LeaveDelRes leaveDelRes) {
                hideLoading();
                if (leaveDelRes.isSuccess() && "ok".equals(leaveDelRes.getData())) {
                    if (applications.contains(application)) {
                        applications.remove(application);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(leaveDelRes.getResult_desc());
                }
            }

            @Override
            public void onError(String s) {
                hideLoading();
            }
        });
    }

    /**
     * Starts over at page 1 and replaces the list contents.
     */
    private void reload() {
        page = 1;
        loadApplications(0);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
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
        adapter = new HasNotPassListAdapter(applications);
        // Delete taps from every row are routed to deleteApplication.
        adapter.setDeleteListener(student -> HasPassApplicationFragment.this.deleteApplication(student));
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
        rootView = inflater.inflate(R.layout.fragment_has_pass_application, null);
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
        // Runs on every resume, so pages appended by load-more are replaced with page 1 again.
        reload();
    }
}
