package com.daldanor.tutor.teacher.feat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.consume.*;
import com.daldanor.tutor.teacher.module.performance.SchoolPerformanceActivity;
import com.daldanor.tutor.teacher.module.recharge.*;
import com.daldanor.tutor.teacher.module.recommend.*;
import com.daldanor.tutor.teacher.module.score.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTmpTest {
    void shot(Activity a, String name) throws Exception {
        TestSupport.waitIdle(); TestSupport.waitIdle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/feat/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test public void shots() throws Exception {
        TestSupport.login();
        ScoreDetailActivity d = Robolectric.buildActivity(ScoreDetailActivity.class).setup().visible().get();
        shot(d, "score_detail");
        ((ListView) d.findViewById(R.id.list_score)).performItemClick(null, 0, 0);
        shot(Robolectric.buildActivity(ScoreTrendActivity.class, shadowOf(d).getNextStartedActivity()).setup().visible().get(), "score_trend");
        d.findViewById(R.id.tv_exam_name).performClick();
        shot(Robolectric.buildActivity(ScoreTimesActivity.class, shadowOf(d).getNextStartedActivityForResult().intent).setup().visible().get(), "score_times");
        shot(Robolectric.buildActivity(ConsumeStatisticsActivity.class).setup().visible().get(), "consume_stats");
        shot(Robolectric.buildActivity(ConsumeDetailActivity.class).setup().visible().get(), "consume_detail");
        shot(Robolectric.buildActivity(SchoolPerformanceActivity.class).setup().visible().get(), "performance");
        RecommendReadActivity r = Robolectric.buildActivity(RecommendReadActivity.class).setup().visible().get();
        shot(r, "recommend");
        ((ListView) r.findViewById(R.id.list_recommend_read)).performItemClick(null, 0, 0);
        shot(Robolectric.buildActivity(RecommendReadDetailActivity.class, shadowOf(r).getNextStartedActivity()).setup().visible().get(), "recommend_detail");
        PayActivity p = Robolectric.buildActivity(PayActivity.class).setup().visible().get();
        shot(p, "pay");
        p.findViewById(R.id.btn_pay).performClick();
        shot(Robolectric.buildActivity(PayInfoActivity.class, shadowOf(p).getNextStartedActivity()).setup().visible().get(), "pay_info");
        shot(Robolectric.buildActivity(RechargeActivity.class).setup().visible().get(), "recharge");
    }
}
