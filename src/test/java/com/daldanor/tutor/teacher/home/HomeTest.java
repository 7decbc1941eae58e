/*
 * Drives MainActivity's home tab under Robolectric and checks the menu grid, its unread badges,
 * the banner pager, the notice dialog and the pages that cells and banners open, all against the
 * server's seed data. The helpers openHome, grid, cell and badge read the grid through its adapter
 * rather than through laid-out children. openHome waits until the asynchronously loaded menu has
 * rows before any test reads it. Each test taps a cell or a pager page, takes the Intent it
 * started from the activity's shadow, and sometimes builds that activity from the Intent to follow
 * the flow one screen further. Two tests pause the shared VolleyManager.requestQueue or the
 * StubServer, and both put it back so that later tests find it running.
 */
package com.daldanor.tutor.teacher.home;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.alumni.AlumniActivity;
import com.daldanor.tutor.teacher.module.application.AskForLeavesApplicationActivity;
import com.daldanor.tutor.teacher.module.common.ShareDialog;
import com.daldanor.tutor.teacher.module.consume.ConsumeStatisticsActivity;
import com.daldanor.tutor.teacher.module.login.HomeMenuAdapter;
import com.daldanor.tutor.teacher.module.main.BannerInfo;
import com.daldanor.tutor.teacher.module.main.BannerWebActivity;
import com.daldanor.tutor.teacher.module.main.HomeMenuWrapper;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.module.main.WebActivity;
import com.daldanor.tutor.teacher.module.notify.NotifycationActivity;
import com.daldanor.tutor.teacher.module.notify.NotifycationDetailActivity;
import com.daldanor.tutor.teacher.module.performance.SchoolPerformanceActivity;
import com.daldanor.tutor.teacher.module.recharge.PayActivity;
import com.daldanor.tutor.teacher.module.recharge.RechargeActivity;
import com.daldanor.tutor.teacher.module.recommend.RecommendReadActivity;
import com.daldanor.tutor.teacher.module.school.SchoolAnnouncementActivity;
import com.daldanor.tutor.teacher.module.score.ScoreDetailActivity;
import com.daldanor.tutor.teacher.net.VolleyManager;
import com.daldanor.tutor.teacher.net.res.HomeMenuListRes;
import com.daldanor.tutor.teacher.widget.AdViewPageLayout;
import com.daldanor.tutor.teacher.widget.dialog.NoticeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** The home tab (MainActivity's first) for the seed teacher of school 1: menu grid, badges, banners with their page and share, the notice popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Logs in before every test, because the menu, the counts and the banners are all
        // requested for the stored account.
        TestSupport.login();
    }

    /** The main screen, which shows the home tab first. */
    private static ActivityController<MainActivity> openHome() {
        // setup() takes the activity through create, start and resume, which is where the menu
        // request goes out. The answer comes later, so the wait polls until the adapter has at
        // least one row and callers never see an empty grid.
        final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("menu", () -> grid(home).getAdapter().getCount() > 0);
        return home;
    }

    /** The home tab's menu (the first tab's grid: it comes before the Mine tab's). */
    private static GridView grid(ActivityController<MainActivity> home) {
        return (GridView) home.get().findViewById(R.id.gridview);
    }

    private static View cell(ActivityController<MainActivity> home, int position) {
        // Asks the adapter for a newly inflated view (no convertView), so the cell reflects the
        // adapter's current data even when the grid has never laid out its children. Each call
        // builds a new view.
        return grid(home).getAdapter().getView(position, null, grid(home));
    }

    private static String badge(ActivityController<MainActivity> home, int position) {
        TextView badge = (TextView) cell(home, position).findViewById(R.id.tv_un_read);
        // A hidden badge reads as "", so a cell whose count is 0 and a cell that has no badge both
        // compare equal to "".
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void gridShowsTheSchoolMenuAndEachTapOpensItsScreen() {
        ActivityController<MainActivity> home = openHome();
        // the server's 13 items less the code the app has no screen for
        Class<?>[] screens = {NotifycationActivity.class, SchoolAnnouncementActivity.class, AlumniActivity.class,
                ScoreDetailActivity.class, ConsumeStatisticsActivity.class, SchoolPerformanceActivity.class,
                RecommendReadActivity.class, AskForLeavesApplicationActivity.class, RechargeActivity.class,
                PayActivity.class, WebActivity.class, WebActivity.class};
        // The adapter makes exactly one cell per mapped code, so a code that is added or dropped
        // changes this count.
        assertEquals(screens.length, grid(home).getAdapter().getCount());
        // Position 0 is the notification item, the first entry in screens.
        assertEquals("通知", ((TextView) cell(home, 0).findViewById(R.id.tv_menu_name)).getText().toString());
        // After the loop this holds the last cell's Intent, the web page item, which is checked
        // below.
        Intent started = null;
        // getNextStartedActivity removes the Intent it returns, so each tap's Intent is read
        // before the next tap and stays paired with screens[i].
        for (int i = 0; i < screens.length; i++) {
            // No view is passed; the position and the id are both i, which is all the grid's click
            // listener receives.
            grid(home).performItemClick(null, i, i);
            started = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Taps position 2 (AlumniActivity) again so its extras can be checked separately.
        grid(home).performItemClick(null, 2, 2);
        Intent xyq = shadowOf(home.get()).getNextStartedActivity();
        // The -1 default makes a missing extra fail the check instead of matching by chance.
        assertEquals(1, xyq.getIntExtra("school_id", -1));
        assertEquals("1", xyq.getStringExtra("user_TYPE"));

        // the last item (cdsj) is a web page of the school: the app adds the school and the account
        assertEquals("http://wap.example/jiaxiao-wap/views/module/late/list.html?schoolid=1&account=13800000001",
                started.getStringExtra("url"));
        // Builds the WebActivity from the captured Intent, as the system would when launching it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals("迟到数据", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
        // The WebView shadow records the last URL passed to loadUrl, so equality shows the URL is
        // loaded exactly as it was passed in the Intent.
        assertEquals(started.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // the page's alert is answered when its button is pressed, so the page's script goes on
        WebView page = (WebView) web.findViewById(R.id.webview);
        // An AtomicBoolean so that the lambda can record a value.
        AtomicBoolean confirmed = new AtomicBoolean();
        // Calls the chrome client's onJsAlert directly, as the page's script would. The receiver
        // given to JsResult stores whether the alert was confirmed.
        shadowOf(page).getWebChromeClient().onJsAlert(page, "", "已提交", new JsResult(r -> confirmed.set(r.getResult())));
        // Presses the positive button of the alert dialog that onJsAlert opened. This button is
        // what answers the JsResult.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets posted main-thread work run before confirmed is read.
        TestSupport.waitIdle();
        assertTrue(confirmed.get());
    }

    @Test
    public void menuIsShownFromTheCacheWhenTheServerFails() {
        // The first open loads the menu while the server is up, so it can be kept for the offline
        // run below.
        openHome();
        // Takes a server handle only to stop it, so every request made inside the try block fails.
        StubServer server = StubServer.start();
        server.stop();
        try {
            ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class).setup();
            // Exactly 12 rows, the same count as the live menu, which shows that the whole mapped
            // menu came back without the server.
            waitFor("menu from the cache", () -> grid(offline).getAdapter().getCount() == 12);
            assertEquals("学校公告", ((TextView) cell(offline, 1).findViewById(R.id.tv_menu_name)).getText().toString());
        } finally {
            // Restarts the server in finally, so the tests that follow have a server even if an
            // assertion here fails.
            StubServer.start();
        }
    }

    @Test
    public void badgesShowTheUnreadCountsAndOpeningANotificationLowersIt() {
        final ActivityController<MainActivity> home = openHome();
        // the counts answer of the first resume may come before the menu: the next resume shows them
        home.pause().resume();
        // Polls until the notification cell (position 0) shows the seed's 10 unread.
        waitFor("badges", () -> badge(home, 0).equals("10"));
        assertEquals("3", badge(home, 1)); // three unread announcements
        assertEquals("2", badge(home, 5)); // two unread evaluations
        // An empty string means the badge view is not visible (see badge).
        assertEquals("", badge(home, 2)); // the class circle has no badge

        // Opens notification 12 directly through createIntent, passing the sender title and the
        // id, rather than through the grid.
        NotifycationDetailActivity detail = Robolectric.buildActivity(NotifycationDetailActivity.class,
                NotifycationDetailActivity.createIntent(home.get(), "德育处", 12)).setup().get();
        final TextView content = (TextView) detail.findViewById(R.id.tv_content);
        // Once the content has arrived, the notification has been fetched.
        waitFor("notification", () -> content.getText().toString().equals("文明班级评比结果已公布。"));
        // A second resume asks for the counts again; the badge then drops from 10 to 9.
        home.pause().resume();
        waitFor("lower badge", () -> badge(home, 0).equals("9"));
    }

    @Test
    public void bannersAndTheNoticeAnsweringAfterTheScreenIsGoneAreDropped() {
        VolleyManager.requestQueue.stop(); // the answers come only once the screen is gone
        // Runs the whole lifecycle through destroy while the queue holds the activity's banner and
        // notice requests.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Restarting the queue sends the held requests, so their answers arrive for an activity
        // that has already been destroyed.
        VolleyManager.requestQueue.start();
        TestSupport.waitIdle();
        // No dialog was created, so the notice answer for the destroyed screen produced no popup.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void badgeShowsTheCountUpTo99AndHidesAtZero() {
        // The adapter is built on its own with no activity, so only its binding of counts is
        // tested.
        HomeMenuAdapter adapter = new HomeMenuAdapter();
        HomeMenuListRes.MenuItem item = new HomeMenuListRes.MenuItem();
        item.setCode("tz");
        // Three wrappers share one item (code "tz") and differ only in count: 0, 99 and 100.
        adapter.setMenus(Arrays.asList(new HomeMenuWrapper(item, 0, R.drawable.ic_menu_tz),
                new HomeMenuWrapper(item, 99, R.drawable.ic_menu_tz), new HomeMenuWrapper(item, 100, R.drawable.ic_menu_tz)));
        // The parent only supplies the context and layout params used to inflate each row.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView none = (TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_un_read);
        TextView some = (TextView) adapter.getView(1, null, parent).findViewById(R.id.tv_un_read);
        TextView many = (TextView) adapter.getView(2, null, parent).findViewById(R.id.tv_un_read);
        // A count of 0 hides the badge.
        assertEquals(View.GONE, none.getVisibility());
        // 99 is shown as it is.
        assertEquals("99", some.getText().toString());
        assertEquals(View.VISIBLE, many.getVisibility());
        // 100 and above are capped to "99+".
        assertEquals("99+", many.getText().toString());
    }

    @Test
    public void bannersAndTheNoticeAreShownAndABannerOpensItsPageToShare() {
        final ActivityController<MainActivity> home = openHome();
        // AdViewPageLayout wraps the ViewPager; its adapter is set only once the banners have
        // arrived.
        final ViewPager pager = ((AdViewPageLayout) home.get().findViewById(R.id.viewpage)).getViewPager();
        waitFor("banners", () -> pager.getAdapter() != null);
        // three live banners and the two looping pages
        assertEquals(5, pager.getAdapter().getCount());
        // The empty-banner placeholder stays hidden when banners exist.
        assertEquals(View.GONE, home.get().findViewById(R.id.tv_banner_empty).getVisibility());
        // The notice popup arrives on its own request, so it is waited for separately.
        waitFor("notice popup", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);

        // a tap on a banner that leads somewhere (is_go 1) opens its page; banner 3 (is_go 0) opens nothing
        Set<Integer> opened = new HashSet<>();
        Intent started = null;
        // Only the pages the pager currently holds as children are tapped. A tap that starts
        // nothing leaves next null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(home.get()).getNextStartedActivity();
            if (next != null) {
                started = next;
                opened.add(BannerWebActivity.getBannerInfoExtra(next).getId());
            }
        }
        // A set, so a banner reached twice through one of its looping copies counts once. Banner 3
        // never appears.
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), opened);

        // started holds the last banner Intent seen in the loop; its BannerInfo gives the expected
        // id.
        BannerInfo banner = BannerWebActivity.getBannerInfoExtra(started);
        BannerWebActivity page = Robolectric.buildActivity(BannerWebActivity.class, started).setup().get();
        // Lets the page's setup work finish before the loaded URL is read.
        TestSupport.waitIdle();
        // The detail page's URL ends in the banner's id.
        assertEquals("http://wap.example/jiaxiao-wap/views/module/banner/bannerDetails.html?banner_id=" + banner.getId(),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // The share dialog's buttons are reached through the dialog itself.
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();

        // The QQ share reports success through a toast, which waitIdle lets appear.
        share.findViewById(R.id.btn_share_to_qq).performClick();
        TestSupport.waitIdle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // no WeChat client on this device: the share SDK reports the failure
        share.findViewById(R.id.btn_share_to_wechat).performClick();
        TestSupport.waitIdle();
        assertEquals("微信客户端未安装或版本太旧", ShadowToast.getTextOfLatestToast());
    }
}
