// Stand-in for the EaseUI kit (com.easemob.easeui.utils.EaseCommonUtils): the one-line digest of a
// message shown in conversation lists and notifications, the big-expression message, and the
// conversation type of a chat type (EaseConstant.CHATTYPE_*).
package com.easemob.easeui.utils;

import android.content.Context;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.R;

public class EaseCommonUtils
{
    public static String getMessageDigest(EMMessage message, Context context)
    {
        switch(message.getType())
        {
            case IMAGE:
                return context.getString(R.string.ease_digest_picture);
            case VOICE:
                return context.getString(R.string.ease_digest_voice);
            case VIDEO:
                return context.getString(R.string.ease_digest_video);
            case FILE:
                return context.getString(R.string.ease_digest_file);
            case LOCATION:
                return context.getString(R.string.ease_digest_location) + ((LocationMessageBody) message.getBody()).getAddress();
            default:
                if(message.getBooleanAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, false))
                {
                    return context.getString(R.string.ease_digest_expression);
                }
                return ((TextMessageBody) message.getBody()).getMessage();
        }
    }

    /** A text message "[name]" marked as a big expression with its identity code. */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode)
    {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        if(identityCode != null)
        {
            message.setAttribute(EaseConstant.MESSAGE_ATTR_EXPRESSION_ID, identityCode);
        }
        message.setAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, true);
        return message;
    }

    public static EMConversation.EMConversationType getConversationType(int chatType)
    {
        if(chatType == EaseConstant.CHATTYPE_GROUP)
        {
            return EMConversation.EMConversationType.GroupChat;
        }
        if(chatType == EaseConstant.CHATTYPE_CHATROOM)
        {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
