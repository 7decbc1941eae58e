/*
 * Exercises the leave form AskForLeavesApplicationActivity and the approval screen
 * UnapprovedActivity, whose three tab fragments list pending, rejected and approved leaves,
 * against the seed leaves named in the class comment. The helpers do the user steps: chooseType
 * makes a round trip through SelectApplicationTypeActivity's result, pickTime works the date
 * dialog and then the time dialog, assertRefused taps submit and expects a toast, openApproval
 * builds the approval screen and waits until it is idle, and list finds a tab's ListView by its
 * exact fragment class. A test that changes a leave then opens a new approval screen, so the
 * change is checked as the server returns it rather than only in the first screen's adapter.
 */
package com.daldanor.tutor.teacher.leave;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.application.AskForLeavesApplicationActivity;
import com.daldanor.tutor.teacher.module.application.HasApplicationInfo;
import com.daldanor.tutor.teacher.module.application.HasNotPassApplicationFragment;
import com.daldanor.tutor.teacher.module.application.HasPassApplicationFragment;
import com.daldanor.tutor.teacher.module.application.SelectApplicationTypeActivity;
import com.daldanor.tutor.teacher.module.application.UnApprovedFragment;
import com.daldanor.tutor.teacher.module.application.UnapprovedActivity;
import com.daldanor.tutor.teacher.net.VolleyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Leave applications: the form (type, times, remarks), the approval tabs, approve / reject / delete.
 * The seed teacher's leaves: 1 approved (事假), 2 rejected (其他), 3 pending (病假, "发烧就医").
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplicationTest {

    @Before
    public void setUp() {
        // Every leave request goes out for the logged-in account.
        TestSupport.login();
    }

    @Test
    public void applyForLeaveThenSeeItPending() {
        AskForLeavesApplicationActivity form = Robolectric.buildActivity(AskForLeavesApplicationActivity.class).setup().get();
        // Position 1 of the three types in the picker.
        chooseType(form, 1);
        assertEquals("事假", text(form, R.id.tv_leave_type));
        pickTime(form, R.id.tv_start_time, 8, 30);
        pickTime(form, R.id.tv_end_time, 17, 0);
        // Today's date, in the same format the form uses, because the date dialog's sure button
        // keeps today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Hours and minutes are zero-padded: 8 and 30 give "08:30".
        assertEquals(today + " 08:30", text(form, R.id.tv_start_time));
        assertEquals(today + " 17:00", text(form, R.id.tv_end_time));
        ((TextView) form.findViewById(R.id.edit_remarks)).setText("外出比赛");

        form.findViewById(R.id.btn_submit).performClick();
        // A valid submit finishes the form and starts the pending list.
        waitFor("the form to close", form::isFinishing);
        assertEquals(UnapprovedActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        UnapprovedActivity screen = openApproval();
        ListView pending = list(screen, UnApprovedFragment.class);
        // Two pending: the new leave plus seed leave 3.
        waitFor("the pending list", () -> pending.getAdapter().getCount() == 2);
        // The new leave is listed first.
        HasApplicationInfo leave = (HasApplicationInfo) pending.getAdapter().getItem(0);
        assertEquals("事假", leave.getLeave_type());
        assertEquals("外出比赛", leave.getRemarks());
        assertEquals("王丽", leave.getStudent_name());
        View row = pending.getAdapter().getView(0, null, pending);
        // The row shows the same start text as the form.
        assertEquals(today + " 08:30", ((TextView) row.findViewById(R.id.tv_start_date)).getText().toString());
    }

    @Test
    public void approveMovesThePendingLeaveToApproved() {
        UnapprovedActivity screen = openApproval();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.layout_tab);
        // Three tabs, in the order pending, rejected, approved.
        assertEquals(3, tabs.getTabCount());
        assertEquals("未审批", tabs.getTabAt(0).getText());
        assertEquals("未通过", tabs.getTabAt(1).getText());
        assertEquals("已通过", tabs.getTabAt(2).getText());

        // Presses the row's R.id.btn_delete_application button; the toast then reports that the
        // leave was approved.
        handleFirstPending(screen, R.id.btn_delete_application);
        assertEquals("请假条已经被通过", ShadowToast.getTextOfLatestToast());

        UnapprovedActivity again = openApproval();
        ListView approved = list(again, HasPassApplicationFragment.class);
        // Two approved: seed leave 1 plus the one just approved.
        waitFor("the approved list", () -> approved.getAdapter().getCount() == 2);
        // The newly approved leave (seed 3) comes first.
        assertEquals("发烧就医", ((HasApplicationInfo) approved.getAdapter().getItem(0)).getRemarks());
        ListView rejected = list(again, HasNotPassApplicationFragment.class);
        // The rejected tab is unchanged at one.
        waitFor("the rejected list", () -> rejected.getAdapter().getCount() == 1);
        // No wait is needed, because openApproval already waited until idle and the pending tab is
        // now empty.
        assertEquals(0, list(again, UnApprovedFragment.class).getAdapter().getCount());
    }

    @Test
    public void rejectMovesThePendingLeaveToRejected() {
        // btn_turn_down rejects the only pending leave.
        handleFirstPending(openApproval(), R.id.btn_turn_down);
        assertEquals("请假条已经被驳回", ShadowToast.getTextOfLatestToast());

        UnapprovedActivity again = openApproval();
        ListView rejected = list(again, HasNotPassApplicationFragment.class);
        // Two rejected: seed leave 2 plus the one just rejected, which comes first.
        waitFor("the rejected list", () -> rejected.getAdapter().getCount() == 2);
        assertEquals("病假", ((HasApplicationInfo) rejected.getAdapter().getItem(0)).getLeave_type());
        ListView approved = list(again, HasPassApplicationFragment.class);
        // The approved tab keeps its one seed leave.
        waitFor("the approved list", () -> approved.getAdapter().getCount() == 1);
    }

    @Test
    public void deleteRemovesAHandledLeave() {
        ListView approved = list(openApproval(), HasPassApplicationFragment.class);
        waitFor("the approved list", () -> approved.getAdapter().getCount() == 1);
        // The delete icon's listener is attached when the adapter builds the row, so a newly built
        // row can be clicked.
        approved.getAdapter().getView(0, null, approved).findViewById(R.id.iv_delete).performClick();
        // The row leaves the adapter locally first.
        waitFor("the row to go", () -> approved.getAdapter().getCount() == 0);

        ListView again = list(openApproval(), HasPassApplicationFragment.class);
        // waitIdle instead of a count wait, because the expected count is 0, which the list also
        // has before it loads.
        TestSupport.waitIdle();
        assertEquals(0, again.getAdapter().getCount());
    }

    @Test
    public void aDeleteAnsweredAfterTheScreenClosedStillCounts() {
        // The controller is kept so the screen can be destroyed right after the tap.
        ActivityController<UnapprovedActivity> screen = Robolectric.buildActivity(UnapprovedActivity.class).setup();
        ListView approved = list(screen.get(), HasPassApplicationFragment.class);
        waitFor("the approved list", () -> approved.getAdapter().getCount() == 1);
        approved.getAdapter().getView(0, null, approved).findViewById(R.id.iv_delete).performClick();
        // Destroys the screen before the delete answer is handled.
        screen.pause().stop().destroy();
        // Lets the held delete request finish.
        TestSupport.waitIdle();
        // A new screen lists nothing, so the delete went through although its screen was gone.
        assertEquals(0, list(openApproval(), HasPassApplicationFragment.class).getAdapter().getCount());
    }

    @Test
    public void eachTabLoadsMorePagesWithAPullUp() {
        for (int id = 1; id <= 3; id++) {
            // Each tab then holds its seed leave plus 10 added copies: 11 rows, one more than a
            // page.
            TestSupport.addOlderCopies("leaves", id, 10);
        }
        UnapprovedActivity screen = openApproval();
        for (Class<?> tab : new Class<?>[]{UnApprovedFragment.class, HasNotPassApplicationFragment.class, HasPassApplicationFragment.class}) {
            ListView list = list(screen, tab);
            waitFor("the first page", () -> list.getAdapter().getCount() == 10);
            TestSupport.pullUpAtTheEnd(list);
            // The pull-up brings the 11th row, so each tab pages on its own.
            waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        }
    }

    @Test
    public void listAnswersArrivingAfterTheScreenClosedAreDropped() {
        VolleyManager.requestQueue.stop(); // the three lists' requests wait until the screen is gone
        // Destroys the screen while all three tabs' list requests are held.
        Robolectric.buildActivity(UnapprovedActivity.class).setup().pause().stop().destroy();
        VolleyManager.requestQueue.start();
        // The test passes if nothing throws when the answers reach the destroyed fragments.
        TestSupport.waitIdle();
    }

    @Test
    public void theFormRefusesAMissingTypeOrTime() {
        AskForLeavesApplicationActivity form = Robolectric.buildActivity(AskForLeavesApplicationActivity.class).setup().get();
        // The checks run in order: type, start time, end time, then end after start.
        assertRefused(form, "请选择请假类型");
        chooseType(form, 0);
        assertRefused(form, "请选择开始时间");
        pickTime(form, R.id.tv_start_time, 17, 0);
        assertRefused(form, "请选择结束时间");
        pickTime(form, R.id.tv_end_time, 8, 0);
        // The end time 08:00 is earlier than the start time 17:00 on the same day.
        assertRefused(form, "结束时间必须晚于开始时间");
    }

    private static void assertRefused(AskForLeavesApplicationActivity form, String message) {
        form.findViewById(R.id.btn_submit).performClick();
        // The toast is posted, so waitIdle lets it appear before it is read.
        TestSupport.waitIdle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the form open.
        assertFalse(form.isFinishing());
    }

    /** Opens the type list from the form, picks the row at position and hands the result back. */
    private static void chooseType(AskForLeavesApplicationActivity form, int position) {
        form.findViewById(R.id.tv_leave_type).performClick();
        // The form starts the picker for a result; its Intent is needed both to build the picker
        // and to deliver the result.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        SelectApplicationTypeActivity picker = Robolectric.buildActivity(SelectApplicationTypeActivity.class, started.intent).setup().get();
        ListView types = (ListView) picker.findViewById(R.id.list_application_type);
        // The three leave types load asynchronously.
        waitFor("the leave types", () -> types.getAdapter().getCount() == 3);
        types.performItemClick(null, position, position);
        // Picking a row finishes the picker with RESULT_OK.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result back to the form, as the system would on return.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Taps the row: today in the date dialog, then hour and minute in the 24-hour dialog. */
    private static void pickTime(Activity form, int rowId, int hour, int minute) {
        form.findViewById(rowId).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // btn_sure accepts the date dialog's default of today and opens the time dialog.
        date.findViewById(R.id.btn_sure).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((AbstractWheel) time.findViewById(R.id.wheel_hours)).setCurrentItem(hour);
        ((AbstractWheel) time.findViewById(R.id.wheel_minute)).setCurrentItem(minute);
        // right_button confirms the chosen hour and minute.
        time.findViewById(R.id.right_button).performClick();
        // Both dialogs must have closed once the time is confirmed.
        assertFalse(date.isShowing() || time.isShowing());
    }

    private static void handleFirstPending(UnapprovedActivity screen, int buttonId) {
        ListView pending = list(screen, UnApprovedFragment.class);
        waitFor("the pending list", () -> pending.getAdapter().getCount() == 1);
        View row = pending.getAdapter().getView(0, null, pending);
        // The check comes first because performClick also works on a hidden view, and the test
        // must fail if the button is not offered.
        assertEquals(View.VISIBLE, row.findViewById(buttonId).getVisibility());
        row.findViewById(buttonId).performClick();
        // The row leaves the adapter before the toast is checked.
        waitFor("the row to go", () -> pending.getAdapter().getCount() == 0);
        // Lets the remaining work, including the toast, run.
        TestSupport.waitIdle();
    }

    private static UnapprovedActivity openApproval() {
        UnapprovedActivity screen = Robolectric.buildActivity(UnapprovedActivity.class).setup().get();
        // Waits until the three tabs' first loads are done.
        TestSupport.waitIdle();
        return screen;
    }

    /** The list of the tab whose fragment is exactly of that class. */
    private static ListView list(UnapprovedActivity screen, Class<?> fragmentClass) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Exact class comparison, so a subclass of fragmentClass does not match.
            if (fragment.getClass() == fragmentClass) {
                // Every tab uses the same list id, so the search starts from the fragment's own
                // view.
                return (ListView) fragment.getView().findViewById(R.id.listview_alumni);
            }
        }
        // Fails the test and names the missing tab.
        throw new AssertionError("no tab " + fragmentClass.getSimpleName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
