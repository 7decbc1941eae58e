/*
 * Checks the evaluation list on SchoolPerformanceActivity: its rows, the unread button that marks
 * an evaluation read on the server, and the reply button that opens a chat with the evaluating
 * teacher. A second test pads the store with older evaluations so the list needs a second page.
 */
package com.daldanor.tutor.teacher.feat;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static com.daldanor.tutor.teacher.feat.ScoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.contact.ChatActivity;
import com.daldanor.tutor.teacher.module.performance.SchoolPerformanceActivity;
import com.daldanor.tutor.teacher.module.performance.SchoolPerformanceActivity.PerformanceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The student profile's three evaluations, newest first: 劳动 by 李强 (unread), 纪律 by 王丽 (unread),
 * 学习 by 李强 (read).
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void evaluationMarkedReadAndRepliedTo() {
        SchoolPerformanceActivity screen = Robolectric.buildActivity(SchoolPerformanceActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        waitFor("the evaluations", () -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李强", text(row, R.id.tv_teacher_name));
        assertEquals("[劳动]", text(row, R.id.tv_category));
        // Row 0 is unread and shows the button; row 2 is read and hides it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_un_read).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.btn_un_read).getVisibility());

        row.findViewById(R.id.btn_un_read).performClick();
        PerformanceInfo first = (PerformanceInfo) list.getAdapter().getItem(0);
        // The item object itself changes to read_status 1, and the stub store's record for the
        // newest evaluation, id 3, changes with it.
        waitFor("the evaluation marked read", () -> first.getRead_status() == 1);
        // Passing row as convertView rebinds the same view, so its button must now be hidden.
        assertEquals(View.GONE, list.getAdapter().getView(0, row, list).findViewById(R.id.btn_un_read).getVisibility());
        assertEquals(1, StubServer.store().byId("evaluations", 3).get("read_status").getAsInt());

        row.findViewById(R.id.btn_replay).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the teacher's IM user id, teacher2 for 李强, with the display
        // name as a second extra.
        assertEquals("teacher2", chat.getStringExtra("userId"));
        assertEquals("李强", chat.getStringExtra("userName"));
    }

    @Test
    public void morePagesLoadWithAPullUp() {
        // Eight older copies raise the count from 3 to 11: one full page of 10, then 1 more after
        // the pull-up.
        TestSupport.addOlderCopies("evaluations", 1, 8);
        SchoolPerformanceActivity screen = Robolectric.buildActivity(SchoolPerformanceActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        TestSupport.pullUpAtTheEnd(list);
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);
    }
}
