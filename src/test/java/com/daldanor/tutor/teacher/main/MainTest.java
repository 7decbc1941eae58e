/*
 * Drives a started MainActivity through Robolectric. It checks the toolbar menu of each bottom tab
 * and the ways the screen ends on LoginActivity: an OK result from the settings or password
 * screen, or an IM disconnect for a conflict or a removed account. setUp logs in through
 * TestSupport before building the activity, so every test starts from a signed-in main screen held
 * in controller and main. tab clicks a tab, waits, then reads and taps the toolbar menu.
 * assertBackAtLogin checks the shared end state: the screen is finishing, LoginActivity was
 * started next, and the stored user id is -1.
 */
package com.daldanor.tutor.teacher.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.contact.ChatHistorySearchListActivity;
import com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.login.LoginActivity;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.module.main.UpdatePasswordActivity;
import com.daldanor.tutor.teacher.module.mine.SettingActivity;
import com.easemob.EMError;
import com.easemob.chat.EMChatManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's own routing: each tab's menu, and the answers and IM errors that end on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Kept so the conflict test can hand a new intent to this same instance instead of building
     * another one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.login();
        // setup() runs create, start and resume, so the tabs and toolbar menu exist before any
        // test touches them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Shows the tab and checks its menu's actions; taps the one it has: the screen that opens, or null. */
    private String tab(int tabId, boolean search, boolean setting) {
        main.findViewById(tabId).performClick();
        // Waits before the menu is read so the tab switch has settled; otherwise the checks could
        // see the previous tab's menu.
        TestSupport.waitIdle();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertEquals(search, menu.findItem(R.id.action_search).isVisible());
        assertEquals(setting, menu.findItem(R.id.action_setting).isVisible());
        // When neither action is visible there is nothing to tap, so null means no screen opens,
        // as the home tab expects.
        if (!search && !setting) {
            return null;
        }
        // Search is tapped when it is visible; in these tabs at most one action is visible at a
        // time.
        shadowOf(main).clickMenuItem(search ? R.id.action_search : R.id.action_setting);
        // getNextStartedActivity takes the intent off the shadow's queue, so a later check sees
        // only starts that happen afterwards.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertBackAtLogin(MainActivity main) {
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After logout the stored user id must read -1.
        assertEquals(-1, SpApi.getUserId());
    }

    @Test
    public void eachTabHasItsMenu() {
        assertNull(tab(R.id.rb_home, false, false));
        assertEquals(ChatHistorySearchListActivity.class.getName(), tab(R.id.rb_communicate, true, false));
        assertEquals(ContactSearchListActivity.class.getName(), tab(R.id.rb_contacts, true, false));
        assertEquals(SettingActivity.class.getName(), tab(R.id.rb_mine, false, true));
    }

    @Test
    public void aLogoutOrAChangedPasswordEndsOnTheLoginScreen() {
        tab(R.id.rb_mine, false, true);
        // A cancelled settings result leaves the main screen open; only RESULT_OK, sent next, ends
        // on the login screen.
        shadowOf(main).receiveResult(new Intent(main, SettingActivity.class), Activity.RESULT_CANCELED, null);
        assertFalse(main.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, SettingActivity.class), Activity.RESULT_OK, null);
        assertBackAtLogin(main);

        // The first screen has finished and logged out, so the password path needs a fresh login
        // and a second activity.
        TestSupport.login();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent password = new Intent(again, UpdatePasswordActivity.class);
        // Started for result with REQUEST_UPDATE_PASSWORD so that receiveResult can match this
        // intent to that request code.
        again.startActivityForResult(password, MainActivity.REQUEST_UPDATE_PASSWORD);
        // Takes this start off the queue so assertBackAtLogin reads the LoginActivity start and
        // not the password screen.
        shadowOf(again).getNextStartedActivity();
        shadowOf(again).receiveResult(password, Activity.RESULT_OK, null);
        assertBackAtLogin(again);
    }

    @Test
    public void signedInElsewhereOrRemovedEndsOnTheLoginScreen() {
        // The conflict makes the app start MainActivity from the application, so the intent is
        // read from the application's shadow, not the activity's.
        EMChatManager.getInstance().deliverDisconnected(EMError.CONNECTION_CONFLICT);
        Intent conflict = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), conflict.getComponent().getClassName());
        controller.newIntent(conflict); // the one main screen (singleTask) is brought back
        TestSupport.waitIdle();
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertBackAtLogin(main);
        // The IM session is closed as well, not only the stored user.
        assertFalse(HxHelper.getInstance().isLoggedIn());

        // removed while no main screen runs: the new one goes straight to the login screen
        TestSupport.login();
        // No main screen is built for this intent yet, so the disconnect only leaves an intent
        // behind; building an activity from it tests the path taken at launch.
        EMChatManager.getInstance().deliverDisconnected(EMError.USER_REMOVED);
        Intent removed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, removed).setup().get();
        TestSupport.waitIdle();
        assertEquals("您的账号已被移除", ShadowToast.getTextOfLatestToast());
        assertBackAtLogin(fresh);
    }
}
