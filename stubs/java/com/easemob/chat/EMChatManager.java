/*
 * Stand-in for the Easemob IM SDK (com.easemob.chat.EMChatManager): a working in-memory IM on this
 * device. Every call runs synchronously on the calling thread and calls its callback before it
 * returns.
 *
 * - Sign-in is a plain stand-in: login(user, password, callback) accepts any non-empty user name
 *   and password, makes that account the current user, tells the connection listeners
 *   onConnected() and calls callback.onSuccess(). logout(...) ends the session.
 * - Each account that signed in on this device keeps its own conversations (one per peer or
 *   group), kept for the life of the process; getAllConversations() shows the current account's.
 * - sendMessage(message, callback) stamps the current user as sender, appends the message to its
 *   conversation, marks it SUCCESS and calls callback.onSuccess() (FAIL and onError when nobody
 *   is signed in).
 *
 * Test hooks (the only way messages from others arrive):
 * - deliverIncoming(EMMessage): a message from someone else reaches the signed-in account. Build
 *   it with EMMessage.createReceiveMessage(EMMessage.Type.TXT), setFrom(peer), setChatType(...)
 *   (GroupChat with setTo(groupId) for a group) and addBody(new TextMessageBody("...")). It is
 *   stored unread in its conversation (the peer's for a single chat, the group's for a group
 *   chat) and handed to the event listeners as EMNotifierEvent.Event.EventNewMessage.
 * - deliverDisconnected(int error): the connection drops with an EMError code; the connection
 *   listeners get onDisconnected(error). CONNECTION_CONFLICT and USER_REMOVED also end the session.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager
{
    private static EMChatManager instance;

    /** Conversations of every account that signed in on this device, by account. */
    private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<String, Hashtable<String, EMConversation>>();

    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();

    private final List<EMEventListener> eventListeners = new ArrayList<EMEventListener>();

    private EMChatOptions chatOptions = new EMChatOptions();

    private String currentUser;

    private String currentUserNick;

    public static synchronized EMChatManager getInstance()
    {
        if(instance == null)
        {
            instance = new EMChatManager();
        }
        return instance;
    }

    public void login(String username, String password, EMCallBack callback)
    {
        if(username == null || username.length() == 0 || password == null || password.length() == 0)
        {
            callback.onError(EMError.INVALID_USER_NAME_OR_PASSWORD, "用户名或密码为空");
            return;
        }
        synchronized(this)
        {
            currentUser = username;
            currentUserNick = null;
            if(!stores.containsKey(username))
            {
                stores.put(username, new Hashtable<String, EMConversation>());
            }
        }
        for(EMConnectionListener listener : connectionListeners())
        {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /** Ends the session; the account's conversations stay on the device. callback may be null. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback)
    {
        synchronized(this)
        {
            // unbindDeviceToken is ignored because this stub has no push token to unbind.
            currentUser = null;
            currentUserNick = null;
        }
        if(callback != null)
        {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedIn()
    {
        return currentUser != null;
    }

    /** The signed-in account, or "" when nobody is signed in. */
    public synchronized String getCurrentUser()
    {
        return currentUser != null ? currentUser : "";
    }

    /** Sets the nick shown with the current user's messages; false when nobody is signed in. */
    public synchronized boolean updateCurrentUserNick(String nick)
    {
        if(currentUser == null)
        {
            return false;
        }
        currentUserNick = nick;
        return true;
    }

    public synchronized String getCurrentUserNick()
    {
        return currentUserNick;
    }

    /** The conversations live in memory, so they are always loaded. */
    public void loadAllConversations()
    {
    }

    /** The current account's conversations by peer or group id (empty when nobody is signed in). */
    public synchronized Hashtable<String, EMConversation> getAllConversations()
    {
        Hashtable<String, EMConversation> store = currentUser != null ? stores.get(currentUser) : null;
        return store != null ? store : new Hashtable<String, EMConversation>();
    }

    /** The conversation with that id, made empty when there is none yet. */
    public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type)
    {
        Hashtable<String, EMConversation> store = getAllConversations();
        EMConversation conversation = store.get(username);
        if(conversation == null)
        {
            conversation = new EMConversation(username, type);
            store.put(username, conversation);
        }
        return conversation;
    }

    /** Total unread messages over the current account's conversations. */
    public synchronized int getUnreadMsgsCount()
    {
        int count = 0;
        for(EMConversation conversation : getAllConversations().values())
        {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Empties the conversation's history; false when there is no such conversation. */
    public boolean clearConversation(String username)
    {
        EMConversation conversation = getAllConversations().get(username);
        if(conversation == null)
        {
            return false;
        }
        conversation.clear();
        notifyEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, username));
        return true;
    }

    /** Removes the conversation (with its messages); false when there is no such conversation. */
    public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages)
    {
        EMConversation conversation = getAllConversations().remove(username);
        if(conversation == null)
        {
            return false;
        }
        if(deleteMessages)
        {
            conversation.clear();
        }
        notifyEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, username));
        return true;
    }

    public void sendMessage(EMMessage message, EMCallBack callback)
    {
        String from;
        synchronized(this)
        {
            from = currentUser;
        }
        if(from == null)
        {
            message.status = EMMessage.Status.FAIL;
            if(callback != null)
            {
                callback.onError(EMError.NOT_LOGGED_IN, "未登录");
            }
            return;
        }
        message.setFrom(from);
        message.direct = EMMessage.Direct.SEND;
        // In this stub the message is INPROGRESS only while it is being stored, so no caller ever
        // sees that state. With the SDK it stays INPROGRESS until the server answers, and the
        // callback comes later from another thread.
        message.status = EMMessage.Status.INPROGRESS;
        conversationOf(message).addMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        if(callback != null)
        {
            callback.onSuccess();
        }
    }

    /** Stand-in hook: a message from someone else reaches the signed-in account (see the top). */
    public void deliverIncoming(EMMessage message)
    {
        synchronized(this)
        {
            if(currentUser == null)
            {
                throw new IllegalStateException("nobody is signed in to receive the message");
            }
            if(message.getChatType() == EMMessage.ChatType.Chat)
            {
                message.setTo(currentUser);
            }
        }
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        message.setUnread(true);
        conversationOf(message).addMessage(message);
        notifyEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
    }

    /** Stand-in hook: the connection drops with an EMError code (see the top). */
    public void deliverDisconnected(int error)
    {
        if(error == EMError.CONNECTION_CONFLICT || error == EMError.USER_REMOVED)
        {
            synchronized(this)
            {
                currentUser = null;
                currentUserNick = null;
            }
        }
        for(EMConnectionListener listener : connectionListeners())
        {
            listener.onDisconnected(error);
        }
    }

    private EMConversation conversationOf(EMMessage message)
    {
        return getConversationByType(message.conversationId(), EMConversation.typeOf(message.getChatType()));
    }

    public synchronized void addConnectionListener(EMConnectionListener listener)
    {
        if(!connectionListeners.contains(listener))
        {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener)
    {
        connectionListeners.remove(listener);
    }

    private synchronized List<EMConnectionListener> connectionListeners()
    {
        return new ArrayList<EMConnectionListener>(connectionListeners);
    }

    public synchronized void registerEventListener(EMEventListener listener)
    {
        if(!eventListeners.contains(listener))
        {
            eventListeners.add(listener);
        }
    }

    public synchronized void unregisterEventListener(EMEventListener listener)
    {
        eventListeners.remove(listener);
    }

    private void notifyEvent(EMNotifierEvent event)
    {
        List<EMEventListener> targets;
        synchronized(this)
        {
            targets = new ArrayList<EMEventListener>(eventListeners);
        }
        for(EMEventListener listener : targets)
        {
            listener.onEvent(event);
        }
    }

    public synchronized EMChatOptions getChatOptions()
    {
        return chatOptions;
    }

    public synchronized void setChatOptions(EMChatOptions options)
    {
        chatOptions = options;
    }

    synchronized void reset()
    {
        stores.clear();
        connectionListeners.clear();
        eventListeners.clear();
        chatOptions = new EMChatOptions();
        currentUser = null;
        currentUserNick = null;
    }
}
