/*
 * Gives the Robolectric tests one shared setup and the polling they need. startServer rebuilds the
 * Volley queue, the StubServer data and the IM client state, and login builds on it. The waiting
 * helpers drive the main looper by hand because Volley answers on background threads but delivers
 * onto the main thread, which Robolectric only runs when told to. The row, pullUp and
 * addOlderCopies helpers let list tests lay out rows, fake a swipe and grow a stored list past one
 * page.
 */
package com.daldanor.tutor.teacher;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.toolbox.Volley;

import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.net.OkHttpStack;
import com.daldanor.tutor.teacher.net.VolleyManager;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ParentLoginReq;
import com.daldanor.tutor.teacher.util.MD5Util;
import com.daldanor.stubserver.Store;
import com.daldanor.stubserver.StubServer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import refresh.library.SwipyRefreshLayout;

/**
 * What the tests share: the stand-in server, a logged-in teacher, and waiting for Volley's answers on the main looper.
 */
public class TestSupport {

    /**
     * The seed account that login uses; SCHOOL_ID goes with it in the server login call.
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String SCHOOL_ID = "1";

    /**
     * Starts (or resets) the stand-in server and the request queue, and logs the IM out so no earlier test's login is
     * left; the IM's reset drops its listeners, so the app's own ones are registered again as its start does.
     */
    public static void startServer() {
        // A request whose answer an earlier test dropped would hold back every later request to its URL: new queue.
        VolleyManager.requestQueue.stop();
        // Stopping the old queue first ends its dispatcher threads, so nothing from it can deliver
        // into this test; the new queue sends through OkHttpStack.
        VolleyManager.requestQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(), new OkHttpStack());
        StubServer.start();
        // reset follows start, so each test begins from the seed data.
        StubServer.reset();
        EMChat.getInstance().reset();
        HxHelper.getInstance().init(RuntimeEnvironment.getApplication());
        // Logging out after init leaves the IM client with its listeners registered but no user,
        // so the login below starts clean.
        HxHelper.getInstance().logout(true, null);
    }

    /** Logs the seed teacher in as LoginActivity does: server login, IM login, then the saved profile. */
    public static void login() {
        startServer();
        final AtomicReference<ParentLoginReq.ParentLoginRes> result = new AtomicReference<>();
        // The server receives md5(md5(md5(PASSWORD))), not the plain password.
        HttpApi.loginParent(PHONE, MD5Util.md5(MD5Util.md5(MD5Util.md5(PASSWORD))), SCHOOL_ID, "test",
                new ResponseListener<ParentLoginReq.ParentLoginRes>() {
                    @Override
                    public void onSuccess(ParentLoginReq.ParentLoginRes response) {
                        // The answer lands here on the main looper; the AtomicReference carries it
                        // out of the anonymous listener, which cannot assign a local.
                        result.set(response);
                    }

                    @Override
                    public void onError(String error) {
                        fail(error);
                    }
                });
        // waitFor idles the main looper, and that is what runs the callback above; without it the
        // reference would stay null.
        waitFor("login answer", () -> result.get() != null);
        // When the login is refused, the test fails with the server's own description.
        assertTrue(result.get().getResult_desc(), result.get().isSuccess());
        // The IM login needs im_user_name from the server's answer, so it can only follow the HTTP
        // login; its callbacks are not awaited here.
        EMChatManager.getInstance().login(result.get().getData().getIm_user_name(), "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                fail(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Saving the profile last means that later SpApi getters, such as those in openFeed, see
        // the logged-in teacher.
        SpApi.saveUserInfo(result.get().getData());
    }

    /**
     * Polls until the condition is true. Each round runs everything queued on the main looper,
     * checks the condition, then sleeps 20 ms so network threads can progress. The deadline is 10
     * s of wall time. An exception from the condition becomes an AssertionError named by what, and
     * running out of time fails with the description.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets every request in flight answer and the main looper run what it posted. */
    public static void waitIdle() {
        // Ten rounds of idle plus a 30 ms sleep give background requests about 300 ms to answer,
        // and the final idle runs whatever the last sleep let them post. Because it has no
        // condition, it suits checks that something did not change.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list (or grid) at the position, laid out. */
    public static View row(AbsListView list, int position) {
        // Exact specs of 480 by 4000 px force a measure and layout without a window, so the list
        // creates child views for the rows that fit; the tall height keeps many rows laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Children are indexed from the first visible row: if row 3 is first visible, position 5
        // is child 2. A position outside the laid-out rows gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A pull up at the end of the list: the finger goes up 200 px over the refresh layout. */
    public static void pullUpAtTheEnd(ListView list) {
        // Selecting the last row scrolls the list to its end, and waitIdle lets that settle before
        // the gesture. The list's parent must be the SwipyRefreshLayout, or the cast fails.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitIdle();
        pullUp((SwipyRefreshLayout) list.getParent());
    }

    /** A pull up over the refresh layout at once, with nothing left to answer first. */
    public static void pullUp(SwipyRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        // All events share downTime t. Ten moves of 20 px, 10 ms apart, take the finger from y 300
        // to 100, and the UP lands at y 100 at t + 200, so the swipe goes 200 px upward.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 50, 300 - step * 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /** Adds copies of a stored record, older than the seed ones, so that a list runs past its first page. */
    public static void addOlderCopies(String list, int id, int count) {
        Store store = StubServer.store();
        for (int i = 0; i < count; i++) {
            // deepCopy leaves the stored original unchanged. Each copy then gets a fresh id from
            // nextId and a create_time of 0, 1, 2, up to count - 1.
            JsonObject copy = store.byId(list, id).deepCopy();
            copy.addProperty("id", store.nextId(list));
            copy.addProperty("create_time", i);
            store.list(list).add(copy);
        }
    }
}
