/*
 * Checks that FeedbackActivity sends feedback and refuses blank text, using the StubServer
 * feedbacks table. Also checks HandlerOnlineActivity's counts for each class and the text of the
 * tip screen. Both tests log in through TestSupport first. content draws a list row afresh to read
 * its summary, and shows searches a view tree for a TextView with exactly the given text.
 */
package com.daldanor.tutor.teacher.mine;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.stubserver.Util;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.mine.FeedbackActivity;
import com.daldanor.tutor.teacher.module.mine.HandlerOnlineActivity;
import com.daldanor.tutor.teacher.module.mine.HandlerOnlineTipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback and the handling screens (王丽 teaches 一年级 1班 and 2班). */
@RunWith(RobolectricTestRunner.class)
public class MineFeedbackHandlingTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = (EditText) screen.findViewById(R.id.edit_feedback);
        // Text of only spaces counts as empty: nothing reaches the store and the screen stays
        // open.
        text.setText("   ");
        screen.findViewById(R.id.btn_send).performClick();
        waitFor("refused", () -> "请输入您的意见或建议".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.store().list("feedbacks").isEmpty());
        assertFalse(screen.isFinishing());

        text.setText("希望增加成绩导出功能");
        screen.findViewById(R.id.btn_send).performClick();
        // The screen finishes only after a successful send, so waiting on isFinishing waits for
        // the server's answer.
        waitFor("sent", screen::isFinishing);
        assertEquals("希望增加成绩导出功能", Util.str(StubServer.store().list("feedbacks").get(0), "content"));
        // The feedback is stored under user_id 1, the logged-in user.
        assertEquals("1", Util.str(StubServer.store().list("feedbacks").get(0), "user_id"));
    }

    @Test
    public void handlingScreensShowTheirData() {
        // Marks student 1 as handled, so the first class shows three students with one handled.
        StubServer.store().byId("students", 1).addProperty("is_handle", 1);
        HandlerOnlineActivity status = Robolectric.buildActivity(HandlerOnlineActivity.class).setup().get();
        ListView classes = (ListView) status.findViewById(R.id.list_view);
        // The check on row 1's text waits until its counts are filled in, not only until the rows
        // exist.
        waitFor("class counts", () -> classes.getCount() == 2 && !content(classes, 1).isEmpty());
        View first = classes.getAdapter().getView(0, null, classes);
        assertEquals("一年级1班", ((TextView) first.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("共3人，已办理1人，未办理2人", content(classes, 0));
        assertEquals("共2人，已办理0人，未办理2人", content(classes, 1));

        HandlerOnlineTipActivity tip = Robolectric.buildActivity(HandlerOnlineTipActivity.class).setup().get();
        // The tip can sit anywhere in the layout, so the whole content tree is searched instead of
        // looking up one view id.
        assertTrue(shows(tip.findViewById(android.R.id.content), tip.getString(R.string.handler_online_tip)));
    }

    private static String content(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_content)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // Searches depth first and stops at the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
