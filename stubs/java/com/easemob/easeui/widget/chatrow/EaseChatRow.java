// Stand-in for the EaseUI kit (com.easemob.easeui.widget.chatrow.EaseChatRow): one message row of
// the chat list: a time label when the message is not close in time to the one before, the
// sender's avatar (and nick for received messages), the bubble with the text (or the digest of
// other kinds) and, for a sent message that failed, a failure mark.
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.R;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.util.DateUtils;

import java.util.Date;

public class EaseChatRow extends LinearLayout
{
    protected final BaseAdapter adapter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter)
    {
        super(context);
        this.adapter = adapter;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(message.direct == EMMessage.Direct.RECEIVE
                ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    public void setUpView(final EMMessage message, int position, final EaseChatMessageList.MessageListItemClickListener listener)
    {
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        EMMessage previous = position > 0 ? (EMMessage) adapter.getItem(position - 1) : null;
        if(previous == null || !DateUtils.isCloseEnough(message.getMsgTime(), previous.getMsgTime()))
        {
            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timestamp.setVisibility(VISIBLE);
        }
        else
        {
            timestamp.setVisibility(GONE);
        }

        final String username = message.getFrom();
        ImageView avatar = (ImageView) findViewById(R.id.iv_userhead);
        EaseUserUtils.setUserAvatar(getContext(), username, avatar);
        TextView nick = (TextView) findViewById(R.id.tv_userid);
        if(nick != null)
        {
            EaseUserUtils.setUserNick(username, nick);
        }
        View status = findViewById(R.id.msg_status);
        if(status != null)
        {
            status.setVisibility(message.status == EMMessage.Status.FAIL ? VISIBLE : GONE);
        }

        TextView content = (TextView) findViewById(R.id.tv_chatcontent);
        if(message.getType() == EMMessage.Type.TXT)
        {
            content.setText(EaseSmileUtils.getSmiledText(getContext(), ((TextMessageBody) message.getBody()).getMessage()),
                    TextView.BufferType.SPANNABLE);
        }
        else
        {
            // Images, voice, video, files and locations show only their digest text in the same
            // bubble here. EaseUI has separate row classes with their own layouts for those kinds.
            content.setText(EaseCommonUtils.getMessageDigest(message, getContext()));
        }
        content.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(listener != null)
                {
                    // The boolean that onBubbleClick returns is ignored here, so nothing further
                    // happens when it returns false. EaseUI's row runs its own default bubble
                    // action in that case.
                    listener.onBubbleClick(message);
                }
            }
        });
        content.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if(listener != null)
                {
                    listener.onBubbleLongClick(message);
                }
                return true;
            }
        });
        avatar.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(listener != null)
                {
                    listener.onUserAvatarClick(username);
                }
            }
        });
    }
}
