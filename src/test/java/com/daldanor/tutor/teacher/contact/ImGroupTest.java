/*
 * Robolectric tests of IM groups: creating one from the contacts tab, then the group info screen's
 * rename, member add and remove, dissolve and leave. Child screens are built from the intents
 * their parent would start, and their results are fed back with receiveResult, so each screen runs
 * in the test's hands. createGroup makes a group through HttpApi directly, so the info-screen test
 * starts from a known group. After each step the group manager is checked as well as the screen,
 * confirming the change reached the chat manager too.
 */
package com.daldanor.tutor.teacher.contact;

import static com.daldanor.tutor.teacher.TestSupport.row;
import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.contact.ChatActivity;
import com.daldanor.tutor.teacher.module.contact.ContactActivity;
import com.daldanor.tutor.teacher.module.contact.ImGroupInfoActivity;
import com.daldanor.tutor.teacher.module.contact.NewCommunicationActivity;
import com.daldanor.tutor.teacher.module.contact.UpdateGroupNameActivity;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImGroupCreateReq;
import com.easemob.chat.EMGroupManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** IM groups: create one from chosen teachers, then its info screen (rename, members, delete, leave). */
@RunWith(RobolectricTestRunner.class)
public class ImGroupTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void pickTwoTeachersCreateAGroupAndOpenItsInfoAtOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_contacts).performClick();
        TestSupport.waitIdle();
        final ListView list = (ListView) main.findViewById(R.id.listview);
        waitFor("teachers", () -> list.getAdapter().getCount() == 3);
        // Checking two teachers updates the count shown on the connect button.
        row(list, 0).findViewById(R.id.ivChecked).performClick();
        row(list, 2).findViewById(R.id.ivChecked).performClick();
        Button connect = (Button) main.findViewById(R.id.btnConnect);
        assertEquals("互动交流（2）", connect.getText().toString());
        connect.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        NewCommunicationActivity create = Robolectric.buildActivity(NewCommunicationActivity.class, next).setup().get();
        create.findViewById(R.id.right_text).performClick();
        // Saving without a name only shows a toast.
        assertEquals("请输入互动交流名称", toast());
        ((EditText) create.findViewById(R.id.edit_commu_name)).setText("教研组");
        create.findViewById(R.id.right_text).performClick();
        // A successful create finishes the screen, and its next started activity is the group
        // chat.
        waitFor("group created", create::isFinishing);

        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("教研组", chat.getStringExtra("userName"));
        String imGroupId = chat.getStringExtra("userId");
        assertNotNull(EMGroupManager.getInstance().getGroup(imGroupId));

        ImGroupInfoActivity info = Robolectric.buildActivity(ImGroupInfoActivity.class, ImGroupInfoActivity.newIntent(create,
                "教研组", imGroupId, chat.getStringExtra("tutor_group_id"))).setup().get();
        GridView grid = (GridView) info.findViewById(R.id.gridContact);
        // The grid holds the members plus two extra cells. Here the two picked teachers and the
        // creator give 5; with two members it is 4, as in the next test.
        waitFor("members", () -> grid.getAdapter().getCount() == 5);
        // The signed-in creator owns the group, so the button offers to dissolve it.
        assertEquals("解散群聊", ((Button) info.findViewById(R.id.btnDeleteGroup)).getText().toString());
    }

    @Test
    public void renameAddAndRemoveMembersRefuseRemovingYourselfThenDelete() {
        String[] created = createGroup("备课组", "teacher2");
        // Only create() is run, since the activity is needed just as a context for newIntent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        final ImGroupInfoActivity info = Robolectric.buildActivity(ImGroupInfoActivity.class,
                ImGroupInfoActivity.newIntent(main, "备课组", created[0], created[1])).setup().get();
        final GridView grid = (GridView) info.findViewById(R.id.gridContact);
        // The signed-in teacher and teacher2 make two members, plus the two extra cells.
        waitFor("members", () -> grid.getAdapter().getCount() == 4);

        // rename
        info.findViewById(R.id.layout_group_name).performClick();
        // Taking the started-for-result entry keeps the request code that receiveResult must
        // match.
        Intent renameIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        UpdateGroupNameActivity rename = Robolectric.buildActivity(UpdateGroupNameActivity.class, renameIntent).setup().get();
        assertEquals("备课组", ((EditText) rename.findViewById(R.id.editGroupName)).getText().toString());
        ((EditText) rename.findViewById(R.id.editGroupName)).setText("新备课组");
        rename.findViewById(R.id.btnSave).performClick();
        waitFor("renamed", rename::isFinishing);
        // Passing the result back to the info screen is what updates its name and the group's
        // name.
        shadowOf(info).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("新备课组", ((TextView) info.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals("新备课组", EMGroupManager.getInstance().getGroup(created[0]).getGroupName());

        // add a member through the picker: the present members are checked and locked
        row(grid, 2).performClick();
        Intent pickIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(98, pickIntent.getIntExtra("student_size", 0));
        ContactActivity picker = Robolectric.buildActivity(ContactActivity.class, pickIntent).setup().get();
        final ListView teachers = (ListView) picker.findViewById(R.id.list_view);
        waitFor("teachers", () -> teachers.getAdapter().getCount() == 3);
        // Members already in the group come checked and disabled.
        assertFalse(row(teachers, 0).findViewById(R.id.cb_checked).isEnabled());
        row(teachers, 1).findViewById(R.id.cb_checked).performClick();
        picker.findViewById(R.id.btn_save).performClick();
        shadowOf(info).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The member is added asynchronously once the result is processed, so the grid is polled.
        waitFor("member added", () -> grid.getAdapter().getCount() == 5);
        assertTrue(EMGroupManager.getInstance().getGroup(created[0]).getMembers().contains("teacher4"));

        // edit mode: the owner's own cell refuses, another member goes
        row(grid, 4).performClick();
        // Clicking cell 4, the second cell after three members, switched the grid to edit mode.
        // Cell 0 is the signed-in owner.
        row(grid, 0).findViewById(R.id.icon_delete).performClick();
        assertEquals("不能删除自己", toast());
        row(grid, 1).findViewById(R.id.icon_delete).performClick();
        // Removal is asynchronous; the toast marks its end, after which one fewer member cell
        // remains.
        waitFor("member removed", () -> "删除成功".equals(toast()));
        assertEquals(4, grid.getAdapter().getCount());
        assertFalse(EMGroupManager.getInstance().getGroup(created[0]).getMembers().contains("teacher2"));

        // dissolve
        info.findViewById(R.id.btnDeleteGroup).performClick();
        // The dissolve only happens after the dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        waitFor("group deleted", info::isFinishing);
        assertNull(EMGroupManager.getInstance().getGroup(created[0]));
    }

    @Test
    public void aMemberLeavesAGroupAndReturnsToTheMainScreen() throws Exception {
        // the seed group "一年级教师群" is owned by teacher2; the contacts tab's group list makes it known on the device
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_contacts).performClick();
        TestSupport.waitIdle();
        main.get().findViewById(R.id.rb_by_im).performClick();
        // The group is known on the device only after the contacts tab's group list has loaded it.
        waitFor("groups", () -> EMGroupManager.getInstance().getGroup("1500000000001") != null);
        ImGroupInfoActivity info = Robolectric.buildActivity(ImGroupInfoActivity.class,
                ImGroupInfoActivity.newIntent(main.get(), "一年级教师群", "1500000000001", "1")).setup().get();
        Button button = (Button) info.findViewById(R.id.btnDeleteGroup);
        // The signed-in teacher is not the owner, so the button offers to leave instead of
        // dissolve.
        assertEquals("退出群聊", button.getText().toString());
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        waitFor("left", info::isFinishing);
        assertNull(EMGroupManager.getInstance().getGroup("1500000000001"));

        // back to MainActivity, which is singleTask: the running one gets the intent (Robolectric has no tasks)
        Intent back = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(back.getComponent(), 0).launchMode);
        // The intent is delivered to the running main activity by hand, and that activity must
        // stay open.
        main.newIntent(back);
        assertFalse(main.get().isFinishing());
    }

    /** A group made through the app's own call, as NewCommunicationActivity does; returns {IM id, server id}. */
    private static String[] createGroup(String name, String members) {
        // Carries the answer from the listener to the condition that waitFor polls.
        final AtomicReference<ImGroupCreateReq.ImGroupCreateRes> answer = new AtomicReference<>();
        HttpApi.createImGroup(name, SpApi.getImUserName(), String.valueOf(SpApi.getStudentSchoolId()), members,
                new ResponseListener<ImGroupCreateReq.ImGroupCreateRes>() {
                    @Override
                    public void onSuccess(ImGroupCreateReq.ImGroupCreateRes res) {
                        answer.set(res);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
        waitFor("group", () -> answer.get() != null);
        // The result description is the assertion's message, so a failed create reports the
        // server's text.
        assertTrue(answer.get().getResult_desc(), answer.get().isSuccess());
        // The IM id comes first and the server id second, the same order newIntent takes them in.
        return new String[]{answer.get().getData().getIm_gourp_id(), String.valueOf(answer.get().getData().getId())};
    }

    /** The text of the last toast, once the posted toasts have shown. */
    private static String toast() {
        // Toasts are posted, so pending work must run before the latest one is read.
        TestSupport.waitIdle();
        return ShadowToast.getTextOfLatestToast();
    }
}
