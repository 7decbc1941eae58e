/*
 * Robolectric tests that drive the Mine tab and the personal info screens by clicks, then check
 * both what the views show and what was saved. Each test signs in first, builds the activity it
 * needs and acts on its views. Background saves are awaited with waitFor or waitIdle before
 * anything is asserted. Saved values are read twice: the local copy through SpApi and the server
 * copy through teacher(), which reads record 1 of the stub server's teachers table. text() reads a
 * TextView's text by view id.
 */
package com.daldanor.tutor.teacher.mine;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.module.main.MineFragment;
import com.daldanor.tutor.teacher.module.main.UpdatePasswordActivity;
import com.daldanor.tutor.teacher.module.mine.FeedbackActivity;
import com.daldanor.tutor.teacher.module.mine.HandlerOnlineActivity;
import com.daldanor.tutor.teacher.module.mine.HandlerOnlineTipActivity;
import com.daldanor.tutor.teacher.module.mine.MineCollectionActvity;
import com.daldanor.tutor.teacher.module.mine.PersonInfoActivity;
import com.daldanor.tutor.teacher.module.mine.SelectedSexActivity;
import com.daldanor.tutor.teacher.module.mine.ShieldAlumniActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The Mine tab and the personal info screens, for the seed teacher 王丽 (female, signature "教书育人", class 一年级 1班). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        // Every test starts signed in, because the screens below show and save that account's
        // profile.
        TestSupport.login();
    }

    @Test
    public void headerShowsTheProfileAndEachMenuItemOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the tab's radio button switches the tab, and waitIdle lets the queued work run
        // before the fragment is looked up.
        main.findViewById(R.id.rb_mine).performClick();
        TestSupport.waitIdle();
        // The fragment is found by its type among those the manager holds, so neither its tag nor
        // its position matters. If none was added, get() throws and the test fails.
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        assertTrue(mine.isVisible());
        assertEquals("王丽", text(main, R.id.tv_username));
        assertEquals("一年级 1班", text(main, R.id.tv_class_name));
        // The category is compared exactly as displayed, brackets included.
        assertEquals("[T1001]", text(main, R.id.tv_category));
        assertEquals("教书育人", text(main, R.id.tv_signature));
        ImageView sex = (ImageView) main.findViewById(R.id.iv_sex);
        // getCreatedFromResId tells which drawable resource the image was made from, so the female
        // icon is checked without comparing pixels.
        assertEquals(R.drawable.ic_sex_female, shadowOf(sex.getDrawable()).getCreatedFromResId());

        GridView grid = (GridView) mine.getView().findViewById(R.id.gridview); // the home tab has one too
        Class<?>[] screens = {MineCollectionActvity.class, UpdatePasswordActivity.class, ShieldAlumniActivity.class,
                HandlerOnlineActivity.class, HandlerOnlineTipActivity.class, FeedbackActivity.class};
        // The adapter must hold exactly these six entries, in this order: entry i must open
        // screens[i].
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // A null view is allowed here: performItemClick still runs the grid's item click
            // listener for position i.
            grid.performItemClick(null, i, i);
            // Activity.startActivity goes through startActivityForResult with request code -1, so
            // plain starts are queued here as well, which is why every entry but the password one
            // expects -1. Each call takes the oldest start off the shadow's queue, so one click is
            // matched by one check. Example: i = 0 must give MineCollectionActvity's class name
            // and -1.
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // the password screen answers MainActivity, which logs out on 13334
            assertEquals(i == 1 ? 13334 : -1, started.requestCode);
        }
        // the tab's view made again, the fragment kept: still the six entries
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        // The grid is read again from the new view, and its count must still be six, not zero and
        // not a repeated list.
        assertEquals(screens.length, ((GridView) mine.getView().findViewById(R.id.gridview)).getAdapter().getCount());
        main.findViewById(R.id.layout_person_info).performClick();
        // The header row, not a grid entry, leads to PersonInfoActivity, and it is checked as the
        // next start on the same shadow.
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personInfoSavesTheSignatureAndThePhoto() throws Exception {
        PersonInfoActivity info = openPersonInfo();
        // On this screen the seed teacher's sex is shown as the text 女, where the Mine tab showed
        // it as an icon.
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("一年级 1班", text(info, R.id.tv_class_name));
        EditText signature = (EditText) info.findViewById(R.id.edit_signature);
        assertEquals("教书育人", signature.getText().toString());

        // The new text is put straight into the EditText, and the save button is what sends it.
        signature.setText("耐心与爱心");
        info.findViewById(R.id.btn_save).performClick();
        // The click doesn't wait for the save, so the test first waits for SpApi's local value and
        // then checks that the server's teachers record holds the same text.
        waitFor("signature saved", () -> "耐心与爱心".equals(SpApi.getStudentPersonalSign()));
        assertEquals("耐心与爱心", teacher("personal_sign"));

        // A real 20×20 PNG is written to the app's cache folder, so the picked URI points to an
        // image that can be read and uploaded. The quality of 100 is ignored for PNG.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the avatar must start an ACTION_PICK for a result. The test then answers that
        // exact request the way a gallery app would, with the file's URI.
        info.findViewById(R.id.layout_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult matches the pick intent to its request code and delivers RESULT_OK with
        // the data to the activity's result handler.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The photo counts as saved once SpApi holds a path starting with files/. That same path
        // must be in the record's techer_photo field, and the store must hold non-empty bytes
        // under it with a leading slash, e.g. files/x.png is looked up as /files/x.png.
        waitFor("photo saved", () -> SpApi.getStudentUserPhoto().startsWith("files/"));
        assertEquals(SpApi.getStudentUserPhoto(), teacher("techer_photo"));
        assertTrue(StubServer.store().file("/" + teacher("techer_photo")).length > 0);
    }

    @Test
    public void sexChosenIsSavedAndShownOnThePersonalInfo() {
        PersonInfoActivity info = openPersonInfo();
        info.findViewById(R.id.layout_sex).performClick();
        // The sex row must open SelectedSexActivity with a plain start.
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(SelectedSexActivity.class.getName(), started.getComponent().getClassName());
        // The chooser is built from the very intent that was started, so any extras the info
        // screen put on it reach the chooser.
        SelectedSexActivity choose = Robolectric.buildActivity(SelectedSexActivity.class, started).setup().get();
        // The chooser must open on the current value, 女 for the seed teacher.
        assertTrue(((RadioButton) choose.findViewById(R.id.rb_feman)).isChecked());

        ((RadioButton) choose.findViewById(R.id.rb_man)).setChecked(true);
        choose.findViewById(R.id.save).performClick();
        // Save must finish the chooser, and waiting on isFinishing means the choice has been
        // handled.
        waitFor("sex saved", choose::isFinishing);
        // The info screen, still open, now shows 男. The same choice is stored as the string "1" on
        // the server and as the int 1 in SpApi.
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("1", teacher("sex"));
        assertEquals(1, SpApi.getStudentSex());
    }

    /**
     * Builds and starts PersonInfoActivity, then waits until the loaded name shows, so callers can
     * read every profile field right away.
     */
    private static PersonInfoActivity openPersonInfo() {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor("profile", () -> "王丽".equals(text(info, R.id.tv_name)));
        return info;
    }

    /**
     * Reads one field of teachers record 1, the record these tests treat as the signed-in teacher,
     * as a string through the stub server's Util.str.
     */
    static String teacher(String field) {
        return com.daldanor.stubserver.Util.str(StubServer.store().byId("teachers", 1), field);
    }

    /**
     * The cast is unchecked: the id must name a TextView or subclass in that activity's current
     * layout. Otherwise a ClassCastException, or a NullPointerException when the view is missing,
     * fails the test.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
