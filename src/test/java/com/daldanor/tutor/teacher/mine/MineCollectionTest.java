/*
 * Tests MineCollectionActvity's three collection tabs and ShieldAlumniActivity against the
 * StubServer seed, logged in as user 1. collect adds collections through HttpApi.addCollect one at
 * a time, so a test that calls it starts with one announcement, one recommended read and eleven
 * posts. tick, tile and name draw adapter rows afresh with getView, either to tap them or to read
 * them. The tests cover paging, opening details, ticking and deleting, the tick state on redraw
 * and on a top reload, answers that arrive after the screen is destroyed, and adding and removing
 * shields through ContactActivity.
 */
package com.daldanor.tutor.teacher.mine;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.alumni.AlumniDetailActivity;
import com.daldanor.tutor.teacher.module.alumni.AlumniItem;
import com.daldanor.tutor.teacher.module.contact.ContactActivity;
import com.daldanor.tutor.teacher.module.mine.McAlumniFragment;
import com.daldanor.tutor.teacher.module.mine.MineCollectionActvity;
import com.daldanor.tutor.teacher.module.mine.ShieldAlumniActivity;
import com.daldanor.tutor.teacher.module.recommend.RecommendReadDetailActivity;
import com.daldanor.tutor.teacher.module.recommend.RecommendReadInfo;
import com.daldanor.tutor.teacher.module.school.AnnouncementInfo;
import com.daldanor.tutor.teacher.module.school.SchoolAnnouncementDetailActivity;
import com.daldanor.tutor.teacher.net.VolleyManager;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectAddRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** My collections and the shield list of the seed teacher 王丽 (who shields 张敏). */
@RunWith(RobolectricTestRunner.class)
public class MineCollectionTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void collectionsAreListedPerTabOpenTheirDetailAndAreDeleted() {
        collect();
        MineCollectionActvity screen = Robolectric.buildActivity(MineCollectionActvity.class).setup().get();
        ListView announcements = (ListView) screen.findViewById(R.id.list_announcement);
        ListView reads = (ListView) screen.findViewById(R.id.list_recommend_read);
        ListView posts = (ListView) screen.findViewById(R.id.list_alumni);
        // Eleven posts were collected but the first page holds ten; the eleventh arrives with page
        // 2 below. waitFor polls because the answers come through the network queue.
        waitFor("three tabs", () -> announcements.getCount() == 1 && reads.getCount() == 1 && posts.getCount() == 10);
        assertEquals("关于国庆节放假的通知", ((AnnouncementInfo) announcements.getItemAtPosition(0)).getTitle());
        assertEquals("如何培养孩子的阅读习惯", ((RecommendReadInfo) reads.getItemAtPosition(0)).getTitle());
        // The highest post id, 11, comes first.
        assertEquals(11, ((AlumniItem) posts.getItemAtPosition(0)).getId());
        // The fragment belongs to the pager, so it is found by type; onRefresh with BOTTOM asks
        // for the next page, as a pull-up would.
        for (android.support.v4.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof McAlumniFragment) ((McAlumniFragment) page).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        }
        waitFor("page 2", () -> posts.getCount() == 11);

        announcements.performItemClick(null, 0, 0);
        assertEquals(SchoolAnnouncementDetailActivity.class.getName(), nextStarted(screen));
        reads.performItemClick(null, 0, 0);
        assertEquals(RecommendReadDetailActivity.class.getName(), nextStarted(screen));
        // Position 1 holds post 10, and its detail intent carries the id as the string extra
        // circle_id.
        posts.performItemClick(null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlumniDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("circle_id"));

        // edit the circle tab: tick post 11 and delete it
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The edit toggle acts on the current page, so the pager is moved to the circle tab first.
        screen.findViewById(R.id.tv_edit).performClick();
        // The list's grandparent is the fragment's page root, which holds the option bar and its
        // buttons.
        View page = (View) posts.getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_option).getVisibility());
        Button delete = (Button) page.findViewById(R.id.btn_delete);
        // With nothing ticked, delete only shows a toast.
        delete.performClick();
        waitFor("nothing ticked", () -> "请选择您要删除的收藏项".equals(ShadowToast.getTextOfLatestToast()));
        tick(posts);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        // right_button confirms the dialog, which sends the delete to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        waitFor("deleted", () -> posts.getCount() == 10);
        assertEquals(10, ((AlumniItem) posts.getItemAtPosition(0)).getId());
        // Thirteen collections were added and one was deleted, leaving 12 rows for user 1 in the
        // store.
        assertEquals(12, StubServer.store().where("collects", "user_id", 1).size());
        page.findViewById(R.id.btn_finish).performClick();
        // Finishing puts the title toggle back to its edit label.
        assertEquals("编辑", ((TextView) screen.findViewById(R.id.tv_edit)).getText().toString());
    }

    @Test
    public void aTickStaysShownWhenItsRowIsDrawnAgainAndATopReloadDropsIt() {
        collect();
        MineCollectionActvity screen = Robolectric.buildActivity(MineCollectionActvity.class).setup().get();
        // The lists in pager order, so the tab index picks both the list and the page.
        int[] lists = {R.id.list_announcement, R.id.list_recommend_read, R.id.list_alumni};
        for (int tab = 0; tab < 3; tab++) {
            ListView list = (ListView) screen.findViewById(lists[tab]);
            // list is a fresh local on each turn of the loop, so the lambda can capture it.
            waitFor("collections", () -> list.getCount() > 0);
            ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab);
            screen.findViewById(R.id.tv_edit).performClick();
            View page = (View) list.getParent().getParent();
            Button delete = (Button) page.findViewById(R.id.btn_delete);
            tick(list);
            tick(list); // the row drawn again (scrolled away and back) shows the tick: one tap takes it off
            assertEquals("删除(0)", delete.getText().toString());
            // Ticked again so the reload below has a tick to drop.
            tick(list);
            // a pull from the top brings new rows: the old tick goes with them, not deleted unseen
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Only the fragment that owns this page is refreshed; each fragment is cast to
                // SwipyRefreshLayout.OnRefreshListener to get a top pull.
                if (f.getView() == page) ((SwipyRefreshLayout.OnRefreshListener) f).onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
            // The counter returns to zero once the reloaded rows replace the old ones; waiting on
            // the label covers the round trip.
            waitFor("reloaded without the old tick", () -> "删除(0)".equals(delete.getText().toString()));
            tick(list);
            assertEquals("删除(1)", delete.getText().toString());
            // Leaves edit mode before the next tab, because the edit toggle is shared by all tabs.
            page.findViewById(R.id.btn_finish).performClick();
        }
    }

    @Test
    public void pagesThatAnswerAfterTheScreenIsLeftAreDropped() {
        AtomicInteger finished = new AtomicInteger();
        // Counts every request that finishes on the shared VolleyManager queue, whatever its
        // outcome.
        VolleyManager.requestQueue.addRequestFinishedListener(request -> finished.incrementAndGet());
        VolleyManager.requestQueue.stop(); // the three first pages are sent only once the screen is gone
        // The screen is fully destroyed before any of its requests can be answered.
        Robolectric.buildActivity(MineCollectionActvity.class).setup().pause().stop().destroy();
        VolleyManager.requestQueue.start();
        // Passes once all three late answers have been handled without an error from the destroyed
        // screen.
        waitFor("three answers", () -> finished.get() == 3);
    }

    @Test
    public void shieldListAddsThroughTheTeacherPickerAndRemoves() {
        ShieldAlumniActivity screen = Robolectric.buildActivity(ShieldAlumniActivity.class).setup().get();
        android.widget.GridView grid = (android.widget.GridView) screen.findViewById(R.id.grid_contact);
        // One shielded teacher gives three tiles: the teacher at 0, then the add tile at 1 and the
        // remove tile at 2.
        waitFor("shield list", () -> grid.getAdapter().getCount() == 3);
        assertEquals("张敏", name(grid, 0));

        // Tile 1, right after the only teacher, is the add tile and opens ContactActivity.
        tile(grid, 1).findViewById(R.id.container).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(99, picker.getIntExtra("student_size", 0));
        TeacherInfo picked = new TeacherInfo();
        picked.setId(2);
        ArrayList<TeacherInfo> list = new ArrayList<>();
        list.add(picked);
        // Stands in for the picker's answer: a list holding teacher 2, under student_list.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("student_list", list));
        waitFor("shielded", () -> grid.getAdapter().getCount() == 4);
        assertEquals("屏蔽成功！", ShadowToast.getTextOfLatestToast());
        // The new teacher takes position 1, which moves the add and remove tiles to 2 and 3.
        assertEquals("李强", name(grid, 1));

        // With two teachers, tile 3 is the remove tile; tapping it shows the remove icons on the
        // teacher tiles.
        tile(grid, 3).findViewById(R.id.container).performClick();
        View first = tile(grid, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.remove_icon).getVisibility());
        first.findViewById(R.id.remove_icon).performClick();
        waitFor("let go", () -> grid.getAdapter().getCount() == 3);
        assertEquals("李强", name(grid, 0));
        // The store keeps a single shield, for user 2, so the server row changed and not only the
        // grid.
        assertEquals("2", com.daldanor.stubserver.Util.str(StubServer.store().list("shields").get(0), "shield_user_id"));
    }

    /** Announcement 1, recommended read 5 and the posts 1 to 11, collected through the app's own call. */
    private static void collect() {
        // Counts successful answers so that each add is awaited before the next one is sent.
        AtomicInteger answers = new AtomicInteger();
        // i = -1 and i = 0 stand for the announcement and the read; 1 to 11 are posts. For i = -1
        // the call is addCollect("1", "1", "2"), for i = 0 it is ("1", "5", "3"), and for i = 7 it
        // is ("1", "7", "1").
        for (int i = -1; i <= 11; i++) {
            HttpApi.addCollect("1", i == -1 ? "1" : i == 0 ? "5" : String.valueOf(i), i == -1 ? "2" : i == 0 ? "3" : "1",
                    new ResponseListener<CollectAddRes>() {
                        @Override
                        public void onSuccess(CollectAddRes res) {
                            answers.incrementAndGet();
                        }

                        @Override
                        public void onError(String error) {
                            // An error answer fails the test.
                            throw new AssertionError(error);
                        }
                    });
            // After the call for i, i + 2 answers are due, so -1 needs 1 and 11 needs 13; count is
            // copied into a local so the lambda captures a fixed value.
            int count = i + 2;
            waitFor("collected", () -> answers.get() == count);
        }
    }

    /** Taps the tick of the first row, as drawn now. */
    private static void tick(ListView list) {
        // getView with a null convertView builds the row afresh from the adapter's state, as a
        // redraw would; the tap then flips that state.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_edit).performClick();
    }

    private static View tile(android.widget.GridView grid, int position) {
        // Each call builds a new view, so taps reach the adapter's listeners and reads show its
        // current data.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String name(android.widget.GridView grid, int position) {
        return ((TextView) tile(grid, position).findViewById(R.id.name_text)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
