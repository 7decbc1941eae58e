/*
 * Drives the score screens for the seed student: ScoreDetailActivity shows one exam's subjects,
 * ScoreTimesActivity picks another exam and returns it as an activity result, and a subject row
 * opens ScoreTrendActivity. The trend checks derive max, min and average from the 语文 series, then
 * capture the chart's drawn text through an overriding Canvas to check the average line's height.
 * The text helpers at the end are shared with the other feat tests through static import.
 */
package com.daldanor.tutor.teacher.feat;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.score.ScoreDetailActivity;
import com.daldanor.tutor.teacher.module.score.ScoreInquiryActivity;
import com.daldanor.tutor.teacher.module.score.ScoreTimesActivity;
import com.daldanor.tutor.teacher.module.score.ScoreTrendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Scores of the seed teacher's student profile (id 1): seven exams, the newest "二年级上期末考试";
 * 语文 over them 98, 80, 85, 88, 90, 86, 92.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void showsTheNewestExamThenAnotherPicked() {
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class).setup().get();
        ListView subjects = detail.findViewById(R.id.list_score);
        // Opened with no intent, the detail loads the newest exam; its first row is 语文 with 92.
        waitFor("the newest exam's subjects", () -> subjects.getAdapter().getCount() == 3);
        assertEquals("二年级上期末考试", text(detail, R.id.tv_exam_name));
        View row = subjects.getAdapter().getView(0, null, subjects);
        assertEquals("语文", text(row, R.id.tv_subject_name));
        assertEquals("92", text(row, R.id.tv_score));

        detail.findViewById(R.id.tv_exam_name).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        ScoreTimesActivity times = Robolectric.buildActivity(ScoreTimesActivity.class, pick).setup().get();
        ListView exams = times.findViewById(R.id.list_score_times);
        waitFor("the exams", () -> exams.getAdapter().getCount() == 7);
        // Position 6 is the last of seven, the oldest exam 一年级上期中考试, whose 语文 score is 98.
        exams.performItemClick(null, 6, 6);
        assertEquals(Activity.RESULT_OK, shadowOf(times).getResultCode());
        // The two activities run under separate controllers, so the result is handed back to the
        // detail screen by hand, with the intent it started.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(times).getResultIntent());

        waitFor("the picked exam", () -> "一年级上期中考试".equals(text(detail, R.id.tv_exam_name))
                && "98".equals(text(subjects.getAdapter().getView(0, null, subjects), R.id.tv_score)));
        row = subjects.getAdapter().getView(0, null, subjects);
        assertEquals("班级第1名", text(row, R.id.tv_class_ranking));
        assertEquals("年级第1名", text(row, R.id.tv_grade_ranking));

        subjects.performItemClick(row, 0, 0);
        Intent trend = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScoreTrendActivity.class.getName(), trend.getComponent().getClassName());
    }

    @Test
    public void trendOfTheLastFiveThenOfAll() {
        ScoreTrendActivity trend = openTrend();
        waitFor("the last five", () -> "92".equals(text(trend, R.id.tv_max_score)));
        assertEquals("语文", text(trend, R.id.tv_category));
        assertEquals("85", text(trend, R.id.tv_min_score));
        // Last five 语文 scores 85, 88, 90, 86, 92: 441 / 5 = 88.2, max 92, min 85.
        assertEquals("88.2", text(trend, R.id.tv_average_score));
        assertEquals("92", text(trend, R.id.tv_last_score));

        trend.findViewById(R.id.rbLastAll).performClick();
        waitFor("all exams", () -> "98".equals(text(trend, R.id.tv_max_score)));
        assertEquals("80", text(trend, R.id.tv_min_score));
        // All seven: 98 + 80 + 441 = 619 and 619 / 7 = 88.43 to two places, shown as 88.4, with 98
        // and 80 as the extremes.
        assertEquals("88.4", text(trend, R.id.tv_average_score));
        assertEquals("92", text(trend, R.id.tv_last_score));

        // more points than the screen holds: a swipe brings the chart's newest end into view
        View chart = trend.findViewById(R.id.broken_line);
        View frame = (View) chart.getParent();
        TestSupport.waitIdle();
        assertTrue(chart.getWidth() > frame.getWidth());
        frame.scrollBy(chart.getWidth(), 0);
        // scrollBy is clamped, so asking for the chart's full width stops at its end: chart width
        // minus frame width.
        assertEquals(chart.getWidth() - frame.getWidth(), frame.getScrollX());

        // the grid and the average line read on one scale: the average, 619 / 7, lies that far up from 0 to 150
        Map<String, Float> drawn = new HashMap<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(text, y);
            }
        });
        float zero = drawn.get("0");
        // The captured label ys give the pixel positions of 0 and 150; the 88.43 label must sit
        // 88.43 / 150 of that span above 0, within one pixel.
        assertEquals(zero - (zero - drawn.get("150")) * 619 / 7 / 150, drawn.get("88.43"), 1);
    }

    @Test
    public void trendUnderALocaleWithADecimalComma() {
        Locale locale = Locale.getDefault();
        // Under a decimal-comma locale the average must still read 88.2 with a point; finally puts
        // the default back so later tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            ScoreTrendActivity trend = openTrend();
            waitFor("the average", () -> "88.2".equals(text(trend, R.id.tv_average_score)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theScoreInquiryShowsOneContactListAfterARecreation() {
        // recreate destroys and rebuilds the activity, which is when a restored fragment could sit
        // beside the new one.
        ScoreInquiryActivity inquiry = Robolectric.buildActivity(ScoreInquiryActivity.class).setup().recreate().get();
        TestSupport.waitIdle();
        // only the new list, which carries the click listener; the restored one is dropped
        assertEquals(1, inquiry.getSupportFragmentManager().getFragments().size());
    }

    /** The 语文 trend, opened from the newest exam's subject list. */
    private static ScoreTrendActivity openTrend() {
        // Waits for the three subjects before clicking row 0, 语文, whose click starts the trend
        // screen.
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class).setup().get();
        ListView subjects = detail.findViewById(R.id.list_score);
        waitFor("the subjects", () -> subjects.getAdapter().getCount() == 3);
        subjects.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(ScoreTrendActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /**
     * Both helpers throw if the id is not found or its view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
