/*
 * Tests launch routing, school choice, login, the form's input checks and the password reset, with
 * a StubServer started in setUp and no login stored. waitForStart polls an activity's shadow until
 * that activity has started something, then returns the Intent. loginScreenWithSchool picks a
 * school through SelectSchoolActivity, hands the result back to LoginActivity, and clears the
 * started activities so that waitForStart later sees only what the login itself starts. fill types
 * a phone number and password and taps login; each test then checks the screen that opens, the
 * dialog or the toast.
 */
package com.daldanor.tutor.teacher.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.login.ForgetPasswordActivity;
import com.daldanor.tutor.teacher.module.login.LoginActivity;
import com.daldanor.tutor.teacher.module.login.SchoolInfo;
import com.daldanor.tutor.teacher.module.login.SelectSchoolActivity;
import com.daldanor.tutor.teacher.module.login.WelcomeActivity;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.stubserver.StubServer;
import com.easemob.chat.EMChat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Starts the server without logging in, so each test begins logged out unless it calls
        // login itself.
        TestSupport.startServer();
    }

    private static Intent waitForStart(final Activity activity) {
        // A one-element array so the lambda can keep the Intent it polled. The assignment inside
        // the condition stores the first non-null start.
        final Intent[] next = new Intent[1];
        TestSupport.waitFor("next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launcherGoesToLoginWithoutStoredLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With no stored login, the welcome screen routes to the login screen.
        assertEquals(LoginActivity.class.getName(), waitForStart(welcome).getComponent().getClassName());
    }

    @Test
    public void launcherGoesToMainWhenLoggedIn() {
        TestSupport.login();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStart(welcome).getComponent().getClassName());
    }

    /** Opens the login screen and chooses the school through the school list, as a user does. */
    private LoginActivity loginScreenWithSchool(int schoolId) {
        // visible() attaches the views to a window, so clicks on them are handled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        login.findViewById(R.id.select_school).performClick();
        // Choosing a school starts the picker for a result; that request Intent is reused to build
        // the picker and to return its answer.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        SelectSchoolActivity select = Robolectric.buildActivity(SelectSchoolActivity.class, request).setup().visible().get();
        final ExpandableListView list = (ExpandableListView) select.findViewById(R.id.expanded_school);
        // The school groups load asynchronously.
        TestSupport.waitFor("schools", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Searches every group and child for the id. The group is expanded so that the child gets
        // a flat position the list can click.
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            for (int child = 0; child < list.getExpandableListAdapter().getChildrenCount(group); child++) {
                if (((SchoolInfo) list.getExpandableListAdapter().getChild(group, child)).getId() == schoolId) {
                    list.expandGroup(group);
                    // Converts the group and child pair into the list's flat position, which
                    // performItemClick expects.
                    long packed = ExpandableListView.getPackedPositionForChild(group, child);
                    list.performItemClick(null, list.getFlatListPosition(packed), 0);
                }
            }
        }
        // Clicking a school finishes the picker.
        assertTrue(select.isFinishing());
        shadowOf(login).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Without this, the picker's Intent would be the first start that waitForStart returns.
        shadowOf(login).clearNextStartedActivities();
        return login;
    }

    @Test
    public void choosingASchoolFillsTheLoginForm() {
        LoginActivity login = loginScreenWithSchool(3);
        // School 3's name fills the form.
        assertEquals("城西第二小学", ((TextView) login.findViewById(R.id.tv_school_name)).getText().toString());
    }

    private void fill(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginWithTheRightPasswordOpensMain() {
        LoginActivity login = loginScreenWithSchool(1);
        fill(login, TestSupport.PHONE, TestSupport.PASSWORD);
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        // A successful login also signs in to EMChat and stores an IM user name.
        assertTrue(EMChat.getInstance().isLoggedIn());
        assertFalse(SpApi.getImUserName().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreenWithSchool(1);
        fill(login, TestSupport.PHONE, "654321");
        // Waits for a dialog that is showing and has a message view, since other dialogs may
        // appear before the refusal.
        TestSupport.waitFor("refusal dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // A refused login leaves EMChat signed out.
        assertFalse(EMChat.getInstance().isLoggedIn());
    }

    @Test
    public void theFormStopsBadInputBeforeAnyRequest() {
        LoginActivity login = loginScreenWithSchool(1);
        // A 5-digit phone number is refused by the form.
        fill(login, "12345", TestSupport.PASSWORD);
        TestSupport.waitIdle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A 3-character password is refused by the length check.
        fill(login, TestSupport.PHONE, "123");
        TestSupport.waitIdle();
        assertEquals("6-30位数字或字母", ShadowToast.getTextOfLatestToast());
        // Neither refusal started any screen.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity start = loginScreenWithSchool(1);
        // The forgotten-password screen is started as a plain activity, not for a result.
        start.findViewById(R.id.forget_password).performClick();
        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().visible();
        ForgetPasswordActivity forget = screen.get();
        ((EditText) forget.findViewById(R.id.edit_phone)).setText(TestSupport.PHONE);
        forget.findViewById(R.id.btn_sms_code).performClick();
        // Waits until the server has recorded a code and the button is disabled while the
        // countdown runs.
        TestSupport.waitFor("sms code", () -> StubServer.lastSmsCode(TestSupport.PHONE) != null
                && !forget.findViewById(R.id.btn_sms_code).isEnabled());
        // leaving the screen stops the countdown: the button gets its label back and keeps it
        screen.pause();
        // Advances the main looper's clock by 3 seconds; a countdown still running would have
        // changed the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("获取验证码", ((TextView) forget.findViewById(R.id.btn_sms_code)).getText().toString());
        // Resumes so the rest of the reset runs on an active screen.
        screen.resume();

        ((EditText) forget.findViewById(R.id.edit_sms_code)).setText(StubServer.lastSmsCode(TestSupport.PHONE));
        ((EditText) forget.findViewById(R.id.edit_password)).setText("abc12345");
        ((EditText) forget.findViewById(R.id.edit_password_again)).setText("abc1234");
        // The two password fields differ, so the commit is refused with a toast.
        forget.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitIdle();
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) forget.findViewById(R.id.edit_password_again)).setText("abc12345");
        forget.findViewById(R.id.btn_commit).performClick();
        // A valid reset finishes the screen.
        TestSupport.waitFor("reset", forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = loginScreenWithSchool(1);
        fill(login, TestSupport.PHONE, "abc12345");
        // Logging in with the new password starts the next screen.
        assertNotNull(waitForStart(login));
    }
}
