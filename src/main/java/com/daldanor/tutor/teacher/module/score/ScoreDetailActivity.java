/*
 * Shows the current student's scores for one exam. onCreate sets up the list, then loadScoreTimes
 * fetches the student's exams and goes straight into loadExamScore for the first one, keeping the
 * loading dialog up across both requests. Tapping the exam name sends the current ScoreTimes to
 * ScoreTimesActivity for a result, and a returned choice goes back through loadExamScore. scores
 * is shared by the adapter and the row click handler, and scoreTimes holds the exam on show.
 */
package com.daldanor.tutor.teacher.module.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ExamScoreReq;
import com.daldanor.tutor.teacher.net.res.ScoreTimesRes;
import com.daldanor.tutor.teacher.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩详情: one exam's score per subject for the student stored in SpApi. It opens on the first exam
 * of the list; tapping the exam name picks another through ScoreTimesActivity, and tapping a
 * subject opens its trend in ScoreTrendActivity.
 */
public class ScoreDetailActivity extends BaseActivity {

    /**
     * The request code onActivityResult matches to recognise the exam picker's reply.
     */
    private static final int REQUEST_SCORE_TIMES = 1;

    Toolbar toolbar;
    TextView examText;
    ListView listView;

    /**
     * Null until the first exam loads; a tap on the exam name before then sends null as the
     * score_times extra.
     */
    private ScoreTimes scoreTimes;
    /**
     * The adapter reads this list directly, so it is refilled in place and never replaced.
     */
    private List<ScoreInfo> scores = new ArrayList<>();
    private ScoreAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScoreDetailActivity.class);
    }

    /**
     * Returns the same Intent as createIntent.
     */
    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        examText = (TextView) findViewById(R.id.tv_exam_name);
        listView = (ListView) findViewById(R.id.list_score);
        initView();
        loadScoreTimes();
    }

    @Override
    public void initView() {
        // The toolbar title is the student name stored in SpApi, not the exam.
        setupToolbar(toolbar, SpApi.getStudentName());
        adapter = new ScoreAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes scores directly, so the tapped ScoreInfo is handed to the
                // trend screen.
                startActivity(ScoreTrendActivity.createIntent(ScoreDetailActivity.this, scores.get(position)));
            }
        });
        examText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScoreDetailActivity.this, ScoreTimesActivity.class);
                intent.putExtra("student_id", String.valueOf(SpApi.getStudentId()));
                intent.putExtra("score_times", scoreTimes);
                startActivityForResult(intent, REQUEST_SCORE_TIMES);
            }
        });
    }

    private void loadScoreTimes() {
        showLoading("正在查询...");
        HttpApi.fetchScoreTimes(String.valueOf(SpApi.getStudentId()), new ResponseListener<ScoreTimesRes>() {
            @Override
            public void onSuccess(ScoreTimesRes response) {
                // The first exam in data becomes the default. An empty list or an unsuccessful
                // reply shows the no-score label with no toast.
                if (response.isSuccess() && !response.getData().isEmpty()) {
                    // hideLoading is not called here: the dialog stays up while loadExamScore
                    // shows it again and hides it in its own callbacks.
                    loadExamScore(response.getData().get(0));
                } else {
                    hideLoading();
                    examText.setText("暂无考试成绩");
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showToast(error);
            }
        });
    }

    private void loadExamScore(ScoreTimes times) {
        // The exam and its name are set before the request, so if the request fails the header
        // names the chosen exam while the list still shows the previous scores.
        scoreTimes = times;
        examText.setText(times.getExam_name());
        showLoading("正在查询...");
        HttpApi.fetchExamScore(String.valueOf(SpApi.getStudentId()), String.valueOf(times.getId()),
                new ResponseListener<ExamScoreReq.ExamScoreRes>() {
                    @Override
                    public void onSuccess(ExamScoreReq.ExamScoreRes response) {
                        hideLoading();
                        if (response.isSuccess()) {
                            // Clearing before adding replaces the previous exam's rows instead of
                            // appending to them.
                            scores.clear();
                            scores.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getResult_desc());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hideLoading();
                        showToast(error);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current exam and its scores as they are.
        if (requestCode == REQUEST_SCORE_TIMES && resultCode == Activity.RESULT_OK) {
            loadExamScore(ScoreTimesActivity.getScoreTimesFromIntent(data));
        }
    }

    class ScoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return scores.size();
        }

        @Override
        public Object getItem(int position) {
            return scores.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, since ScoreInfo is not asked for an id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when convertView is null, and every text
            // is set on each call, so a reused row keeps no old values.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_detail, null);
            }
            // The score goes through Utils.formatOneDecimal, and the ranks are wrapped in labels;
            // for example, class rank 3 shows as 班级第3名.
            ScoreInfo info = scores.get(position);
            ((TextView) convertView.findViewById(R.id.tv_subject_name)).setText(info.getSubject_name());
            ((TextView) convertView.findViewById(R.id.tv_score)).setText(Utils.formatOneDecimal(info.getScore()));
            ((TextView) convertView.findViewById(R.id.tv_class_ranking)).setText("班级第" + info.getClass_ranking() + "名");
            ((TextView) convertView.findViewById(R.id.tv_grade_ranking)).setText("年级第" + info.getGrade_ranking() + "名");
            return convertView;
        }
    }
}
