/*
 * Starts StubServer, then walks the app from its launcher intent, launching each activity in
 * Robolectric and saving a picture of it. After each screen it waits for the next activity the
 * screen starts and launches that, stopping after five screens or when nothing new starts. When
 * the phone property is set and a LoginActivity appears, it picks the school, fills in the
 * credentials and taps login before moving on. The shots counter is shared by every capture, so
 * file numbers follow capture order across all screens, including the extra login captures.
 */
package com.daldanor.tutor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.module.login.LoginActivity;
import com.daldanor.tutor.teacher.module.login.SchoolInfo;
import com.daldanor.tutor.teacher.module.login.SelectSchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric as the launcher does, with the stand-in server, follows the screens it opens
 * and saves a PNG of each (target/screens). Given -Dphone, -Dpassword and -Dschool (id), it logs in through the login
 * screen. Run: mvn -B test -Dtest=StartApp [-Dphone=13800000001 -Dpassword=123456 -Dschool=1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shots;

    @Test
    public void start() throws Exception {
        // The server must be up before the first activity, since the first screens may request
        // data at once.
        StubServer.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Caps the walk at five screens so a screen that keeps starting others cannot loop
        // forever.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Activity activity = launch(intent);
            if (activity instanceof LoginActivity && System.getProperty("phone") != null) {
                logIn((LoginActivity) activity);
            }
            // Reads the activity started after login too, because logIn already consumed the
            // school picker's intent.
            intent = next(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws Exception {
        // The component's class name is loaded directly, so an intent without an explicit
        // component fails here with a NullPointerException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and post-create, and visible attaches the window so the
        // decor view has a size to draw.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        TestSupport.waitIdle();
        shot(activity);
        return activity;
    }

    private Intent next(Activity activity) {
        // Polls for up to 5000 ms, waiting for idle between checks, since a screen may start its
        // next activity only after a delayed task or a server answer.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            TestSupport.waitIdle();
            // Taking the intent removes it from the queue, so each started activity is seen once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private void logIn(LoginActivity login) throws Exception {
        login.findViewById(R.id.select_school).performClick();
        // Launches the picker from the intent the click just started, consuming it before next()
        // could see it.
        SelectSchoolActivity select = (SelectSchoolActivity) launch(shadowOf(login).getNextStartedActivity());
        ExpandableListView list = (ExpandableListView) select.findViewById(R.id.expanded_school);
        // Groups appear only after the school list arrives, so the loop below would find nothing
        // if it ran earlier.
        TestSupport.waitFor("schools", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        // The school id defaults to 1 when the property is absent.
        int school = Integer.parseInt(System.getProperty("school", "1"));
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (((SchoolInfo) list.getExpandableListAdapter().getChild(g, c)).getId() == school) {
                    // The group is expanded first because a collapsed group's children have no
                    // flat list position to click.
                    list.expandGroup(g);
                    // The loop does not stop at a match, so every child with the same id gets
                    // clicked.
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
            }
        }
        // Passes the picker's result back to the login screen as its activity result, the way
        // returning from the picker would.
        shadowOf(login).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ((EditText) login.findViewById(R.id.edit_phone)).setText(System.getProperty("phone"));
        ((EditText) login.findViewById(R.id.edit_password)).setText(System.getProperty("password", ""));
        // Captures the filled-in form before the login tap changes the screen.
        shot(login);
        login.findViewById(R.id.btn_login).performClick();
    }

    private void shot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter goes up before naming, so the third capture of LoginActivity is written as
        // 03-LoginActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN " + shots + ": " + activity.getClass().getName() + " -> " + file);
    }
}
