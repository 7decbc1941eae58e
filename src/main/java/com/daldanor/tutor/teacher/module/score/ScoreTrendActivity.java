/*
 * Shows one subject's score statistics and a trend chart for the student whose id SpApi holds; the
 * subject comes from the ScoreInfo passed in through createIntent. onCreate reads that extra and
 * binds the views. initView then sets the toolbar title and the radio listener, and onCreate
 * queries with the current range. Each radio change and each onRefresh queries again. A successful
 * response goes to showScoreDetail, which fills the text views and rebuilds the chart points.
 */
package com.daldanor.tutor.teacher.module.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.SubjectScoreReq;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.Utils;
import com.daldanor.tutor.teacher.widget.BrokenLineView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScoreTrendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    Toolbar toolbar;
    RadioGroup lastTypeGroup;
    TextView categoryText;
    TextView maxScoreText;
    TextView minScoreText;
    TextView averageScoreText;
    TextView lastScoreText;
    TextView gradeRankingText;
    TextView jibuRankingText;
    TextView classRankingText;
    BrokenLineView brokenLineView;

    ScoreInfo scoreInfo;
    /**
     * Range value sent with each query: "5" for rbLast5 and "0" for rbLastAll, starting at "5".
     */
    String lastType = "5";

    public static Intent createIntent(Context context, ScoreInfo scoreInfo) {
        Intent intent = new Intent(context, ScoreTrendActivity.class);
        intent.putExtra("score", scoreInfo);
        return intent;
    }

    private void showScoreDetail(SubjectScoreReq.SubjectSocre socre) {
        SubjectScoreReq.ScoreDetail detail = socre.getDetails();
        // Locale.US fixes the decimal separator to '.', which Double.valueOf needs; with a comma
        // separator the text would not parse. Example: 87.456 formats to "87.46" and parses back
        // to 87.46, and 0.5 formats to ".50", which still parses to 0.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        categoryText.setText(detail.getSubject_name());
        maxScoreText.setText(Utils.formatOneDecimal(Double.valueOf(df.format(detail.getHigh_score()))) + "");
        minScoreText.setText(Utils.formatOneDecimal(Double.valueOf(df.format(detail.getLower_score()))) + "");
        averageScoreText.setText(Utils.formatOneDecimal(Double.valueOf(df.format(detail.getAvg_score()))) + "");
        // Appending "" turns the int into text; an int passed straight to setText would be taken
        // as a string resource id.
        classRankingText.setText(detail.getClass_ranking() + "");
        gradeRankingText.setText(detail.getGrade_ranking() + "");
        // A null ranking is shown as "-".
        jibuRankingText.setText((detail.getGrade_group_ranking() == null ? "-" : detail.getGrade_group_ranking()));
        lastScoreText.setText(Utils.formatOneDecimal(Double.valueOf(df.format(detail.getLast_score()))) + "");

        List<BrokenLineView.Fraction> fractions = new ArrayList<>();
        int scoreListSize = socre.getScore_list().size();
        // One chart point per score_list entry, labelled with the exam time formatted as month and
        // day.
        for (int i = 0; i < scoreListSize; i++) {
            SubjectScoreReq.ScoreItem item = socre.getScore_list().get(i);
            fractions.add(new BrokenLineView.Fraction(item.getScore() + "", DateUtils.formatMonthDay(item.getExam_time()+"")));
        }
        // Only a subject named "总分" or "总成绩" gets setMAX_SPE(150) and setMAX_VALUE(750); for other
        // subjects the chart keeps its current settings.
        if("总分".equals(detail.getSubject_name()) || "总成绩".equals(detail.getSubject_name())){
            brokenLineView.setMAX_SPE(150);
            brokenLineView.setMAX_VALUE(750);
        }
        brokenLineView.setFractions(fractions);
        brokenLineView.requestLayout();
    }

    private void queryScore(String lastType) {
        showLoading("正在查询...");
        // The student id comes from SpApi, while the subject name comes from scoreInfo.
        HttpApi.fetchSubjectScore(String.valueOf(SpApi.getStudentId()), scoreInfo.getSubject_name(), lastType, new ResponseListener<SubjectScoreReq.SubjectScoreRes>() {
            @Override
            public void onSuccess(SubjectScoreReq.SubjectScoreRes response) {
                hideLoading();
                // A response that is not a success only hides the loading indicator, and the shown
                // values stay as they were.
                if (response.isSuccess()) {
                    showScoreDetail(response.getData());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showToast(error);
            }
        });
    }

    private void queryCurrentType() {
        queryScore(lastType);
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, SpApi.getStudentName());

        lastTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbLast5) {
                    lastType = "5";
                } else if (checkedId == R.id.rbLastAll) {
                    lastType = "0";
                }
                // A checked id other than the two buttons keeps the previous lastType, but the
                // query still runs.
                queryScore(lastType);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_trend);
        ButterKnife.inject(this);
        // Must be read before queryCurrentType, since queryScore reads its subject name.
        scoreInfo = (ScoreInfo) getIntent().getSerializableExtra("score");
        initView();
        queryCurrentType();
    }

    @Override
    public void onRefresh() {
        queryScore(lastType);
    }
}
