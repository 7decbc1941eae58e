/*
 * Exercises ChatActivity with the IM client after a fresh login. It covers clearing a single or
 * group chat from the title menu, group chats that show each sender's name, a message from an
 * account with no profile, and do-not-disturb. Messages come in through deliver and go out through
 * send, and the checks read both the list adapter and the conversation that EMChatManager keeps.
 * Do-not-disturb is set by writing the app's settings file directly, with times built relative to
 * the current hour.
 */
package com.daldanor.tutor.teacher.chat;

import static com.daldanor.tutor.teacher.TestSupport.row;
import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static com.daldanor.tutor.teacher.chat.ChatTestSupport.deliver;
import static com.daldanor.tutor.teacher.chat.ChatTestSupport.messages;
import static com.daldanor.tutor.teacher.chat.ChatTestSupport.open;
import static com.daldanor.tutor.teacher.chat.ChatTestSupport.send;
import static com.daldanor.tutor.teacher.chat.ChatTestSupport.single;
import static com.daldanor.tutor.teacher.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.contact.ChatActivity;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.easemob.chat.EMChatManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Calendar;

/** The chat screen's title menus (clear history), group chats and do-not-disturb. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /** The seed IM group 一年级教师群 (server id 1): teacher2 (owner), teacher1, teacher4. */
    private static final String GROUP = "1500000000001";

    @Before
    public void setUp() {
        TestSupport.login();
    }

    /** Opens the title bar's menu and taps the item. */
    private static void menu(ChatActivity chat, int item) {
        // Single and group chats show different menus, so the item id differs: first_item for a
        // single chat, tv_option_one for a group.
        chat.findViewById(R.id.right_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    @Test
    public void clearHistoryEmptiesASingleChat() {
        // The message is delivered before the chat opens, so the screen loads it as history; with
        // the sent reply that makes 2 rows.
        deliver("teacher2", null, "在吗");
        ChatActivity chat = open(single("teacher2", "李强", "2")).get();
        send(chat, "在");
        ListView list = messages(chat);
        assertEquals(2, list.getAdapter().getCount());

        menu(chat, R.id.first_item);
        assertEquals(0, list.getAdapter().getCount());
        // Clearing empties both the screen and the stored conversation.
        assertEquals(0, EMChatManager.getInstance().getAllConversations().get("teacher2").getMsgCount());
    }

    @Test
    public void aGroupChatShowsItsMembersNamesAndClearsItsHistory() {
        deliver("teacher4", GROUP, "周五教研");
        Intent intent = new Intent().putExtra("userId", GROUP).putExtra("userName", "一年级教师群")
                .putExtra("chatType", 2).putExtra("tutor_group_id", "1");
        ActivityController<ChatActivity> controller = open(intent);
        ChatActivity chat = controller.get();
        assertEquals("一年级教师群", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // Names come from the user info that HxHelper loads for the group's members; pause and
        // resume then redraw the list with them.
        waitFor("the group's members", () -> HxHelper.getInstance().getUserInfo("teacher4") != null);
        controller.pause().resume();
        ListView list = messages(chat);
        // row lays the list out, so the sender name view exists.
        assertEquals("赵刚", text(row(list, 0), R.id.tv_userid));

        deliver("teacher2", GROUP, "收到");
        waitFor("the new group message", () -> list.getAdapter().getCount() == 2);
        assertEquals("李强", text(row(list, 1), R.id.tv_userid));
        send(chat, "好的");
        // The conversation holds two delivered messages and one sent.
        assertEquals(3, EMChatManager.getInstance().getAllConversations().get(GROUP).getMsgCount());

        menu(chat, R.id.tv_option_one);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, EMChatManager.getInstance().getAllConversations().get(GROUP).getMsgCount());
    }

    @Test
    public void aMessageFromAnAccountTheServerDoesNotKnowStillShows() {
        // guest9 has no account on the server, yet its message still shows.
        ChatActivity chat = open(single("guest9", "访客", "9")).get();
        deliver("guest9", null, "你好");
        ListView list = messages(chat);
        waitFor("the message", () -> list.getAdapter().getCount() == 1);
    }

    /** Do-not-disturb on, from one hour to another (早上/晚上 and h:mm, as the settings' time dialog gives them). */
    private static void noDisturb(int fromHour, int toHour) {
        // commit writes the settings at once, so the next message sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences("ease_new_msg_config", Context.MODE_PRIVATE).edit()
                .putBoolean("close_sound_shock", true).putString("new_msg_start", clock(fromHour))
                .putString("new_msg_end", clock(toHour)).commit();
    }

    private static String clock(int hour) {
        // Wraps the hour into 0 to 23, then writes it in 12-hour form: 13 gives 晚上01:00, -1 gives
        // 晚上11:00, 0 gives 早上12:00 and 12 gives 晚上12:00.
        hour = (hour + 24) % 24;
        return String.format("%s%02d:00", hour < 12 ? "早上" : "晚上", hour % 12 == 0 ? 12 : hour % 12);
    }

    @Test
    public void noDisturbSilencesAMessageInsideItsWindowOnly() {
        ChatActivity chat = open(single("teacher2", "李强", "2")).get();
        ListView list = messages(chat);
        ShadowVibrator vibrator = shadowOf((Vibrator) chat.getSystemService(Context.VIBRATOR_SERVICE));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window from the current hour to the hour before it covers 23 hours, including now,
        // so this message arrives silently.
        noDisturb(hour, hour - 1); // all day but the last hour: it passes midnight
        deliver("teacher2", null, "晚安");
        waitFor("the first message", () -> list.getAdapter().getCount() == 1);
        // waitIdle gives any vibration time to start before the check that none did.
        TestSupport.waitIdle();
        assertFalse(vibrator.isVibrating());

        // A window starting next hour leaves now outside it, so this message vibrates. The wrap in
        // clock keeps hour + 1 and hour + 2 valid when the hour is 22 or 23.
        noDisturb(hour + 1, hour + 2);
        deliver("teacher2", null, "早");
        waitFor("the second message", () -> list.getAdapter().getCount() == 2);
        waitFor("the vibration", vibrator::isVibrating);
    }
}
