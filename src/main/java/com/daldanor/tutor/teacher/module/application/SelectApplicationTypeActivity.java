/*
 * Lets the user pick a leave type from a list fetched for the stored school id and returns the
 * pick to the calling activity under the "application_type" extra. Views bind in onCreate,
 * initView sets the toolbar, adapter and refresh listener, and each onResume shows the spinner and
 * fetches the types. A top pull fetches again. Tapping an item puts that type into the result
 * intent and finishes the activity.
 */
package com.daldanor.tutor.teacher.module.application;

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
import com.daldanor.tutor.teacher.net.res.LeaveTypeRes;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class SelectApplicationTypeActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    ListView listView;
    Toolbar toolbar;
    SwipyRefreshLayout refreshLayout;

    /**
     * The adapter's backing list, replaced as a whole on each successful fetch.
     */
    List<ApplicationTypeAdapter.ApplicationType> types = new ArrayList<>();

    ApplicationTypeAdapter adapter;

    /**
     * Reads the pick back from the result intent, for use in the caller's result handling; data
     * must not be null, and the result is null if the extra is absent.
     */
    public static ApplicationTypeAdapter.ApplicationType getSelectedType(Intent data) {
        return (ApplicationTypeAdapter.ApplicationType) data.getSerializableExtra("application_type");
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "选择请假类型");

        adapter = new ApplicationTypeAdapter(types);
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * Reuses the launching intent as the result, so any extras the caller sent come back along
     * with the pick. position indexes types directly and must fall within the loaded list.
     */
    public void selectType(int position) {
        Intent data = getIntent();
        data.putExtra("application_type", types.get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_application_type);
        // Must follow setContentView, since the bindings look up views in the activity's content.
        ButterKnife.inject(this);

        initView();
        initData();

    }

    private void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // post runs the block on the UI thread after the view's pending work, so the spinner is
        // switched on for an attached layout before the fetch starts.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadTypes();
            }
        });
    }

    /**
     * Success replaces types entirely; an unsuccessful reply keeps the old list and shows its
     * result_desc; a transport error shows its message. The spinner is switched off in every case.
     */
    private void loadTypes() {
        HttpApi.fetchLeaveTypes(String.valueOf(SpApi.getStudentSchoolId()), new ResponseListener<LeaveTypeRes>() {
            @Override
            public void onSuccess(LeaveTypeRes leaveTypeRes) {
                refreshLayout.setRefreshing(false);
                if (leaveTypeRes.isSuccess()) {
                    types.clear();
                    types.addAll(leaveTypeRes.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(leaveTypeRes.getResult_desc());
                }
            }

            @Override
            public void onError(String s) {
                refreshLayout.setRefreshing(false);
                showToast(s);
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only pulls from the top reload; pulls from the bottom are ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadTypes();
        }
    }
}
