package com.daldanor.tutor.teacher.contact;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.daldanor.tutor.teacher.module.contact.ImGroupFragment;
import com.daldanor.tutor.teacher.module.contact.ImGroupInfoActivity;
import com.daldanor.tutor.teacher.module.contact.NewCommunicationActivity;
import com.daldanor.tutor.teacher.module.contact.UpdateGroupNameActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImGroupCreateReq;
import com.daldanor.tutor.teacher.net.req.TeacherContactsFragment;
import com.easemob.chat.EMGroupManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        ContactTestHost host = ContactTestHost.show(new TeacherContactsFragment());
        final ListView list = (ListView) host.findViewById(R.id.listview);
        waitFor("teachers", () -> list.getAdapter().getCount() == 3);
        ContactTestHost.row(list, 0).findViewById(R.id.ivChecked).performClick();
        ContactTestHost.row(list, 2).findViewById(R.id.ivChecked).performClick();
        Button connect = (Button) host.findViewById(R.id.btnConnect);
        assertEquals("互动交流（2）", connect.getText().toString());
        connect.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        NewCommunicationActivity create = Robolectric.buildActivity(NewCommunicationActivity.class, next).setup().get();
        create.findViewById(R.id.right_text).performClick();
        assertEquals("请输入互动交流名称", ContactTestHost.toast());
        ((EditText) create.findViewById(R.id.edit_commu_name)).setText("教研组");
        create.findViewById(R.id.right_text).performClick();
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
        waitFor("members", () -> grid.getAdapter().getCount() == 5);
        assertEquals("解散群聊", ((Button) info.findViewById(R.id.btnDeleteGroup)).getText().toString());
    }

    @Test
    public void renameAddAndRemoveMembersRefuseRemovingYourselfThenDelete() {
        String[] created = createGroup("备课组", "teacher2");
        final ImGroupInfoActivity info = Robolectric.buildActivity(ImGroupInfoActivity.class,
                ImGroupInfoActivity.newIntent(anActivity(), "备课组", created[0], created[1])).setup().get();
        final GridView grid = (GridView) info.findViewById(R.id.gridContact);
        waitFor("members", () -> grid.getAdapter().getCount() == 4);

        // rename
        info.findViewById(R.id.layout_group_name).performClick();
        Intent renameIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        UpdateGroupNameActivity rename = Robolectric.buildActivity(UpdateGroupNameActivity.class, renameIntent).setup().get();
        assertEquals("备课组", ((EditText) rename.findViewById(R.id.editGroupName)).getText().toString());
        ((EditText) rename.findViewById(R.id.editGroupName)).setText("新备课组");
        rename.findViewById(R.id.btnSave).performClick();
        waitFor("renamed", rename::isFinishing);
        shadowOf(info).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("新备课组", ((TextView) info.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals("新备课组", EMGroupManager.getInstance().getGroup(created[0]).getGroupName());

        // add a member through the picker: the present members are checked and locked
        ContactTestHost.row(grid, 2).performClick();
        Intent pickIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(98, pickIntent.getIntExtra("student_size", 0));
        ContactActivity picker = Robolectric.buildActivity(ContactActivity.class, pickIntent).setup().get();
        final ListView teachers = (ListView) picker.findViewById(R.id.list_view);
        waitFor("teachers", () -> teachers.getAdapter().getCount() == 3);
        assertFalse(ContactTestHost.row(teachers, 0).findViewById(R.id.cb_checked).isEnabled());
        ContactTestHost.row(teachers, 1).findViewById(R.id.cb_checked).performClick();
        picker.findViewById(R.id.btn_save).performClick();
        shadowOf(info).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor("member added", () -> grid.getAdapter().getCount() == 5);
        assertTrue(EMGroupManager.getInstance().getGroup(created[0]).getMembers().contains("teacher4"));

        // edit mode: the owner's own cell refuses, another member goes
        ContactTestHost.row(grid, 4).performClick();
        ContactTestHost.row(grid, 0).findViewById(R.id.icon_delete).performClick();
        assertEquals("不能删除自己", ContactTestHost.toast());
        ContactTestHost.row(grid, 1).findViewById(R.id.icon_delete).performClick();
        waitFor("member removed", () -> "删除成功".equals(ContactTestHost.toast()));
        assertEquals(4, grid.getAdapter().getCount());
        assertFalse(EMGroupManager.getInstance().getGroup(created[0]).getMembers().contains("teacher2"));

        // dissolve
        info.findViewById(R.id.btnDeleteGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        waitFor("group deleted", info::isFinishing);
        assertNull(EMGroupManager.getInstance().getGroup(created[0]));
    }

    @Test
    public void aMemberLeavesAGroupAndReturnsToTheMainScreen() {
        // the seed group "一年级教师群" is owned by teacher2; the group list makes it known on the device
        ContactTestHost host = ContactTestHost.show(new ImGroupFragment());
        waitFor("groups", () -> EMGroupManager.getInstance().getGroup("1500000000001") != null);
        ImGroupInfoActivity info = Robolectric.buildActivity(ImGroupInfoActivity.class,
                ImGroupInfoActivity.newIntent(host, "一年级教师群", "1500000000001", "1")).setup().get();
        Button button = (Button) info.findViewById(R.id.btnDeleteGroup);
        assertEquals("退出群聊", button.getText().toString());
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        waitFor("left", info::isFinishing);
        assertEquals("com.daldanor.tutor.teacher.module.main.MainActivity", shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertNull(EMGroupManager.getInstance().getGroup("1500000000001"));
    }

    private static Activity anActivity() {
        return Robolectric.buildActivity(ContactTestHost.class).create().get();
    }

    /** A group made through the app's own call, as NewCommunicationActivity does; returns {IM id, server id}. */
    private static String[] createGroup(String name, String members) {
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
        assertTrue(answer.get().getResult_desc(), answer.get().isSuccess());
        return new String[]{answer.get().getData().getIm_gourp_id(), String.valueOf(answer.get().getData().getId())};
    }
}
