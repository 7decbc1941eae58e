package com.daldanor.tutor.teacher.contact;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity;
import com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity;
import com.daldanor.tutor.teacher.module.contact.SearchListActivity;
import com.daldanor.tutor.teacher.module.main.NewContactsFragment;
import com.daldanor.tutor.teacher.module.score.StudentInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contacts tab (teachers, IM groups) and the three searches. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void contactsTabShowsTeachersThenGroupsAndOpensAGroupChat() {
        ContactTestHost host = ContactTestHost.show(new NewContactsFragment());
        final ListView teachers = (ListView) host.findViewById(R.id.listview);
        waitFor("teachers", () -> teachers.getAdapter().getCount() == 3);
        assertEquals("李强", ((TextView) ContactTestHost.row(teachers, 0).findViewById(R.id.tvTeacherName)).getText().toString());

        ((RadioButton) host.findViewById(R.id.rb_by_im)).setChecked(true);
        TestSupport.waitIdle();
        final ExpandableListView groups = (ExpandableListView) host.findViewById(R.id.expandList);
        waitFor("groups", () -> groups.getExpandableListAdapter().getGroupCount() == 1);
        ContactTestHost.row(groups, 0).findViewById(R.id.btn_communicate).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("1500000000001", chat.getStringExtra("userId"));
        assertEquals("1", chat.getStringExtra("tutor_group_id"));
    }

    @Test
    public void searchATeacherAndReturnIt() {
        ContactSearchListActivity search = Robolectric.buildActivity(ContactSearchListActivity.class).setup().get();
        search.findViewById(R.id.subject_list_btn_search).performClick();
        assertEquals("请输入关键字", ContactTestHost.toast());
        ((EditText) search.findViewById(R.id.subject_list_edit_search)).setText("赵");
        search.findViewById(R.id.subject_list_btn_search).performClick();
        final ListView list = (ListView) search.findViewById(R.id.list_view);
        waitFor("found", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(ContactTestHost.row(list, 0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        TeacherInfo chosen = ContactSearchListActivity.getContactInfo(shadowOf(search).getResultIntent());
        assertEquals("teacher4", chosen.getIm_user_name());
    }

    @Test
    public void searchAGroup() {
        ContactSearchGroupListActivity search = Robolectric.buildActivity(ContactSearchGroupListActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("教师");
        search.findViewById(R.id.btn_search).performClick();
        final ListView list = (ListView) search.findViewById(R.id.list_view);
        waitFor("found", () -> list.getAdapter().getCount() == 1);
        ((EditText) search.findViewById(R.id.edit_search)).setText("没有这个群");
        search.findViewById(R.id.btn_search).performClick();
        waitFor("none", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void searchAStudentOfMyClassesAndReturnIt() {
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.edit_search);
        edit.setText("孙");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        final ListView list = (ListView) search.findViewById(R.id.list);
        waitFor("found", () -> list.getAdapter().getCount() == 1);
        assertEquals("一年级2班", ((TextView) ContactTestHost.row(list, 0).findViewById(R.id.tv_class_name)).getText().toString());
        list.performItemClick(ContactTestHost.row(list, 0), 0, 0);
        StudentInfo chosen = (StudentInfo) shadowOf(search).getResultIntent().getSerializableExtra("contact_info");
        assertEquals("孙浩", chosen.getStudent_name());
        assertTrue(search.isFinishing());
    }
}
