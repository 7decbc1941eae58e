// Stand-in for the EaseUI kit (com.easemob.easeui.widget.EaseChatMessageList): the chat's message
// list: the messages of one conversation, oldest first, one EaseChatRow each (or the app's custom
// row). refresh() reloads them from the IM and marks them read, as they are on screen;
// refreshSelectLast() also scrolls to the newest.
package com.easemob.easeui.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout
{
    private final ListView listView;

    private final MessageAdapter adapter = new MessageAdapter();

    private List<EMMessage> messages = new ArrayList<EMMessage>();

    private String toChatUsername;

    private int chatType;

    private EaseCustomChatRowProvider customChatRowProvider;

    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context)
    {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider)
    {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.customChatRowProvider = customChatRowProvider;
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void refresh()
    {
        onMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                reload();
            }
        });
    }

    public void refreshSelectLast()
    {
        onMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                reload();
                if(!messages.isEmpty())
                {
                    listView.setSelection(messages.size() - 1);
                }
            }
        });
    }

    private void reload()
    {
        if(toChatUsername == null)
        {
            return;
        }
        EMConversation conversation = EMChatManager.getInstance().getConversationByType(toChatUsername,
                EaseCommonUtils.getConversationType(chatType));
        messages = conversation.getAllMessages();
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
    }

    private void onMainThread(Runnable runnable)
    {
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            runnable.run();
        }
        else
        {
            post(runnable);
        }
    }

    public ListView getListView()
    {
        return listView;
    }

    public void setItemClickListener(MessageListItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public interface MessageListItemClickListener
    {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    private class MessageAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position)
        {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public int getViewTypeCount()
        {
            return 2 + (customChatRowProvider != null ? customChatRowProvider.getCustomChatRowTypeCount() : 0);
        }

        /** 0 received, 1 sent, 1 + n the app's custom type n. */
        @Override
        public int getItemViewType(int position)
        {
            EMMessage message = messages.get(position);
            int custom = customChatRowProvider != null ? customChatRowProvider.getCustomChatRowType(message) : 0;
            if(custom > 0)
            {
                return 1 + custom;
            }
            return message.direct == EMMessage.Direct.SEND ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            EMMessage message = messages.get(position);
            EaseChatRow row = null;
            if(getItemViewType(position) > 1)
            {
                // A custom row is requested from the provider on every getView, so for custom
                // types the recycled convertView is never reused. EaseUI's adapter asks the
                // provider only when there is no convertView and otherwise reuses the recycled
                // row.
                row = customChatRowProvider.getCustomChatRow(message, position, this);
            }
            else if(convertView instanceof EaseChatRow)
            {
                row = (EaseChatRow) convertView;
            }
            if(row == null)
            {
                row = new EaseChatRow(parent.getContext(), message, position, this);
            }
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }
}
