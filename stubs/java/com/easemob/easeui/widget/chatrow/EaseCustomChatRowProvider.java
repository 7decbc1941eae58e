// Stand-in for the EaseUI kit (com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider): lets the
// app show some messages with rows of its own. A type above 0 asks for the app's row (types
// 1..getCustomChatRowTypeCount()); 0 keeps the standard row.
package com.easemob.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

public interface EaseCustomChatRowProvider
{
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
