/*
 * Stand-in for the EaseUI kit (com.easemob.easeui.ui.EaseChatFragment): the chat screen of one
 * conversation. Arguments: "chatType" (EaseConstant.CHATTYPE_*, single by default) and "userId"
 * (the peer's account or the group id).
 *
 * It shows a title bar (titleBar), the conversation's messages (messageList, refreshed on send
 * and on each new message while resumed) and the input (inputMenu). Typed text goes to
 * sendTextMessage, a big expression to sendBigExpressionMessage, a picked picture to
 * sendImageMessage; every send* builds the message and hands it to sendMessage, which lets the
 * listener add attributes (onSetMessageAttributes) and sends it through EMChatManager. A subclass
 * overrides the send* methods and setUpView (arguments are read, and the views found, before
 * setUpView runs).
 */
package com.easemob.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.R;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.EaseTitleBar;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;

public class EaseChatFragment extends Fragment implements EMEventListener
{
    protected static final int REQUEST_CODE_LOCAL = 3;

    protected static final int ITEM_PICTURE = 2;

    protected Bundle fragmentArgs;

    protected int chatType;

    protected String toChatUsername;

    protected EMConversation conversation;

    protected EaseTitleBar titleBar;

    protected EaseChatInputMenu inputMenu;

    protected EaseChatMessageList messageList;

    /** The message last long-pressed. */
    protected EMMessage contextMenuMessage;

    protected EaseChatFragmentListener chatFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        initView();
        setUpView();
    }

    protected void initView()
    {
        View view = getView();
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener()
        {
            @Override
            public void onSendMessage(String content)
            {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon)
            {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }
        });
    }

    /** Adds the extend-menu items: a picture from the gallery. */
    protected void registerExtendMenuItem()
    {
        // Only the gallery-picture item is registered in this stub; EaseUI's fragment also
        // registers items for taking a photo with the camera and for sending a location.
        inputMenu.registerExtendMenuItem(getString(R.string.ease_attach_picture), ITEM_PICTURE,
                new EaseChatInputMenu.EaseChatExtendMenuItemClickListener()
                {
                    @Override
                    public void onClick(int itemId, View view)
                    {
                        if(chatFragmentListener != null && chatFragmentListener.onExtendMenuItemClick(itemId, view))
                        {
                            return;
                        }
                        if(itemId == ITEM_PICTURE)
                        {
                            selectPicFromLocal();
                        }
                    }
                });
    }

    protected void setUpView()
    {
        titleBar.setTitle(toChatUsername);
        if(chatType == EaseConstant.CHATTYPE_GROUP)
        {
            EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
            if(group != null)
            {
                titleBar.setTitle(group.getGroupName());
            }
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(chatFragmentListener != null)
                {
                    chatFragmentListener.onEnterToChatDetails();
                }
            }
        });

        // Chat rooms get no join step in this stub, so the conversation is opened at once for
        // every chat type. EaseUI's fragment first joins a chat room and sets up the conversation
        // only after the join succeeds.
        conversation = EMChatManager.getInstance().getConversationByType(toChatUsername,
                EaseCommonUtils.getConversationType(chatType));
        conversation.markAllMessagesAsRead();

        messageList.init(toChatUsername, chatType,
                chatFragmentListener != null ? chatFragmentListener.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener()
        {
            @Override
            public boolean onBubbleClick(EMMessage message)
            {
                return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message)
            {
                contextMenuMessage = message;
                if(chatFragmentListener != null)
                {
                    chatFragmentListener.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username)
            {
                if(chatFragmentListener != null)
                {
                    chatFragmentListener.onAvatarClick(username);
                }
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        EMChatManager.getInstance().registerEventListener(this);
        if(messageList != null)
        {
            messageList.refresh();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onEvent(EMNotifierEvent event)
    {
        switch(event.getEvent())
        {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                String conversationId = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
                if(toChatUsername.equals(conversationId))
                {
                    messageList.refreshSelectLast();
                    EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
                }
                else
                {
                    EaseUI.getInstance().getNotifier().onNewMsg(message);
                }
                break;
            case EventConversationListChanged:
                messageList.refresh();
                break;
            default:
                break;
        }
    }

    /** Closes an open input panel, else leaves the chat. */
    public void onBackPressed()
    {
        if(inputMenu.onBackPressed())
        {
            getActivity().finish();
        }
    }

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener)
    {
        this.chatFragmentListener = chatFragmentListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null)
        {
            sendPicByUri(data.getData());
        }
    }

    protected void selectPicFromLocal()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    protected void sendTextMessage(String content)
    {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendBigExpressionMessage(String name, String identityCode)
    {
        sendMessage(EaseCommonUtils.createExpressionMessage(toChatUsername, name, identityCode));
    }

    /**
     * Nothing in this stub calls this method. In EaseUI, the input menu's hold-to-talk button
     * records a voice clip and sends it through here.
     */
    protected void sendVoiceMessage(String filePath, int length)
    {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendImageMessage(String imagePath)
    {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength)
    {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileMessage(String filePath)
    {
        sendMessage(EMMessage.createFileSendMessage(filePath, toChatUsername));
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress)
    {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername));
    }

    /** Lets the listener add attributes, sends the message and shows it at the end of the list. */
    protected void sendMessage(EMMessage message)
    {
        if(chatFragmentListener != null)
        {
            chatFragmentListener.onSetMessageAttributes(message);
        }
        if(chatType == EaseConstant.CHATTYPE_GROUP)
        {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        else if(chatType == EaseConstant.CHATTYPE_CHATROOM)
        {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMChatManager.getInstance().sendMessage(message, new EMCallBack()
        {
            @Override
            public void onSuccess()
            {
                messageList.refresh();
            }

            @Override
            public void onError(int code, String error)
            {
                messageList.refresh();
            }

            @Override
            public void onProgress(int progress, String status)
            {
            }
        });
        messageList.refreshSelectLast();
    }

    protected void sendPicByUri(Uri uri)
    {
        String path = filePathOf(uri);
        if(path == null || !new File(path).exists())
        {
            Toast.makeText(getActivity(), R.string.ease_file_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        sendImageMessage(path);
    }

    protected void sendFileByUri(Uri uri)
    {
        String path = filePathOf(uri);
        if(path == null || !new File(path).exists())
        {
            Toast.makeText(getActivity(), R.string.ease_file_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        sendFileMessage(path);
    }

    /** The file behind a file: or content: uri (its _data column), or null. */
    private String filePathOf(Uri uri)
    {
        if("file".equalsIgnoreCase(uri.getScheme()))
        {
            return uri.getPath();
        }
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if(cursor == null)
        {
            return null;
        }
        try
        {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
        finally
        {
            cursor.close();
        }
    }

    /** What the app adds to the chat screen. */
    public interface EaseChatFragmentListener
    {
        /** Called before each message is sent, to add attributes to it. */
        void onSetMessageAttributes(EMMessage message);

        /** The title bar's right button. */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        /** True when the app handled the tap. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** True when the app handled the item, so the fragment does not. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
