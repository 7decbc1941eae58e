// Stand-in for the Easemob IM SDK (com.easemob.chat.EMConversation): the messages exchanged with
// one peer or in one group, oldest first, and how many of them are unread. Kept by EMChatManager.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation
{
    public enum EMConversationType
    {
        Chat, GroupChat, ChatRoom
    }

    private final String username;

    private final EMConversationType type;

    /**
     * Messages are kept only in this in-memory list, so a conversation is empty again in a new
     * process. The SDK also stores messages in its local database.
     */
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    private int unreadMsgCount;

    EMConversation(String username, EMConversationType type)
    {
        this.username = username;
        this.type = type;
    }

    public String getUserName()
    {
        return username;
    }

    public EMConversationType getType()
    {
        return type;
    }

    public boolean isGroup()
    {
        return type == EMConversationType.GroupChat;
    }

    public synchronized int getUnreadMsgCount()
    {
        return unreadMsgCount;
    }

    public synchronized int getMsgCount()
    {
        return messages.size();
    }

    /** A copy, oldest message first. */
    public synchronized List<EMMessage> getAllMessages()
    {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized EMMessage getLastMessage()
    {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void markAllMessagesAsRead()
    {
        for(EMMessage message : messages)
        {
            message.setUnread(false);
        }
        unreadMsgCount = 0;
    }

    synchronized void addMessage(EMMessage message)
    {
        messages.add(message);
        if(message.isUnread())
        {
            unreadMsgCount++;
        }
    }

    synchronized void clear()
    {
        messages.clear();
        unreadMsgCount = 0;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType)
    {
        switch(chatType)
        {
            case GroupChat:
                return EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversationType.ChatRoom;
            default:
                return EMConversationType.Chat;
        }
    }
}
