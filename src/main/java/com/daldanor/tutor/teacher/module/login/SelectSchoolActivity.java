/*
 * Shows schools grouped by area in an expandable list, loads them from the server on start and on
 * pull-to-refresh, and returns the school the user taps to the calling activity. The caller
 * launches it with the intent from newIntent, which carries the currently chosen school id that
 * the adapter marks as checked. On a tap the school is put on that same intent as the result and
 * read back with getSchoolInfo. The areas list is shared with the adapter, so a reload replaces
 * its contents in place instead of making a new list.
 */
package com.daldanor.tutor.teacher.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.SchoolsRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校
 */
public class SelectSchoolActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private static final String EXTRA_TAG_SCHOOL_ID = "school_id";
    private static final String RESULT_TAG_SCHOOL = "school_info";

    Toolbar toolbar;

    ExpandableListView expandedSchool;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the id passed by the caller, or -1 when the intent has no such extra; -1 is also the
     * adapter's own default.
     */
    private int schoolId;

    /**
     * The adapter reads this same list instance, so clearing and refilling it here and then
     * calling notifyDataSetChanged updates the rows.
     */
    private List<AreaInfo> areas = new ArrayList<AreaInfo>();

    private SelectSchoolAdapter adapter;

    public static Intent newIntent(Activity activity, int schoolId) {
        Intent intent = new Intent(activity, SelectSchoolActivity.class);
        intent.putExtra(EXTRA_TAG_SCHOOL_ID, schoolId);
        return intent;
    }

    /**
     * Reads back the SchoolInfo that the child click handler put on the result intent; the result
     * is null if that extra is absent.
     */
    public static SchoolInfo getSchoolInfo(Intent intent) {
        return (SchoolInfo) intent.getSerializableExtra(RESULT_TAG_SCHOOL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        // Binds the toolbar, list and refresh layout from the inflated layout, so it must come
        // after setContentView and before initView, which uses them.
        ButterKnife.inject(this);
        schoolId = this.getIntent().getIntExtra(EXTRA_TAG_SCHOOL_ID, -1);
        initView();
        loadSchools();
    }

    @Override
    public void initView() {
        this.setupToolbar(toolbar, "选择学校");
        expandedSchool.setGroupIndicator(null);
        expandedSchool.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Marks the tapped school as selected and redraws so its checked icon shows;
                // groupPosition indexes areas and childPosition indexes that area's school list.
                adapter.setSelectedId(areas.get(groupPosition).getList().get(childPosition).getId());
                adapter.notifyDataSetChanged();
                // Reuses the launching intent as the result data, so the result still carries the
                // school_id extra alongside the chosen school.
                Intent data = SelectSchoolActivity.this.getIntent();
                data.putExtra(RESULT_TAG_SCHOOL, areas.get(groupPosition).getList().get(childPosition));
                SelectSchoolActivity.this.setResult(RESULT_OK, data);
                SelectSchoolActivity.this.finish();
                return false;
            }
        });
        // The click listener above reads adapter only when a child is tapped, and by then this
        // assignment has run.
        adapter = new SelectSchoolAdapter(areas);
        adapter.setSelectedId(schoolId);
        expandedSchool.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void loadSchools() {
        requestSchools();
    }

    private void requestSchools() {
        showLoading("正在查询...");
        HttpApi.fetchSchools(new ResponseListener<SchoolsRes>() {
            @Override
            public void onSuccess(SchoolsRes schoolsRes) {
                hideLoading();
                // Stops the pull-to-refresh spinner in both outcomes, whether the request came
                // from onCreate or onRefresh.
                swipeRefreshLayout.setRefreshing(false);
                // If the success flag is false or the data is null, the old list stays as it was
                // and the user sees no message.
                if (schoolsRes.isSuccess() && schoolsRes.getData() != null) {
                    areas.clear();
                    areas.addAll(schoolsRes.getData());
                    adapter.notifyDataSetChanged();
                    // Expands the first area so some schools are visible at once; the count check
                    // avoids calling expandGroup on an empty list.
                    if (adapter.getGroupCount() > 0) {
                        expandedSchool.expandGroup(0);
                    }
                }
            }

            @Override
            public void onError(String s) {
                showToast(s);
                hideLoading();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the same request, which also shows the loading indicator again.
        requestSchools();
    }
}
