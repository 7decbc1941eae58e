/*
 * Stand-in for the Easemob IM SDK (com.easemob.chat.EMMessage): one IM message: sender, receiver
 * (a peer's account or a group id), chat type, time, body and user attributes.
 *
 * Outgoing messages come from the create*SendMessage factories and go out through
 * EMChatManager.sendMessage. An incoming message is built with createReceiveMessage(type),
 * setFrom, setTo, setChatType and addBody, and handed to EMChatManager.deliverIncoming.
 */
package com.easemob.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage
{
    public enum Type
    {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum Direct
    {
        SEND, RECEIVE
    }

    public enum Status
    {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType
    {
        Chat, GroupChat, ChatRoom
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public Direct direct;

    public Status status = Status.CREATE;

    private final Type type;

    private final String msgId;

    private String from;

    private String to;

    private long msgTime;

    private ChatType chatType = ChatType.Chat;

    private MessageBody body;

    private boolean unread;

    private final Map<String, Object> attributes = new HashMap<String, Object>();

    private EMMessage(Type type, Direct direct)
    {
        this.type = type;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
        this.msgId = msgTime + "-" + SEQUENCE.incrementAndGet();
    }

    public static EMMessage createSendMessage(Type type)
    {
        return new EMMessage(type, Direct.SEND);
    }

    public static EMMessage createReceiveMessage(Type type)
    {
        return new EMMessage(type, Direct.RECEIVE);
    }

    private static EMMessage createSendMessage(Type type, MessageBody body, String to)
    {
        EMMessage message = createSendMessage(type);
        message.addBody(body);
        message.setTo(to);
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to)
    {
        return createSendMessage(Type.TXT, new TextMessageBody(content), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to)
    {
        return createSendMessage(Type.VOICE, new VoiceMessageBody(new File(filePath), timeLength), to);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to)
    {
        return createSendMessage(Type.IMAGE, new ImageMessageBody(new File(filePath), sendOriginalImage), to);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to)
    {
        return createSendMessage(Type.VIDEO, new VideoMessageBody(new File(videoPath), thumbPath, timeLength), to);
    }

    public static EMMessage createFileSendMessage(String filePath, String to)
    {
        return createSendMessage(Type.FILE, new NormalFileMessageBody(new File(filePath)), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String to)
    {
        return createSendMessage(Type.LOCATION, new LocationMessageBody(locationAddress, latitude, longitude), to);
    }

    public String getMsgId()
    {
        return msgId;
    }

    public Type getType()
    {
        return type;
    }

    public String getFrom()
    {
        return from;
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    public String getTo()
    {
        return to;
    }

    public void setTo(String to)
    {
        this.to = to;
    }

    public long getMsgTime()
    {
        return msgTime;
    }

    public void setMsgTime(long msgTime)
    {
        this.msgTime = msgTime;
    }

    public ChatType getChatType()
    {
        return chatType;
    }

    public void setChatType(ChatType chatType)
    {
        this.chatType = chatType;
    }

    public MessageBody getBody()
    {
        return body;
    }

    public void addBody(MessageBody body)
    {
        this.body = body;
    }

    public boolean isUnread()
    {
        return unread;
    }

    public void setUnread(boolean unread)
    {
        this.unread = unread;
    }

    public void setAttribute(String key, String value)
    {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value)
    {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value)
    {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue)
    {
        Object value = attributes.get(key);
        return value != null ? String.valueOf(value) : defaultValue;
    }

    public int getIntAttribute(String key, int defaultValue)
    {
        Object value = attributes.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue)
    {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The conversation this message belongs to: the group for group chats, else the peer. */
    String conversationId()
    {
        if(chatType != ChatType.Chat)
        {
            return to;
        }
        return direct == Direct.SEND ? to : from;
    }
}
