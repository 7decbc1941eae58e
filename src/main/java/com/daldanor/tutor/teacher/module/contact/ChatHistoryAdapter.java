/*
 * Lists chat conversations with avatar, name, unread count, last message and time, and filters
 * them by name prefix. The adapter keeps two lists: conversations, the caller's list shown on
 * screen, and originalConversations, a private snapshot copied at construction and on each
 * notifyDataSetChanged not triggered by filtering. The filter matches against the snapshot and
 * writes the matches back into the displayed list, which changes the caller's list too. It sets
 * isFiltering so that the following notifyDataSetChanged leaves the snapshot as it was.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.util.DateUtils;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.model.EmConversationInfo;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatHistoryAdapter extends BaseAdapter implements Filterable
{

    /**
     * The caller's own list, not a copy; filtering clears and refills it.
     */
    private List<EmConversationInfo> conversations;

    /**
     * The full set that filtering reads from and that an empty prefix restores.
     */
    private List<EmConversationInfo> originalConversations;

    private ConversationFilter filter;

    private boolean isFiltering;

    public ChatHistoryAdapter(List<EmConversationInfo> conversations)
    {
        this.conversations = conversations;
        this.originalConversations = new ArrayList<EmConversationInfo>();
        originalConversations.addAll(conversations);
    }

    public EmConversationInfo getConversationInfo(int position)
    {
        // A position at or past the end gives null instead of throwing.
        if(position < conversations.size())
        {
            return conversations.get(position);
        }
        else
        {
            return null;
        }
    }

    @Override
    public int getCount()
    {
        return conversations.size();
    }

    @Override
    public Filter getFilter()
    {
        if(filter == null)
        {
            filter = new ConversationFilter(conversations);
        }
        return filter;
    }

    @Override
    public Object getItem(int position)
    {
        return getConversationInfo(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position serves as the id, so ids shift whenever filtering changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated and given a holder only when no old view is
        // supplied.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        EmConversationInfo item = getConversationInfo(position);

        // item must be non-null here; positions come from getCount, so they stay below the list
        // size.
        EMConversation conversation = item.getConversation();

        // 获取会话人的环信账号
        String userName = conversation.getUserName();

        // Group and chat room rows show a fixed icon; single chats load the photo from the site
        // root plus the stored path. All three take the name from the item, not from the IM
        // account.
        if(conversation.getType() == EMConversation.EMConversationType.GroupChat)
        {

            // 群聊头像
            holder.avatar.setImageResource(R.drawable.icon_group_default);

            holder.name.setText(item.getUser_name());
        }
        else if(conversation.getType() == EMConversation.EMConversationType.ChatRoom)
        {
            // 聊天室
            holder.avatar.setImageResource(R.drawable.icon_group_default);
            holder.name.setText(item.getUser_name());
        }
        else
        {   // 单聊
            // 头像
            ImageNetHelper.displayImage("http://tutor.example/" + item.getUser_photo(), holder.avatar);

            // 姓名
            holder.name.setText(item.getUser_name());
        }

        // The green dot is hidden in both branches; with no unread messages the count is made
        // INVISIBLE, so it keeps its space in the layout.
        if(conversation.getUnreadMsgCount() > 0)
        {
            // show unread message count

            // 不显示绿色的点
            holder.viewHasMsgDot.setVisibility(View.GONE);
            holder.unreadMsgNumber.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadMsgNumber.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.viewHasMsgDot.setVisibility(View.GONE);
            holder.unreadMsgNumber.setVisibility(View.INVISIBLE);

        }
        if(conversation.getMsgCount() != 0)
        {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();

            // The last message's digest is shown with emoticon codes turned into images.
            holder.message.setText(EaseSmileUtils.getSmiledText(parent.getContext(),
                    EaseCommonUtils.getMessageDigest(lastMessage, (parent.getContext()))), TextView.BufferType.SPANNABLE);
            holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failed marker shows only for our own messages whose send failed, not for
            // received ones.
            if(lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL)
            {
                holder.msgState.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.msgState.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        // Resyncs the snapshot to the displayed list, except on the call made from publishResults.
        // The flag covers that one call only, so a later reload updates the snapshot again.
        if(!isFiltering)
        {
            originalConversations.clear();
            originalConversations.addAll(conversations);

        }
        isFiltering = false;
    }

    /**
     * The fields are filled by ButterKnife.inject in the constructor, once per inflated row, and
     * the holder is kept as that row's tag.
     */
    static class ViewHolder
    {
        /** who you chat with */
        ImageView avatar;

        /** unread message count */
        TextView unreadMsgNumber;

        RelativeLayout avatarContainer;

        /** nickname */
        TextView name;

        /** last message you received */
        TextView message;

        /** time */
        TextView time;

        View viewHasMsgDot;

        ImageView msgState;

        RelativeLayout listIteaseLayout;

        ViewHolder(View view)
        {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    private class ConversationFilter extends Filter
    {
        List<EmConversationInfo> conversations = null;

        public ConversationFilter(List<EmConversationInfo> conversations)
        {
            this.conversations = conversations;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix)
        {
            // 执行过滤，想要把ConversationInfo实体里的东西加进去

            FilterResults results = new FilterResults();

            if(conversations == null)
            {
                conversations = new ArrayList<EmConversationInfo>();
            }

            // A null or empty prefix returns the snapshot itself, so publishResults copies every
            // conversation back.
            if(prefix == null || prefix.length() == 0)
            {
                results.values = originalConversations;
                results.count = originalConversations.size();
            }
            else
            {
                String prefixString = prefix.toString();

                // Scans the snapshot, not the displayed list: that holds only the previous matches,
                // and publishResults changes it on the UI thread while this runs on the worker.
                final int count = originalConversations.size();

                final List<EmConversationInfo> newValues = new ArrayList<EmConversationInfo>();

                for(int i = 0; i < count; i++)
                {
                    final EmConversationInfo info = originalConversations.get(i);
                    final EMConversation conversation = info.getConversation();
                    final String username = conversation.getUserName();

                    //按群聊时，限制group的name
                    String name = username;
                    // The matched name is the group name when the id is a known group, else the
                    // contact's nickname when set, else the raw IM name.
                    EMGroup group = EMGroupManager.getInstance().getGroup(username);
                    if(group != null)
                    {
                        name = group.getGroupName();
                    }
                    else
                    {
                        EaseUser user = EaseUserUtils.getUserInfo(username);
                        if(user != null && user.getNick() != null)
                            name = user.getNick();
                    }

                    // First match against the whole ,non-splitted value
                    if(name.startsWith(prefixString))
                    {
                        newValues.add(info);
                    }
                    else
                    {
                        // Splits on single spaces and tests each word, case-sensitively: prefix Li
                        // matches Li Wei directly and Zhang Li through its second word, but not
                        // Ali.
                        final String[] words = name.split(" ");

                        for(String word : words)
                        {
                            if(word.startsWith(prefixString))
                            {
                                newValues.add(info);
                                // Stops after the first matching word so a conversation is added
                                // at most once.
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // 手动来publishResult
            ChatHistoryAdapter.this.conversations.clear();
            ChatHistoryAdapter.this.conversations.addAll((List<EmConversationInfo>) results.values);
            // Matches trigger notifyDataSetChanged with isFiltering set; no matches go through
            // notifyDataSetInvalidated, which skips the override, so the snapshot stays intact
            // while the shown list is empty.
            if(results.count > 0)
            {
                isFiltering = true;
                notifyDataSetChanged();
            }
            else
            {
                notifyDataSetInvalidated();
            }
        }

    }

}
