/*
 * Checks that opening a school announcement marks it read on the server and that collecting it is
 * kept. unreadAnnouncements reads the unread count from the notification-count call before and
 * after the detail opens, and openDetail builds the detail screen and waits until its title has
 * loaded. The same started intent is used twice, so the second detail shows the collect state the
 * server stored.
 */
package com.daldanor.tutor.teacher.home;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.module.school.AnnouncementInfo;
import com.daldanor.tutor.teacher.module.school.SchoolAnnouncementActivity;
import com.daldanor.tutor.teacher.module.school.SchoolAnnouncementDetailActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationCountRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** School announcements (menu xxgg) of school 1: three, none read yet. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    private static int unreadAnnouncements() {
        // Starts at -1 so the wait can tell no answer yet from a real count of 0; an error leaves
        // -1 and the wait condition is never met.
        final AtomicInteger count = new AtomicInteger(-1);
        HttpApi.fetchNotificationCount("1", "1", new ResponseListener<NotifycationCountRes>() {
            @Override
            public void onSuccess(NotifycationCountRes res) {
                count.set(res.getData().getNotice_count());
            }

            @Override
            public void onError(String error) {
            }
        });
        waitFor("counts", () -> count.get() >= 0);
        return count.get();
    }

    private static SchoolAnnouncementDetailActivity openDetail(Intent intent, final String title) {
        SchoolAnnouncementDetailActivity detail = Robolectric.buildActivity(SchoolAnnouncementDetailActivity.class, intent).setup().get();
        final TextView titleView = (TextView) detail.findViewById(R.id.tv_title);
        // The title arriving means the detail's fetch has answered, so buttons read after this
        // show the server's state.
        waitFor("detail", () -> titleView.getText().toString().equals(title));
        return detail;
    }

    @Test
    public void listOpensADetailThatIsReadAndCollected() {
        assertEquals(3, unreadAnnouncements());
        SchoolAnnouncementActivity activity = Robolectric.buildActivity(SchoolAnnouncementActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitFor("announcements", () -> list.getAdapter().getCount() == 3);
        assertEquals("家长会通知", ((AnnouncementInfo) list.getAdapter().getItem(0)).getTitle()); // newest first

        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SchoolAnnouncementDetailActivity.class.getName(), started.getComponent().getClassName());
        final TextView collect = (TextView) openDetail(started, "家长会通知").findViewById(R.id.btn_collection);
        assertEquals("收藏", collect.getText().toString());
        // Opening the detail marked it read: the unread count drops from 3 to 2.
        assertEquals(2, unreadAnnouncements());

        collect.performClick();
        // The label switches from 收藏 to 已收藏 once the collect call answers.
        waitFor("collected", () -> collect.getText().toString().equals("已收藏"));
        // the collect is kept: the detail opened again says so
        TextView again = (TextView) openDetail(started, "家长会通知").findViewById(R.id.btn_collection);
        assertEquals("已收藏", again.getText().toString());
    }
}
