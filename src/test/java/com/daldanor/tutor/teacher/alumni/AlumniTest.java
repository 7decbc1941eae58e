/*
 * Drives the class circle screens against StubServer data, with a fresh login before every test.
 * It covers the feed with its paging and unread header, a post's detail with comments, pictures,
 * praise and collect, deleting one's own posts, the message list, and what happens when the data
 * is gone. Most checks first wait for a list count, because every screen loads over Volley. Later
 * screens reread the server, so a change made in one activity is checked again from a newly opened
 * one. The private helpers open a detail and wait for it to load, read its header, confirm the
 * app's dialog, and read icons and text.
 */
package com.daldanor.tutor.teacher.alumni;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.alumni.AlumniActivity;
import com.daldanor.tutor.teacher.module.alumni.AlumniDetailActivity;
import com.daldanor.tutor.teacher.module.alumni.AlumniItem;
import com.daldanor.tutor.teacher.module.alumni.AlumniListPicDetailActivity;
import com.daldanor.tutor.teacher.module.alumni.AlumniMineActivity;
import com.daldanor.tutor.teacher.module.alumni.GoingToPublishActivity;
import com.daldanor.tutor.teacher.module.alumni.MessageActivity;
import com.daldanor.tutor.teacher.module.alumni.RecommentItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

/**
 * The class circle. The seed school 1 has 12 posts (newest: 12 by 李强, text only; 11 by the seed teacher 王丽
 * with two pictures, two comments and two praises); 王丽 has four posts and three unread messages, all on post 11.
 */
@RunWith(RobolectricTestRunner.class)
public class AlumniTest {

    @Before
    public void setUp() {
        // login also resets the server, so every test starts from the seed posts.
        TestSupport.login();
    }

