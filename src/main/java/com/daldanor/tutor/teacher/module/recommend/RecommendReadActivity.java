/*
 * Shows a paged list of recommended-reading items that reloads when pulled from the top and
 * fetches more when pulled from the bottom. Each load sends the user id, the student school id and
 * the current pageNo through HttpApi. On success the page's items go into recommendList, the
 * adapter's backing list, and pageNo advances. onResume starts a first-page load on every resume,
 * and tapping a row opens the detail screen with that row's item.
 */
package com.daldanor.tutor.teacher.module.recommend;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.RecommendReadRes;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

/**
 * 推荐阅读列表
 */
public class RecommendReadActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener{
    /**
     * Backing list handed to the adapter in initView; it is changed in place, so the adapter only
     * shows changes after notifyDataSetChanged.
     */
    List<RecommendReadInfo> recommendList = new ArrayList<>();
    /**
     * Next page to request; it is reset to 1 before each full reload and raised after each
     * successful load, e.g. 1 becomes 2 after the first page arrives.
     */
    private int pageNo = 1;

    // mode 0 replaces the list, any other mode appends the next page
    private void loadData(final int mode){

        HttpApi.fetchRecommendRead(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getStudentSchoolId()),String.valueOf(pageNo), new ResponseListener<RecommendReadRes>() {
            @Override
            public void onSuccess(RecommendReadRes response) {
                refreshLayout.setRefreshing(false);
                if(response.isSuccess()){
                    if(mode == 0){
                        recommendList.clear();
                    }
                    // Advancing only on success means a failed bottom load asks for the same page
                    // again next time.
                    pageNo++;
                    recommendList.addAll(response.getData());
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(String error) {
                refreshLayout.setRefreshing(false);
                showToast(error);
            }
        });
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_read);
        // Views must be injected before initView uses toolbar, refreshLayout and listView.
        ButterKnife.inject(this);
        initView();
    }
    RecommendReadAdapter adapter;
    Toolbar toolbar;
    ListView listView;
    SwipyRefreshLayout refreshLayout;
    @Override
    public void initView() {
        setupToolbar(toolbar, "推荐阅读");
        refreshLayout.setOnRefreshListener(this);
        adapter = new RecommendReadAdapter(recommendList);
        listView.setAdapter(adapter);
    }
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            pageNo = 1;
            loadData(0);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadData(1);
        }
    }
    public void openDetail(int position){
        startActivity(RecommendReadDetailActivity.newIntent(this,recommendList.get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Posted so the spinner and the first-page load run on a later turn of the main thread's
        // queue rather than inside onResume itself.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);

                pageNo = 1;
                loadData(0);

            }
        });
    }
}
