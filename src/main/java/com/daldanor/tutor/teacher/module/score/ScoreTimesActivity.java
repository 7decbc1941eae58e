/*
 * Fetches the exam list for a student and returns the one tapped. onCreate stores the incoming
 * student id in a static field, keeps the preselected exam, binds the views and attaches the
 * adapter to the scoreTimes list. Each onResume and each swipe reloads the list. A successful load
 * replaces the list's contents in place and notifies the adapter, and a tap writes the chosen
 * entry into the result and finishes.
 */
package com.daldanor.tutor.teacher.module.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ScoreTimesRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one exam of a student; the chosen exam is returned
 * as the activity result under "score_times".
 */
public class ScoreTimesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    Toolbar toolbar;
    ListView listView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Static, so it is shared by all instances and overwritten by each onCreate; loadScoreTimes
     * reads it when the request is made.
     */
    public static String studentId;
    private ScoreTimes selectedTimes;

    public static ScoreTimes getScoreTimesFromIntent(Intent data) {
        return (ScoreTimes) data.getSerializableExtra("score_times");
    }

    ScoreTimesAdapter adapter;
    /**
     * The adapter keeps this same list object, so a load must change its contents rather than
     * assign a new list, or the adapter would go on showing the old one.
     */
    List<ScoreTimes> scoreTimes = new ArrayList<>();

    private void setupAdapter() {
        adapter = new ScoreTimesAdapter(scoreTimes);
        adapter.setSelectedTimes(selectedTimes);
        listView.setAdapter(adapter);
    }

    private void loadScoreTimes() {
        HttpApi.fetchScoreTimes(studentId, new ResponseListener<ScoreTimesRes>() {
            @Override
            public void onSuccess(ScoreTimesRes response) {
                refreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    // Clearing first makes each load replace the rows instead of appending
                    // duplicates.
                    scoreTimes.clear();
                    scoreTimes.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getResult_desc());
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
    public void initView() {
        setupToolbar(toolbar, "选择成绩");

        refreshLayout.setOnRefreshListener(this);
    }

    public void selectScoreTimes(int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Reuses the launching intent as the result, so the caller also gets back its own extras,
        // with "score_times" overwritten by the chosen entry.
        Intent data = getIntent();
        data.putExtra("score_times", scoreTimes.get(position));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_times);
        ButterKnife.inject(this);
        studentId = getIntent().getStringExtra("student_id");
        selectedTimes = (ScoreTimes) getIntent().getSerializableExtra("score_times");
        initView();
        // Must follow ButterKnife.inject because it sets the adapter on listView. It must also
        // precede the first load in onResume, whose callback calls adapter.notifyDataSetChanged.
        setupAdapter();
    }

    @Override
    public void onRefresh() {
        loadScoreTimes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting runs the block on the UI thread after onResume returns, so the spinner is
        // switched on for an attached view. Returning from any other screen also triggers a fresh
        // load.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadScoreTimes();
            }
        });
    }
}