    @Test
    public void feedPagesReloadsAndOpensAPost() {
        AlumniActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listview_alumni);
        // 11 rows is the header plus a first page of ten posts out of twelve.
        waitFor("page 1", () -> list.getAdapter().getCount() == 11);
        // Adapter position 0 is the header with the teacher's name and unread count. Posts start
        // at 1, newest first, so position 1 is post 12 and position 2 is post 11.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("王丽", text(header, R.id.tv_title));
        assertEquals("3", text(header, R.id.tv_unread_count));
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_unread_count).getVisibility());
        assertEquals("期中复习资料已发到班级群。", ((AlumniItem) list.getAdapter().getItem(1)).getTitle());
        // a text-only post shows no pictures; post 11 shows its two
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.gridPic).getVisibility());
        GridView pictures = (GridView) list.getAdapter().getView(2, null, list).findViewById(R.id.gridPic);
        assertEquals(2, pictures.getAdapter().getCount());

        feed.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // The second page brings the last two posts: 1 + 12 = 13 rows.
        waitFor("page 2", () -> list.getAdapter().getCount() == 13);
        feed.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // A third pull finds no more posts. waitIdle is used instead of waitFor because the check
        // is that nothing was added.
        TestSupport.waitIdle();
        assertEquals(13, list.getAdapter().getCount());
        feed.onRefresh(SwipyRefreshLayoutDirection.TOP);
        // A TOP refresh replaces the list with page 1 rather than adding to it.
        waitFor("page 1 again", () -> list.getAdapter().getCount() == 11);

        // Position 2 is post 11, so its id reaches the detail as the string extra circle_id.
        list.performItemClick(null, 2, 2);
        Intent started = shadowOf(feed).getNextStartedActivity();
        assertEquals(AlumniDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("11", started.getStringExtra("circle_id"));
    }

    @Test
    public void detailShowsThePostCommentsAndPictures() {
        AlumniDetailActivity detail = openDetail(11);
        // In the detail, the post itself is the list header at position 0 and the comments follow
        // from position 1.
        View header = header(detail);
        assertEquals("王丽", text(header, R.id.tv_nickname));
        assertEquals("本周班级之星：陈晨、刘洋。", text(header, R.id.tv_alumni_title));
        assertEquals("2", text(header, R.id.tv_alumni_praise_count));
        assertEquals("0", text(header, R.id.tv_alumni_collect_count));
        assertEquals("2", text(header, R.id.tv_alumni_comment_count));
        // The delete icon shows because post 11 belongs to the logged-in teacher.
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_delete_alumni).getVisibility());
        ListView comments = (ListView) detail.findViewById(R.id.listRecomment);
        assertEquals("谢谢王老师的鼓励。", ((RecommentItem) comments.getAdapter().getItem(1)).getContent());
        assertEquals("恭喜两位同学！", ((RecommentItem) comments.getAdapter().getItem(2)).getContent());

        GridView pictures = (GridView) header.findViewById(R.id.grideview_alumni_photos);
        // Tapping the second picture opens the viewer on it. Its counter is one-based, so it reads
        // 2/2, and paging to item 0 reads 1/2.
        pictures.getAdapter().getView(1, null, pictures).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        // Robolectric only records the started intent, so the viewer is built from it by hand.
        AlumniListPicDetailActivity viewer = Robolectric.buildActivity(AlumniListPicDetailActivity.class, started).setup().get();
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tvCenter));
        ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertEquals("1/2", text(viewer.getWindow().getDecorView(), R.id.tvCenter));

        // someone else's post offers no delete
        assertEquals(View.GONE, header(openDetail(12)).findViewById(R.id.iv_delete_alumni).getVisibility());
    }

    @Test
    public void praiseAndCollectToggleBothWays() {
        // post 12: praised by the seed teacher (1 praise), collected by 李强 only (1 collect)
        AlumniDetailActivity detail = openDetail(12);
        // icon gives the resource id the drawable came from, so the test checks which image each
        // state shows.
        assertEquals(R.drawable.praised, icon(detail, R.id.ivPraise));
        // Each toggle waits for its toast, which shows that the server answered; the counts below
        // then come from the refreshed header.
        toggle(detail, R.id.ivPraise, "取消点赞");
        assertEquals("0", text(header(detail), R.id.tv_alumni_praise_count));
        toggle(detail, R.id.ivCollect, "收藏成功");
        assertEquals("2", text(header(detail), R.id.tv_alumni_collect_count));
        assertEquals(R.drawable.collected, icon(detail, R.id.ivCollect));

        // A fresh detail rereads the post, which proves the praise and collect changes were stored
        // and not just drawn.
        AlumniDetailActivity again = openDetail(12);
        assertEquals("0", text(header(again), R.id.tv_alumni_praise_count));
        assertEquals(R.drawable.praise, icon(again, R.id.ivPraise));
        assertEquals("2", text(header(again), R.id.tv_alumni_collect_count));
        toggle(again, R.id.ivPraise, "点赞成功");
        toggle(again, R.id.ivCollect, "取消收藏");

        // After toggling back, both counts return to their starting value of 1.
        View header = header(openDetail(12));
        assertEquals("1", text(header, R.id.tv_alumni_praise_count));
        assertEquals("1", text(header, R.id.tv_alumni_collect_count));
    }

    @Test
    public void blankCommentIsRefusedAndARealOneListed() {
        AlumniDetailActivity detail = openDetail(12);
        EditText input = (EditText) detail.findViewById(R.id.editRecomment);
        input.setText("   ");
        // A comment of spaces alone counts as blank, and the send is refused with a toast.
        detail.findViewById(R.id.btnSend).performClick();
        TestSupport.waitIdle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed before sending, as the stored content below shows.
        input.setText(" 好的，谢谢 ");
        detail.findViewById(R.id.btnSend).performClick();
        ListView comments = (ListView) detail.findViewById(R.id.listRecomment);
        // Post 12 had one comment, so the header plus two comments makes 3 rows; the new comment
        // comes first, at position 1.
        waitFor("the new comment", () -> comments.getAdapter().getCount() == 3);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful send also clears the input.
        assertEquals("", input.getText().toString());
        RecommentItem newest = (RecommentItem) comments.getAdapter().getItem(1);
        assertEquals("好的，谢谢", newest.getContent());
        assertEquals("王丽", newest.getNick_name());
        assertEquals("2", text(header(detail), R.id.tv_alumni_comment_count));
    }

    @Test
    public void deleteOwnPostsFromTheDetailAndMyPosts() {
        AlumniMineActivity mine = Robolectric.buildActivity(AlumniMineActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.listMineAlumni);
        // The teacher has four posts, newest first, with post 11 at the top.
        waitFor("my posts", () -> list.getAdapter().getCount() == 4);
        assertEquals(11, ((AlumniItem) list.getAdapter().getItem(0)).getId());

        AlumniDetailActivity detail = openDetail(11);
        header(detail).findViewById(R.id.iv_delete_alumni).performClick();
        confirm("您确定要删除该校友圈信息吗？");
        // Confirming deletes the post and closes the detail, so isFinishing marks the end of the
        // request.
        waitFor("the detail to close", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The list of the teacher's own posts is not updated by the detail's delete; a TOP refresh
        // reloads it with three.
        mine.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor("three posts", () -> list.getAdapter().getCount() == 3);
        // Deleting from a row drops it from the list at once. The refresh after it shows that the
        // server also has only two, now led by post 6.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivDelete).performClick();
        confirm("您确定要删除该校友圈信息吗？");
        waitFor("two posts", () -> list.getAdapter().getCount() == 2);
        mine.onRefresh(SwipyRefreshLayoutDirection.TOP);
        TestSupport.waitIdle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(6, ((AlumniItem) list.getAdapter().getItem(0)).getId());

        mine.findViewById(R.id.wantPublish).performClick();
        assertEquals(GoingToPublishActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingAMessageMarksItRead() {
        // The controller is kept so the activity can be paused and resumed later, which makes it
        // reload its list.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity messages = controller.get();
        ListView list = (ListView) messages.findViewById(R.id.list_view);
        waitFor("three unread messages", () -> list.getAdapter().getCount() == 3);
        // The first row is a praise and the second quotes a comment; all three unread messages are
        // about post 11.
        assertEquals("赞了你的校友圈", text(list.getAdapter().getView(0, null, list), R.id.tv_content));
        assertEquals("谢谢王老师的鼓励。", text(list.getAdapter().getView(1, null, list), R.id.tv_content));

        list.performItemClick(null, 0, 0);
        // The detail starts only after the app has handled the tap. peekNextStartedActivity waits
        // for it without consuming the intent.
        waitFor("the post to open", () -> shadowOf(messages).peekNextStartedActivity() != null);
        Intent started = shadowOf(messages).getNextStartedActivity();
        assertEquals(AlumniDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("11", started.getStringExtra("circle_id"));

        // Pause and resume reload the list. The opened message is now read, so two unread remain,
        // and the feed header also shows 2.
        controller.pause().resume();
        waitFor("two unread messages", () -> list.getAdapter().getCount() == 2);
        ListView feed = (ListView) openFeed().findViewById(R.id.listview_alumni);
        waitFor("the feed", () -> feed.getAdapter().getCount() == 11);
        assertEquals("2", text(feed.getAdapter().getView(0, null, feed), R.id.tv_unread_count));
    }

    @Test
    public void whenThePostsAreGoneTheListsEmptyAndTheDetailSaysSo() {
        AlumniActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listview_alumni);
        AlumniMineActivity mine = Robolectric.buildActivity(AlumniMineActivity.class).setup().get();
        ListView minePosts = (ListView) mine.findViewById(R.id.listMineAlumni);
        AlumniDetailActivity detail = openDetail(11);
        // Both lists must have loaded before the store is cleared, or they would load empty data
        // from the start.
        waitFor("both lists", () -> list.getCount() == 11 && minePosts.getCount() == 4);
        // Clearing life_circles removes every post on the server only; the screens keep their old
        // rows until they refresh.
        StubServer.store().list("life_circles").clear();

        feed.onRefresh(SwipyRefreshLayoutDirection.TOP);
        mine.onRefresh(SwipyRefreshLayoutDirection.TOP);
        // The feed keeps its header row, so empty means 1 row; the list of the teacher's own posts
        // has no header, so it means 0.
        waitFor("both lists empty", () -> list.getCount() == 1 && minePosts.getCount() == 0);

        SwipyRefreshLayout refresh = (SwipyRefreshLayout) detail.findViewById(R.id.refreshAlumni);
        // Turning the spinner on first lets the test see that the failed reload turns it off.
        refresh.setRefreshing(true);
        detail.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor("the message", () -> "该校友圈信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
    }

    /**
     * Reads the extras from the profile that login saved through SpApi, so it works only after
     * login; PublishTest uses it too. user_TYPE is always "1" here.
     */
    static AlumniActivity openFeed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlumniActivity.class);
        intent.putExtra("user_name", SpApi.getStudentName());
        intent.putExtra("school_id", SpApi.getStudentSchoolId());
        intent.putExtra("user_id", SpApi.getUserId());
        intent.putExtra("user_photo", SpApi.getStudentUserPhoto());
        intent.putExtra("user_TYPE", "1");
        return Robolectric.buildActivity(AlumniActivity.class, intent).setup().get();
    }

    /**
     * Passes the circle id and the teacher's user id as strings, with "1" between them. Visibility
     * of refreshAlumni marks the post as loaded, and waitIdle then lets the remaining requests
     * finish.
     */
    private static AlumniDetailActivity openDetail(int circleId) {
        AlumniDetailActivity detail = Robolectric.buildActivity(AlumniDetailActivity.class, AlumniDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), "" + circleId, "1", "" + SpApi.getUserId())).setup().get();
        waitFor("the post", () -> detail.findViewById(R.id.refreshAlumni).getVisibility() == View.VISIBLE);
        TestSupport.waitIdle();
        return detail;
    }

    /** The detail's list header: the post itself. */
    private static View header(AlumniDetailActivity detail) {
        ListView list = (ListView) detail.findViewById(R.id.listRecomment);
        // With a null convertView, the adapter builds a new header view from its current data, so
        // call this again after any change.
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * Taps the icon, then waits until the latest toast equals the expected text.
     */
    private static void toggle(Activity detail, int iconId, String toast) {
        detail.findViewById(iconId).performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirm(String message) {
        // Reads the app's confirmation dialog: the message must match exactly, and right_button
        // confirms.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.message));
        dialog.findViewById(R.id.right_button).performClick();
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if no
     * view under root has the id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
