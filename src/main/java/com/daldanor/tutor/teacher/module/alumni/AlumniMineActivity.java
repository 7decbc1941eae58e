/*
 * Lists the alumni posts of the user whose id SpApi stores, paged from the server, and deletes one
 * after a confirmation dialog. Every onResume and every pull at the top reloads page 1, while a
 * pull at the bottom appends the next page. The activity owns items and AlumniListAdapter reads it
 * directly, so each change is followed by notifyDataSetChanged. A tap on a row's delete icon leads
 * through SimpleOnDeleteListener and showConfirmDialog to deleteAlumni.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.DeleteAlumniRes;
import com.daldanor.tutor.teacher.net.res.MineAlumniRes;
import com.daldanor.tutor.teacher.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class AlumniMineActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    Toolbar toolbar;

    ListView listView;
    SwipyRefreshLayout refreshLayout;

    List<AlumniItem> items = new ArrayList<AlumniItem>();

    /**
     * The next page to request. It is reset to 1 before a full reload and moves forward only when
     * a page brings at least one post, so an empty page is requested again on the next pull at the
     * bottom.
     */
    private int page = 1;
    private AlumniListAdapter adapter;

    /**
     * Built on first use and then reused; only its confirm listener changes between uses.
     */
    private ConfirmDialog confirmDialog;

    private void showConfirmDialog(final AlumniItem item) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage("您确定要删除该校友圈信息吗？");
            confirmDialog.setLeftText("取消");
            confirmDialog.setRightText("确定");
        }
        // Replaced on every call, so the confirm button deletes the item from the latest request
        // and not the first one.
        confirmDialog.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAlumni(item);
            }
        });
        confirmDialog.show();
    }

    /**
     * type 0 replaces the list with the fetched page and type 1 appends to it. For example, after
     * page 1 returns 10 posts, page becomes 2 and a pull at the bottom fetches page 2.
     */
    private void loadData(final int type) {
        HttpApi.fetchMineAlumni(String.valueOf(SpApi.getUserId()),
                String.valueOf(SpApi.getStudentSchoolId()), String.valueOf(page),
                new ResponseListener<MineAlumniRes>() {
                    @Override
                    public void onSuccess(MineAlumniRes response) {
                        // Stops the spinner on success and on error; on error the list stays as it
                        // was.
                        refreshLayout.setRefreshing(false);
                        if (response.isSuccess()) {
                            // Cleared only after a successful response, so a failed reload keeps
                            // the old posts on screen.
                            if (type == 0) {
                                items.clear();
                            }
                            if (response.getData().size() > 0) {
                                page++;
                                items.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String resultDesc) {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void deleteAlumni(final AlumniItem item) {
        showLoading("正在删除");
        HttpApi.deleteAlumni(String.valueOf(item.getId()), new ResponseListener<DeleteAlumniRes>() {
            @Override
            public void onSuccess(DeleteAlumniRes response) {
                hideLoading();
                // Treated as deleted only when the response succeeds and its data is exactly "ok";
                // otherwise the server's result description is shown.
                if (response.isSuccess() && response.getData().equals("ok")) {
                    showToast("删除成功");
                    // Removes the instance the adapter bound, found by equals on the list.
                    items.remove(item);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String resultDec) {
                showToast(resultDec);
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "我的发布");

        adapter = new AlumniListAdapter(items);
        adapter.setDeleteMode(true);
        adapter.setDeleteListener(new SimpleOnDeleteListener());
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    public void openDetail(int i) {
        // The row position indexes items directly, so it must match the adapter's order.
        startActivity(AlumniDetailActivity.newIntent(this, String.valueOf(items.get(i).getId()), "1", "" + SpApi.getUserId()));
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData(0);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadData(1);
        }
    }

    public void openPublish() {
        startActivity(new Intent(this, GoingToPublishActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alumni_mine);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is shown first because loadData turns it off only when the request ends.
        refreshLayout.setRefreshing(true);
        page = 1;
        loadData(0);
    }

    class SimpleOnDeleteListener implements AlumniListAdapter.OnDeleteListener {

        @Override
        public void onDelete(AlumniItem item) {
            showConfirmDialog(item);
        }
    }

}
