/*
 * Tests the notification list, its detail screen and the app's handling of a tapped push, for the
 * account that setUp logs in. openList builds NotifycationActivity and waits for the first page of
 * 10 rows; idAt and unreadLabel read rows through the list's adapter. pullDown calls the
 * SwipeRefreshLayout's private listener by reflection, because that callback is otherwise fired
 * only by the layout's own gesture handling. The push tests broadcast a notification-opened Intent
 * and read the activity the app then starts from the application's shadow.
 */
package com.daldanor.tutor.teacher.home;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.model.NotifycationInfo;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.login.LoginActivity;
import com.daldanor.tutor.teacher.module.login.WelcomeActivity;
import com.daldanor.tutor.teacher.module.notify.NotifycationActivity;
import com.daldanor.tutor.teacher.module.notify.NotifycationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

/** The notifications of the seed teacher (12, the two oldest read) and the push that opens them. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    @Before
    public void setUp() {
        // Every test needs a stored login, even the push test that logs out halfway through.
        TestSupport.login();
    }

    private static ListView openList() {
        NotifycationActivity activity = Robolectric.buildActivity(NotifycationActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_notify);
        // A page holds 10 rows, so the first load stops short of the seed's 12.
        waitFor("first page", () -> list.getAdapter().getCount() == 10);
        return list;
    }

    private static int idAt(ListView list, int position) {
        // Rows are NotifycationInfo objects, and getId is the notification id the tests check.
        return ((NotifycationInfo) list.getAdapter().getItem(position)).getId();
    }

    private static String unreadLabel(ListView list, int position) {
        // Inflates the row anew from the adapter, so the label reflects the adapter's data at the
        // moment of the call; a read row gives "".
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_un_read)).getText().toString();
    }

    /**
     * A pull down at the top, as the support library's layout reports it once the spinner has settled
     * (its settling animation does not run here).
     */
    private static void pullDown(ListView list) throws Exception {
        // Looks up the support library's private field by name. If that field were renamed,
        // getDeclaredField would throw and the test would fail.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    @Test
    public void listPagesWithPullsAndADeleteSticks() throws Exception {
        // The list arrives with its first 10 rows.
        final ListView list = openList();
        assertEquals(12, idAt(list, 0)); // newest first
        // The pull-up asks for the next page; 10 + 2 gives 12 rows.
        TestSupport.pullUpAtTheEnd(list);
        waitFor("second page", () -> list.getAdapter().getCount() == 12);
        // The last row is id 1, the oldest.
        assertEquals(1, idAt(list, 11));

        // Calls the long-click listener directly on row 0 (id 12), which opens a confirm dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The right button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        // The row count drops from 12 to 11 and id 11 becomes the top row.
        waitFor("deleted", () -> list.getAdapter().getCount() == 11);
        assertEquals(11, idAt(list, 0));

        // a pull down at the top reloads the first page: the deleted one stays gone
        pullDown(list);
        // The reloaded first page is again 10 rows: 11 down to 2, since 12 no longer exists on the
        // server.
        waitFor("first page again", () -> list.getAdapter().getCount() == 10);
        assertEquals(11, idAt(list, 0));
        assertEquals(2, idAt(list, 9));
    }

    @Test
    public void openingANotificationShowsItAndMarksItsRowRead() {
        ListView list = openList();
        // Row 0 is unread before it is opened.
        assertEquals("未读", unreadLabel(list, 0));
        list.performItemClick(null, 0, 0);
        // The start is read from the application's shadow rather than the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotifycationDetailActivity.class.getName(), started.getComponent().getClassName());

        NotifycationDetailActivity detail = Robolectric.buildActivity(NotifycationDetailActivity.class, started).setup().get();
        final TextView content = (TextView) detail.findViewById(R.id.tv_content);
        // The content arriving shows that the notification was fetched.
        waitFor("content", () -> content.getText().toString().equals("文明班级评比结果已公布。"));
        assertEquals("德育处", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        // The same adapter row now has no label, so the list marked the row read without
        // reloading.
        assertEquals("", unreadLabel(list, 0));
    }

    private static Intent tappedPush(Application app) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The category is set to the app's package name so that the app's own receiver matches the
        // broadcast.
        push.addCategory(app.getPackageName());
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        return push;
    }

    @Test
    public void aTappedPushOpensTheNotificationsOrTheLoginWhenLoggedOut() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast goes out through the main looper; waitIdle lets the receiver run and start
        // its activity.
        app.sendBroadcast(tappedPush(app));
        TestSupport.waitIdle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifycationActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from outside an activity context needs FLAG_ACTIVITY_NEW_TASK, so
        // the receiver must set it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Logs out, so the same push now leads to the login screen instead of the list.
        HxHelper.getInstance().logout(true, null);
        app.sendBroadcast(tappedPush(app));
        TestSupport.waitIdle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedPushStartsTheAppWhenItIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty process list makes the app look as if it is not running, so the push starts the
        // welcome screen instead.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        app.sendBroadcast(tappedPush(app));
        TestSupport.waitIdle();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
