package com.daldanor.tutor.teacher.contact;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.contact.ClassGroupFragment;
import com.daldanor.tutor.teacher.module.contact.HandlerGroupFragment;
import com.daldanor.tutor.teacher.module.contact.SpecialGroupFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Students by class, by handling status and the followed ones (特别关心的人), with follow / unfollow. */
@RunWith(RobolectricTestRunner.class)
public class StudentGroupTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void classStudentsAreListedOnExpandAndAStudentIsFollowedThenUnfollowed() {
        ContactTestHost host = ContactTestHost.show(new ClassGroupFragment());
        final ExpandableListView classes = (ExpandableListView) host.findViewById(R.id.expand_list);
        final ExpandableListAdapter classAdapter = classes.getExpandableListAdapter();
        waitFor("classes", () -> classAdapter.getGroupCount() == 2);
        assertEquals("一年级1班[3]", ((TextView) ContactTestHost.row(classes, 0).findViewById(R.id.tv_class_name)).getText().toString());
        classes.performItemClick(ContactTestHost.row(classes, 0), 0, 0);
        waitFor("students", () -> classAdapter.getChildrenCount(0) == 3);
        assertEquals("陈晨", ((TextView) ContactTestHost.row(classes, 1).findViewById(R.id.tv_name)).getText().toString());
        ContactTestHost.row(classes, 1).findViewById(R.id.btn_focus).performClick();
        waitFor("followed", () -> "关注成功".equals(ContactTestHost.toast()));

        // the followed list holds the seed's 赵雪 and now 陈晨; unfollowing there drops the row
        ContactTestHost special = ContactTestHost.show(new SpecialGroupFragment());
        final ExpandableListView focus = (ExpandableListView) special.findViewById(R.id.expandList);
        final ExpandableListAdapter focusAdapter = focus.getExpandableListAdapter();
        waitFor("followed students", () -> focusAdapter.getGroupCount() == 1 && focusAdapter.getChildrenCount(0) == 2);
        focus.expandGroup(0);
        ContactTestHost.row(focus, 1).findViewById(R.id.btn_focus).performClick();
        waitFor("unfollowed", () -> "取消关注".equals(ContactTestHost.toast()));
        assertEquals(1, focusAdapter.getChildrenCount(0));
        assertEquals("赵雪", ((TextView) ContactTestHost.row(focus, 1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void handlingGroupsListTheirStudentsOnExpand() {
        ContactTestHost host = ContactTestHost.show(new HandlerGroupFragment());
        final ExpandableListView groups = (ExpandableListView) host.findViewById(R.id.expand_list);
        final ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        waitFor("groups", () -> adapter.getGroupCount() == 2);
        assertEquals("未办理[5]", ((TextView) ContactTestHost.row(groups, 1).findViewById(R.id.tv_class_name)).getText().toString());
        groups.expandGroup(1);
        waitFor("students", () -> adapter.getChildrenCount(1) == 5);
    }
}
