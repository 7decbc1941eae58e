/*
 * Robolectric tests of the messages tab in MainActivity, the chat it opens and the chat-history
 * search, each starting from a fresh login. Messages arrive through ChatTestSupport.deliver or are
 * sent through the chat screen. The tests then poll with waitFor until the tab's adapter shows the
 * expected names in order, because the tab reloads and looks up names asynchronously. The main
 * activity is built lazily in conversations() and kept in the field, so a test can pause and
 * resume it to force a reload. The last test drives ChatHistoryAdapter's filter directly, against
 * a list it owns.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.model.EmConversationInfo;
import com.daldanor.tutor.teacher.module.contact.ChatActivity;
import com.daldanor.tutor.teacher.module.contact.ChatHistoryAdapter;
import com.daldanor.tutor.teacher.module.contact.ChatHistorySearchListActivity;
import com.daldanor.tutor.teacher.module.main.CommunicateFragment;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.net.VolleyManager;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;

/** The conversations tab, the chat it opens, and the chat-history search. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    /**
     * Set only by conversations() and null until a test first reads the tab. A message delivered
     * before that call is therefore already in the tab's first load.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestSupport.login();
    }

    /** The conversations tab's list, on the main screen's 消息 tab. */
    private ListView conversations() {
        // Builds the activity and switches to the tab once per test. Later calls reuse the same
        // activity, so a ListView held by the test stays the one on screen.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            main.get().findViewById(R.id.rb_communicate).performClick();
            TestSupport.waitIdle();
        }
        return (ListView) main.get().findViewById(R.id.list_view);
    }

    private void waitForNames(final ListView list, final String... names) {
        waitFor("conversations " + String.join(",", names), () -> {
            // The count is checked first, so a row lookup never runs past the adapter's end and a
            // half-loaded list never matches. Names are compared by position, so names[0] must be
            // the top row.
            if (list.getAdapter() == null || list.getAdapter().getCount() != names.length) return false;
            for (int i = 0; i < names.length; i++) {
                if (!names[i].equals(text(row(list, i), R.id.name))) return false;
            }
            return true;
        });
    }

    @Test
    public void aSentTextShowsInTheChatAndTopsTheConversationList() {
        deliver("parent1", null, "老师好");
        ListView list = conversations();
        waitForNames(list, "陈建国");

        // This chat has no history yet; its conversation exists only once something is sent.
        ChatActivity chat = open(single("teacher2", "李强", "2")).get();
        assertEquals("李强", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        send(chat, "明天开会");
        ListView chatList = messages(chat);
        assertEquals(1, chatList.getAdapter().getCount());
        assertEquals("明天开会", text(row(chatList, 0), R.id.tv_chatcontent));
        // every sent message carries the sender's attributes
        EMMessage sent = EMChatManager.getInstance().getAllConversations().get("teacher2").getLastMessage();
        // The send path must attach the avatar, follow-flag, user-id and nickname attributes. The
        // follow flag 0 matches the focus_status 0 that single() passes.
        assertTrue(sent.getStringAttribute("jx_avatar", "").startsWith("http://tutor.example/"));
        assertEquals(0, sent.getIntAttribute("jx_is_focuse", -1));
        assertTrue(sent.getStringAttribute("jx_user_id", null) != null && sent.getStringAttribute("jx_nick_name", null) != null);

        chat.finish();
        main.pause().resume(); // back on the tab: it reloads
        // The conversation just written to is expected on top, ahead of the one delivered earlier.
        waitForNames(list, "李强", "陈建国");
        assertEquals("明天开会", text(row(list, 0), R.id.message));
    }

    @Test
    public void aMessageFromThePeerCountsUnreadAndShowsInTheChat() {
        ListView list = conversations();
        // This message arrives after the tab is built, so the tab must refresh by itself;
        // waitForNames polls until it does.
        deliver("parent1", null, "孩子今天请假");
        waitForNames(list, "陈建国");
        View row = row(list, 0);
        assertEquals("1", text(row, R.id.unread_msg_number));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_msg_number).getVisibility());
        assertEquals("孩子今天请假", text(row, R.id.message));

        // The tab builds the chat intent from the clicked row, so the test reads the started
        // intent instead of letting it launch.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("parent1", intent.getStringExtra("userId"));
        assertEquals("陈建国", intent.getStringExtra("userName"));
        assertEquals(1, intent.getIntExtra("chatType", 0));
        assertEquals("1", intent.getStringExtra("student_id"));
        // The unread count of 0 checked below shows that opening the chat marks the conversation
        // read.
        ChatActivity chat = open(intent).get();
        ListView chatList = messages(chat);
        assertEquals("孩子今天请假", text(row(chatList, 0), R.id.tv_chatcontent));
        assertEquals(0, EMChatManager.getInstance().getAllConversations().get("parent1").getUnreadMsgCount());

        deliver("parent1", null, "谢谢老师");
        // A message arriving while the chat is open must be added to it without reopening the
        // chat.
        waitFor("the new message in the open chat", () -> chatList.getAdapter().getCount() == 2);
        assertEquals("谢谢老师", text(row(chatList, 1), R.id.tv_chatcontent));
    }

    @Test
    public void aConversationIsDeletedBySwipeAndOneWithYourselfDoesNotOpen() {
        deliver("parent1", null, "老师好");
        // A message sent to the signed-in account itself makes a conversation with yourself.
        EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage("备忘", "teacher1"), null);
        ListView list = conversations();
        waitForNames(list, "王丽", "陈建国");

        list.performItemClick(row(list, 0), 0, 0);
        TestSupport.waitIdle();
        // Tapping that conversation only shows a toast and starts no activity.
        assertEquals("不能与自己对话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // The delete button is the first child of the row's first child. Clicking it directly
        // skips the swipe gesture.
        TextView delete = (TextView) ((ViewGroup) ((ViewGroup) row(list, 1)).getChildAt(0)).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        ListAdapter before = list.getAdapter();
        delete.performClick();
        // A reload sets a new adapter, so waiting for a different adapter object confirms the
        // reload before the names are checked.
        waitFor("the reload", () -> list.getAdapter() != before);
        waitForNames(list, "王丽");
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("parent1"));
    }

    @Test
    public void aPullWithNoneStopsTheSpinnerAndAReloadWhileTheNamesLoadKeepsTheRows() {
        ListView list = conversations();
        SwipyRefreshLayout refresh = (SwipyRefreshLayout) list.getParent();
        refresh.setRefreshing(true); // a pull down: the spinner, then the tab's reload
        ((CommunicateFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommunicateFragment).findFirst().get()).refreshConversations();
        // With no conversations the reload must still stop the spinner. Checking right after the
        // call shows that it does so without waiting.
        assertFalse(refresh.isRefreshing());

        deliver("parent1", null, "老师好");
        waitForNames(list, "陈建国");
        VolleyManager.requestQueue.stop(); // the names' lookup answers only once the screen is gone
        deliver("teacher2", null, "开会了"); // the tab reloads at once
        // The reload runs while the name lookups are held back, and the second row must already be
        // there.
        assertNotNull(row(list, 1));
        // The screen is destroyed before the queue restarts, so the held answers arrive after the
        // views are gone. waitIdle runs them, and the test passes if nothing throws.
        main.pause().stop().destroy();
        VolleyManager.requestQueue.start();
        TestSupport.waitIdle();
    }

    @Test
    public void historySearchFindsByNameAndRefusesAnEmptyKeyword() {
        deliver("parent1", null, "老师好");
        deliver("teacher2", null, "开会了");
        ChatHistorySearchListActivity search = Robolectric.buildActivity(ChatHistorySearchListActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.list_view);
        // Before any keyword, the search screen lists every conversation.
        waitForNames(list, "李强", "陈建国");

        // An empty keyword only shows a toast.
        search.findViewById(R.id.btn_search).performClick();
        TestSupport.waitIdle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        ((TextView) search.findViewById(R.id.edit_search)).setText("陈");
        search.findViewById(R.id.btn_search).performClick();
        waitForNames(list, "陈建国");
        list.performItemClick(row(list, 0), 0, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("parent1", intent.getStringExtra("userId"));
        assertEquals(1, intent.getIntExtra("chatType", 0));
        TestSupport.waitIdle();
    }

    /** The conversation filter: a shorter prefix finds again what a longer one left out, and it follows a reload. */
    @Test
    public void theConversationFilterWidensAgainAndFollowsAReload() {
        // shown is the list the adapter displays, and reload() changes it directly.
        List<EmConversationInfo> shown = new ArrayList<>();
        ChatHistoryAdapter adapter = new ChatHistoryAdapter(shown);
        reload(adapter, shown, "li1", "li2", "wang");
        // "li1" leaves one row, and "li" must bring li2 back. So the filter works from the full
        // list, not from its last result.
        filter(adapter, "li1", 1);
        filter(adapter, "li", 2);
        reload(adapter, shown, "li1", "li2", "wang", "zhao");
        // After a reload that adds zhao, "zh" finds it, so the filter's source follows the
        // reloaded list. An empty prefix then shows all four.
        filter(adapter, "zh", 1);
        filter(adapter, "", 4);
    }

    /** What the list's owner does on a reload: the displayed list gets every conversation again. */
    private static void reload(ChatHistoryAdapter adapter, List<EmConversationInfo> shown, String... accounts) {
        shown.clear();
        for (String account : accounts) {
            EmConversationInfo info = new EmConversationInfo();
            // Each account gets a chat-type conversation from the manager. No messages are needed,
            // since the filter is only checked by account prefix.
            info.setConversation(EMChatManager.getInstance().getConversationByType(account, EMConversation.EMConversationType.Chat));
            shown.add(info);
        }
        // This call is how the adapter learns that its list was replaced.
        adapter.notifyDataSetChanged();
    }

    private static void filter(ChatHistoryAdapter adapter, String prefix, int count) {
        // Filtering finishes asynchronously, so the count is polled rather than read at once.
        adapter.getFilter().filter(prefix);
        waitFor("filtered by " + prefix, () -> adapter.getCount() == count);
    }
}
