package com.daldanor.tutor.teacher.feat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.consume.ConsumeInquiryActivity;
import com.daldanor.tutor.teacher.module.score.ScoreInquiryActivity;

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
        shot(Robolectric.buildActivity(ScoreInquiryActivity.class).setup().visible().get(), "score_inquiry");
        shot(Robolectric.buildActivity(ConsumeInquiryActivity.class).setup().visible().get(), "consume_inquiry");
    }
}
