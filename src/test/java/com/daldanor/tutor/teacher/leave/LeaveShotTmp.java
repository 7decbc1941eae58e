package com.daldanor.tutor.teacher.leave;
import android.app.Activity; import android.app.Dialog; import android.graphics.Bitmap; import android.graphics.Canvas; import android.view.View;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode; import org.robolectric.shadows.ShadowDialog;
import com.daldanor.tutor.teacher.R; import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.application.*;
import java.io.FileOutputStream;
@RunWith(RobolectricTestRunner.class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaveShotTmp {
  static void shot(View v, String name) throws Exception {
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream("/tmp/leaveshots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
  }
  @Test public void shots() throws Exception {
    TestSupport.login();
    Activity a = Robolectric.buildActivity(AskForLeavesApplicationActivity.class).setup().visible().get();
    TestSupport.waitIdle();
    shot(a.getWindow().getDecorView(), "form");
    a.findViewById(R.id.tv_start_time).performClick();
    Dialog d = ShadowDialog.getLatestDialog(); TestSupport.waitIdle();
    shot(d.getWindow().getDecorView(), "date");
    d.findViewById(R.id.btn_sure).performClick();
    Dialog t = ShadowDialog.getLatestDialog(); TestSupport.waitIdle();
    shot(t.getWindow().getDecorView(), "time");
    Activity s = Robolectric.buildActivity(SelectApplicationTypeActivity.class).setup().visible().get();
    TestSupport.waitFor("types", () -> ((android.widget.ListView) s.findViewById(R.id.list_application_type)).getAdapter().getCount() > 0);
    TestSupport.waitIdle();
    shot(s.getWindow().getDecorView(), "types");
    Activity u = Robolectric.buildActivity(UnapprovedActivity.class).setup().visible().get();
    TestSupport.waitIdle(); TestSupport.waitIdle();
    shot(u.getWindow().getDecorView(), "approval");
    ((android.support.v4.view.ViewPager) u.findViewById(R.id.viewpager)).setCurrentItem(2, false);
    TestSupport.waitIdle();
    shot(u.getWindow().getDecorView(), "approved");
  }
}
