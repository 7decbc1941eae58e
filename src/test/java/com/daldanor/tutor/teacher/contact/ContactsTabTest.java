/*
 * Robolectric tests of the contacts tab's teacher and IM-group lists, the teacher and group
 * searches, and the paging and unfollow paths of two list screens. All run against the stub
 * server's seed data after a fresh login. Each test builds its own activity, clicks the real views
 * and polls adapters with waitFor, because the lists fill from asynchronous requests. Two tests
 * check that answers arriving at awkward moments end cleanly: one comes before the data has
 * loaded, the other after a fragment's view is gone.
 */
package com.daldanor.tutor.teacher.contact;

import static com.daldanor.tutor.teacher.TestSupport.row;
import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.consume.ConsumeInquiryActivity;
import com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity;
import com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity;
import com.daldanor.tutor.teacher.module.contact.SpecialGroupFragment;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import refresh.library.SwipyRefreshLayout;

/** The contacts tab (teachers, IM groups) and the two searches. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void contactsTabShowsTeachersThenGroupsAndOpensAGroupChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_contacts).performClick();
        TestSupport.waitIdle();
        final ListView teachers = (ListView) main.findViewById(R.id.listview);
        // The seed data holds three teachers, and the first row is checked by name, so the order
        // the server returns them in matters.
        waitFor("teachers", () -> teachers.getAdapter().getCount() == 3);
        assertEquals("李强", ((TextView) row(teachers, 0).findViewById(R.id.tvTeacherName)).getText().toString());

        main.findViewById(R.id.rb_by_im).performClick();
        TestSupport.waitIdle();
        final ExpandableListView groups = (ExpandableListView) main.findViewById(R.id.expandList);
        waitFor("groups", () -> groups.getExpandableListAdapter().getGroupCount() == 1);
        // The group row's button starts a group chat. chatType 2 marks a group, userId carries the
        // IM group id and tutor_group_id carries the server's id.
        row(groups, 0).findViewById(R.id.btn_communicate).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("1500000000001", chat.getStringExtra("userId"));
        assertEquals("1", chat.getStringExtra("tutor_group_id"));
    }

    @Test
    public void searchATeacherAndReturnIt() {
        ContactSearchListActivity search = Robolectric.buildActivity(ContactSearchListActivity.class).setup().get();
        // Searching with an empty field first exercises the keyword check.
        search.findViewById(R.id.subject_list_btn_search).performClick();
        TestSupport.waitIdle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.subject_list_edit_search)).setText("赵");
        search.findViewById(R.id.subject_list_btn_search).performClick();
        final ListView list = (ListView) search.findViewById(R.id.list_view);
        waitFor("found", () -> list.getAdapter().getCount() == 1);
        // Picking a result finishes the screen with RESULT_OK, and getContactInfo reads the chosen
        // teacher back out of the result intent.
        list.performItemClick(row(list, 0), 0, 0);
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
    public void aClassGroupOpensBeforeItsStudentsCome() {
        ConsumeInquiryActivity screen = Robolectric.buildActivity(ConsumeInquiryActivity.class).setup().get();
        final ExpandableListView classes = (ExpandableListView) screen.findViewById(R.id.expandList);
        // Only "at least one" is required here; the point is that expanding a class afterwards
        // loads its students.
        waitFor("classes", () -> classes.getExpandableListAdapter().getGroupCount() > 0);
        classes.expandGroup(0);
        waitFor("its students", () -> classes.getExpandableListAdapter().getChildrenCount(0) > 0);
    }

    @Test
    public void theHandlerTabsBottomPullEndsBeforeAndAfterTheGroupsCome() {
        ConsumeInquiryActivity screen = Robolectric.buildActivity(ConsumeInquiryActivity.class).setup().get();
        final SwipyRefreshLayout refresh = (SwipyRefreshLayout) screen.findViewById(R.id.refresh);
        screen.findViewById(R.id.rbIsHandler).performClick();
        TestSupport.pullUp(refresh); // the groups have not come yet: nothing to page
        // With nothing loaded, a pull up must not leave the spinner running.
        assertFalse(refresh.isRefreshing());
        final ExpandableListView groups = (ExpandableListView) screen.findViewById(R.id.expandHandlerList);
        waitFor("groups", () -> groups.getExpandableListAdapter().getGroupCount() == 2);
        groups.expandGroup(0);
        TestSupport.waitIdle();
        // With the groups loaded and one expanded, a pull up asks for the next page, and the
        // spinner must stop when that answer comes.
        TestSupport.pullUp(refresh);
        waitFor("the next page", () -> !refresh.isRefreshing());
    }

    @Test
    public void anUnfollowAnsweredAfterTheSpecialListsViewWentKeepsTheApp() {
        // The copy is a separate row, so changing its focus_user_id leaves the seed relation as it
        // was.
        JsonObject follow = StubServer.store().list("focus_relations").get(0).deepCopy();
        follow.addProperty("focus_user_id", 4); // a second followed student, who stays selected
        StubServer.store().list("focus_relations").add(follow);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpecialGroupFragment special = new SpecialGroupFragment();
        // commitNow attaches the fragment at once, so its view exists for the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, special).commitNow();
        final ExpandableListView list = (ExpandableListView) special.getView().findViewById(R.id.expandList);
        waitFor("the followed student", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        StudentInfo student = (StudentInfo) list.getExpandableListAdapter().getChild(0, 0);
        // Two students are selected, and the third option on one of them unfollows it while the
        // other stays selected.
        special.onSelected(Arrays.asList(student, (StudentInfo) list.getExpandableListAdapter().getChild(0, 1)));
        special.onThirdOption(student);
        // Detaching removes the fragment's view before the unfollow answer comes back. The toast
        // must still appear and the app must keep running.
        main.getSupportFragmentManager().beginTransaction().detach(special).commitNow();
        waitFor("unfollowed", () -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
    }
}
