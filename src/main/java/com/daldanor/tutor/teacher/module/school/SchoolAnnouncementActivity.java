/*
 * Shows the school's announcements as a paged, pull-to-refresh list and opens a tapped one in
 * SchoolAnnouncementDetailActivity. onCreate binds views, initView hands the shared announcements
 * list to the adapter, and loadData(0) fetches page 1 using the user id and the student's school
 * id from SpApi. Pulling from the top resets pageNo and replaces the list; pulling from the bottom
 * appends the next page. The adapter and the click handler read the same list, so a tapped
 * position indexes the row on screen.
 */
package com.daldanor.tutor.teacher.module.school;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.mine.McAnnouncementAdapter;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AnnouncementRes;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

/**
 * 学校公告列表
 */
public class SchoolAnnouncementActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * The adapter is given this same object, so loadData changes it in place and then notifies the
     * adapter instead of building a new list.
     */
    List<AnnouncementInfo> announcements = new ArrayList<>();
    // next page to request; advances only after a successful response
    private int pageNo = 1;

    Toolbar toolbar;
    ListView listView;
    SwipyRefreshLayout refreshLayout;
    McAnnouncementAdapter adapter;

    // mode 0 replaces the list, any other mode appends the next page
    private void loadData(final int mode) {
        // pageNo is read when the request is built; for example, after two successful loads it is
        // 3, so a bottom pull asks for page 3.
        HttpApi.fetchAnnouncements(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getStudentSchoolId()), String.valueOf(pageNo), new ResponseListener<AnnouncementRes>() {
            @Override
            public void onSuccess(AnnouncementRes response) {
                refreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    // The old rows are cleared only once the reply is back, so they stay visible
                    // while the request runs; an unsuccessful reply only stops the spinner.
                    if (mode == 0) {
                        announcements.clear();
                    }
                    // Advances in both modes, so after a top refresh that loaded page 1 the next
                    // bottom pull asks for page 2.
                    pageNo++;
                    announcements.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                // A failure leaves pageNo and the list unchanged, so the next pull requests the
                // same page again.
                refreshLayout.setRefreshing(false);
                showToast(error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_announcement);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refresh);
        initView();
        // The spinner is turned on by hand because this first load is not started by a pull; both
        // callbacks turn it off.
        refreshLayout.setRefreshing(true);
        loadData(0);
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "学校公告");
        refreshLayout.setOnRefreshListener(this);
        adapter = new McAnnouncementAdapter(announcements);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole AnnouncementInfo is passed, so the detail screen can show its id
                // before its own fetch returns.
                startActivity(SchoolAnnouncementDetailActivity.newIntent(SchoolAnnouncementActivity.this, announcements.get(position)));
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // Reset before the request so that loadData asks for page 1.
            pageNo = 1;
            loadData(0);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadData(1);
        }
    }
}
