/*
 * Helpers that let the chat tests push incoming messages into the chat manager, build the intent
 * for a one-to-one chat, start ChatActivity under Robolectric and read text back from its rows.
 * deliver takes each message time from the shared counter, so a later deliver always gives a newer
 * message. open sets the component itself and then waits until the app is idle, so callers see the
 * chat's first load.
 */
package com.daldanor.tutor.teacher.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.contact.ChatActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.EaseChatMessageList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicLong;

/** What the chat tests share: messages from others, chats and their rows (the seed teacher is teacher1, 王丽). */
class ChatTestSupport {

    /** Increasing message times, so the order of the conversations does not hang on the clock. */
    private static final AtomicLong TIME = new AtomicLong(System.currentTimeMillis() - 3600000);

    /** A text from someone else reaching the signed-in teacher; groupId null for a 1:1 message. */
    static EMMessage deliver(String from, String groupId, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        // Only group messages get a chat type and a recipient, while a 1:1 message keeps just its
        // sender. The tests then find such a conversation under the sender's account.
        if (groupId != null) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setTo(groupId);
        }
        message.addBody(new TextMessageBody(text));
        // The counter starts an hour back and each call adds one second: the first deliver gets
        // now minus 3599 seconds, the next now minus 3598, and so on.
        message.setMsgTime(TIME.addAndGet(1000));
        // Handing the message over as an incoming one is what lets the conversation list and an
        // open chat update, as the tests check.
        EMChatManager.getInstance().deliverIncoming(message);
        return message;
    }

    static Intent single(String userId, String userName, String studentId) {
        // These are the extras ChatActivity is started with. chatType 1 is the one-to-one value
        // used in these tests (group chats use 2), and focus_status is always 0 here.
        return new Intent().putExtra("userId", userId).putExtra("userName", userName).putExtra("chatType", 1)
                .putExtra("focus_status", 0).putExtra("student_id", studentId);
    }

    static ActivityController<ChatActivity> open(Intent intent) {
        // Intents taken from getNextStartedActivity or built by single() are pointed at
        // ChatActivity here, so any of them can be passed in.
        intent.setClassName("com.daldanor.tutor.teacher", ChatActivity.class.getName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // setup runs the whole create, start and resume sequence; waiting idle afterwards lets
        // posted work finish before the caller reads views.
        TestSupport.waitIdle();
        return chat;
    }

    static ListView messages(ChatActivity chat) {
        return ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
    }

    /** Types the text into the chat's input and presses send. */
    static void send(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        TestSupport.waitIdle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
