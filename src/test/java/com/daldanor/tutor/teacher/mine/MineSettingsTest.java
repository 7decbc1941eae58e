/*
 * Covers UpdatePasswordActivity, SettingActivity and the version check against StubServer; each
 * test starts from TestSupport.login. fill types the old password and the new one twice, then
 * submits. login calls HttpApi.loginParent directly with the password hashed three times by
 * MD5Util.md5, to show which password the server now accepts. offer taps the version row and waits
 * until a VersionUpgradeDialog is showing. A download counts as complete when the file in external
 * storage has the same length as the stub's file; stopping StubServer makes a download fail.
 */
package com.daldanor.tutor.teacher.mine;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static com.daldanor.tutor.teacher.mine.MineTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.main.UpdatePasswordActivity;
import com.daldanor.tutor.teacher.module.mine.AboutUsActivity;
import com.daldanor.tutor.teacher.module.mine.SettingActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ParentLoginReq;
import com.daldanor.tutor.teacher.util.MD5Util;
import com.daldanor.tutor.teacher.widget.dialog.VersionUpgradeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** Change password, settings and the version check (the seed offers version 2.0 of client 1; the app is 1.0). */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() {
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        // The two new entries differ, and that is refused with a toast before the wrong old
        // password is ever checked.
        fill(screen, "000000", "654321", "654322");
        waitFor("mismatch refused", () -> "两次输入密码不一致，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        fill(screen, "000000", "654321", "654321");
        // Matching entries are sent to the server, which rejects the old password.
        waitFor("wrong old password refused", () -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        fill(screen, TestSupport.PASSWORD, "654321", "654321");
        waitFor("changed", screen::isFinishing);
        // RESULT_OK is the answer MainActivity turns into the login screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(HxHelper.getInstance().isLoggedIn());
        assertEquals("修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // The old password now fails and the new one works, so the server's store changed.
        assertFalse(login(TestSupport.PASSWORD).isSuccess());
        assertTrue(login("654321").isSuccess());
    }

    @Test
    public void settingsAreSavedAndLogoutAnswersOk() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", text(settings, R.id.tv_version_name));
        CheckBox voice = (CheckBox) settings.findViewById(R.id.cb_voice);
        // The starting state is read rather than assumed, so the test holds whatever the saved
        // setting is.
        boolean sound = voice.isChecked();
        voice.performClick();
        assertEquals(!sound, HxHelper.getInstance().getModel().isSoundNotice());
        settings.findViewById(R.id.cb_no_disturb).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_no_disturb_date).getVisibility());
        settings.findViewById(R.id.layout_end_date).performClick();
        // Confirming the time picker with its default values sets the end time to 01:00.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("早上01:00", text(settings, R.id.tv_end_date));

        // A second screen reads the saved state back, so these checks show the settings were
        // stored, not only the views.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!sound, ((CheckBox) again.findViewById(R.id.cb_voice)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_no_disturb)).isChecked());
        assertEquals("早上01:00", text(again, R.id.tv_end_date));
        // Do-not-disturb is stored as close_sound_shock in the ease_new_msg_config preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ease_new_msg_config", Context.MODE_PRIVATE)
                .getBoolean("close_sound_shock", false));

        again.findViewById(R.id.layout_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.findViewById(R.id.layout_logout).performClick();
        // Logout also answers RESULT_OK, the result MainActivity sends to the login screen.
        waitFor("logged out", again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertFalse(HxHelper.getInstance().isLoggedIn());
    }

    private static Dialog offer(SettingActivity settings) {
        settings.findViewById(R.id.layout_check_version).performClick();
        // The latest dialog must be the upgrade dialog and must be showing, not merely created.
        waitFor("upgrade offered", () -> ShadowDialog.getLatestDialog() instanceof VersionUpgradeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Dialog offer = offer(settings);
        assertEquals("最新版本2.0", ((android.widget.TextView) offer.findViewById(R.id.version_text)).getText().toString());
        assertTrue(((android.widget.TextView) offer.findViewById(R.id.version_message)).getText().toString().contains("修复已知问题"));

        // External storage is marked as mounted so the download has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(Environment.getExternalStorageDirectory(), "teacher-2.0.apk");
        offer.findViewById(R.id.version_download).performClick();
        // Complete when the written file's length equals that of the stub's file.
        waitFor("package downloaded", () -> apk.length() == StubServer.store().file("/files/teacher-2.0.apk").length);
    }

    @Test
    public void aForcedUpdateStaysOpenAndAFailedDownloadIsToldAndTriedAgain() {
        // Setting status 1 on version 2 makes the offer a forced update, which back must not
        // close.
        StubServer.store().byId("versions", 2).addProperty("status", 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Dialog offer = offer(settings);
        offer.onBackPressed();
        assertTrue(offer.isShowing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Leaves the stub server stopped so the download fails; the finally block starts it again
        // even if the wait times out, so later steps still have a server.
        StubServer.start().stop();
        try {
            offer.findViewById(R.id.version_download).performClick();
            waitFor("failure told", () -> "下载发生错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "teacher-2.0.apk");
        // With the server back, a new offer is opened and the download is tried again.
        offer(settings).findViewById(R.id.version_download).performClick();
        waitFor("package downloaded", () -> apk.length() == StubServer.store().file("/files/teacher-2.0.apk").length);
    }

    @Test
    public void theLatestVersionIsToldSo() {
        // With version 2 removed, no newer version exists.
        StubServer.store().remove("versions", 2);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_check_version).performClick();
        waitFor("latest", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Only a toast is shown; no upgrade dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionUpgradeDialog);
    }

    /**
     * The old password goes into edit_sms_code, the field this screen uses for it.
     */
    private static void fill(UpdatePasswordActivity screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.edit_sms_code)).setText(old);
        ((EditText) screen.findViewById(R.id.edit_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.edit_new_password_again)).setText(again);
        screen.findViewById(R.id.btn_commit).performClick();
    }

    private static ParentLoginReq.ParentLoginRes login(String password) {
        AtomicReference<ParentLoginReq.ParentLoginRes> answer = new AtomicReference<>();
        // The password is hashed three times with MD5Util.md5 before the login call.
        HttpApi.loginParent(TestSupport.PHONE, MD5Util.md5(MD5Util.md5(MD5Util.md5(password))), TestSupport.SCHOOL_ID, "test",
                new ResponseListener<ParentLoginReq.ParentLoginRes>() {
                    @Override
                    public void onSuccess(ParentLoginReq.ParentLoginRes res) {
                        answer.set(res);
                    }

                    @Override
                    public void onError(String error) {
                        throw new AssertionError(error);
                    }
                });
        // Waits until the answer arrives; an error answer throws instead.
        waitFor("login answer", () -> answer.get() != null);
        return answer.get();
    }
}
