/*
 * Adapts the library chat screen for this app. setUpView reads the title, tutoring group id and
 * follow status from the arguments, and for any non-single chat it starts a server request whose
 * response saves each member's nickname and avatar as a contact. The title bar's right button
 * opens a single-chat or group-chat popup offering clear-history, follow toggling or group
 * details. Every outgoing message passes through addUserAttributes, which stamps it with the
 * sender's profile and the current follow status. A new incoming message first triggers a server
 * lookup of its sender, so the profile is cached before the list refreshes or a notification is
 * shown.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenu;
import com.easemob.util.PathUtil;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.ease.domain.EmojiconExampleGroupData;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImGroupMembersListReq;
import com.daldanor.tutor.teacher.net.req.ImUserFindReq;
import com.daldanor.tutor.teacher.net.res.FocusRes;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener
{

    /**
     * Extend-menu item ids compared in onExtendMenuItemClick; they share numbers with the request
     * codes below, but the two sets are never compared with each other.
     */
    private static final int ITEM_FILE = 12;

    private static final int ITEM_VOICE_CALL = 13;

    private static final int ITEM_VIDEO_CALL = 14;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;

    private static final int REQUEST_CODE_SELECT_FILE = 12;

    private static final int REQUEST_CODE_GROUP_DETAIL = 9112;

    /**
     * Both popups are created on first use and reused afterwards; their listeners are set again
     * each time one is shown.
     */
    SinglePopuWindow singlePopupWindow;

    GroupPopuWindow groupPopupWindow;

    /**
     * if it is chatBot
     */
    private boolean isRobotChat;

    /**
     * The app's own group id, used for the member request and the group info screen; it is
     * separate from toChatUsername, the IM conversation id.
     */
    private String tutorGroupId;

    String titleName;

    /**
     * 1 means followed and any other value means not followed; it is flipped after each successful
     * toggle and sent with every outgoing message.
     */
    private int focusStatus;

    @Override
    protected void setUpView()
    {
        // The arguments are the activity's intent extras, so they must be set before this runs, as
        // ChatActivity does.
        titleName = getArguments().getString("userName");


        tutorGroupId = getArguments().getString("tutor_group_id");

        // A missing key gives 0, which is treated as not followed.
        focusStatus = getArguments().getInt("focus_status", 0);
        // 设置聊天扩展监听
        setChatFragmentListener(this);

        if(chatType == EaseConstant.CHATTYPE_SINGLE)
        { // 单聊
          // 检查是否是单聊天机器人
            Map<String, EaseUser> robotMap = HxHelper.getInstance().getRobotList();
            // The chat counts as a robot chat only if a robot list exists and holds the peer; the
            // flag later adds em_robot_message to each outgoing message.
            if(robotMap != null && robotMap.containsKey(toChatUsername))
            {
                isRobotChat = true;
            }
        }
        else
        { // 群聊，加载群的成员
            // The request only starts here and setUpView carries on without waiting, so member
            // names and avatars are saved whenever the response arrives; the app group id, not the
            // IM id, identifies the group.
            HttpApi.fetchImGroupMembers(tutorGroupId,
                    new ResponseListener<ImGroupMembersListReq.ImGroupMembersListRes>()
                    {
                        @Override
                        public void onSuccess(ImGroupMembersListReq.ImGroupMembersListRes res)
                        {
                            // An unsuccessful result, like onError, leaves the contact cache
                            // unchanged.
                            if(res.isSuccess())
                            {

                                List<ImGroupMembersListReq.ImGroupMember> data = res.getData();
                                for(int i = 0; i < data.size(); i++)
                                {
                                    ImGroupMembersListReq.ImGroupMember member = data.get(i);

                                    // The signed-in IM account is skipped here; its own profile is
                                    // set at the end of setUpView.
                                    if(member.getIm_user_name().equals(SpApi.getImUserName()))
                                    {
                                        // 不需要加载自己
                                        continue;
                                    }

                                    // A cached user is updated in place; a new EaseUser keyed by
                                    // the IM name is made only when none is cached.
                                    EaseUser user = HxHelper.getInstance().getUserInfo(member.getIm_user_name());

                                    if(user == null)
                                    {
                                        user = new EaseUser(member.getIm_user_name());
                                    }

                                    // The server's photo path is appended directly after the fixed
                                    // site root, so a path avatars/7.jpg ends up right after the
                                    // root's trailing slash.
                                    user.setAvatar("http://tutor.example/" + member.getUser_photo());
                                    user.setNick(member.getUser_name());

                                    // 存入到hxhelper中
                                    HxHelper.getInstance().saveContact(user);

                                }

                            }
                        }

                        @Override
                        public void onError(String msg)
                        {
                        }
                    });
        }

        // The base setup runs after the arguments are read; inputMenu and titleBar are used only
        // after it.
        super.setUpView();
        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu())
                .addEmojiconGroup(EmojiconExampleGroupData.getData());

        titleBar.setRightImageResource(R.drawable.ease_mm_title_remove);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The left button takes the same onBackPressed path as the activity's Back key.
                onBackPressed();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 单聊
                if(chatType == EaseConstant.CHATTYPE_SINGLE)
                {
                    // 单聊显示弹出窗口
                    showSinglePopupWindow();
                }
                else
                {
                    // 群聊显示弹出窗口
                    showGroupPopupWindow();
                }
            }
        });

        // 标题
        if(!TextUtils.isEmpty(titleName))
        {
            titleBar.setTitle(titleName);
        }
        else
        {
            // 如果没有传入标题名称，则显示环信的账号
            titleBar.setTitle(toChatUsername);
        }


        // The signed-in account's profile is filled from stored values so its own messages show
        // this name and photo; getUser must return non-null here.
        EaseUser easeUser = EaseUI.getInstance().getUserProfileProvider().getUser(SpApi.getImUserName());

        easeUser.setAvatar("http://tutor.example/" + SpApi.getStudentUserPhoto());
        easeUser.setNick(SpApi.getStudentName());

    }

    /**
     * Each time it opens, the first item clears the local history of this conversation and
     * refreshes the list, and the second opens group info for a result.
     */
    private void showGroupPopupWindow()
    {
        if(groupPopupWindow == null)
        {
            groupPopupWindow = new GroupPopuWindow(getActivity());
        }

        groupPopupWindow.setFirstClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                EMChatManager.getInstance().clearConversation(toChatUsername);
                messageList.refresh();
            }
        });

        groupPopupWindow.setSecondClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // When the group info screen returns RESULT_OK, onActivityResult finishes the
                // whole chat activity.
                startActivityForResult(ImGroupInfoActivity.newIntent(getActivity(), titleName, toChatUsername, tutorGroupId),
                        REQUEST_CODE_GROUP_DETAIL);
            }
        });

        // The popup drops down under the right title button.
        groupPopupWindow.showAsDropDown(titleBar.getRightLayout());

    }

    private void showSinglePopupWindow()
    {
        if(singlePopupWindow == null)
        {
            singlePopupWindow = new SinglePopuWindow(getActivity());
        }

        singlePopupWindow.setOnMenuListener(new SinglePopuWindow.OnMenuListener()
        {
            @Override
            public void onFirstItemClick()
            {
                // Only the local conversation is cleared; the list is refreshed right after so the
                // removed messages disappear from view.
                EMChatManager.getInstance().clearConversation(toChatUsername);
                messageList.refresh();
            }

            @Override
            public void onFollowClick()
            {
                // The follow toggle runs a server call; the popup is not updated until it is
                // opened again.
                toggleFocus();
            }

            @Override
            public void onThirdItemClick()
            {

            }
        });

        // The follow state is pushed on every opening, so after a toggle the next opening shows
        // the flipped state.
        singlePopupWindow.setFollowState(focusStatus);

        singlePopupWindow.showAsDropDown(titleBar.getRightLayout());

    }

    /**
     * Shows a loading dialog and posts a follow request for the signed-in user and the student_id
     * argument. The dialog is hidden on both success and error.
     */
    private void toggleFocus()
    {
        ((BaseActivity)getActivity()).showLoading("正在提交...");

        String user_id = String.valueOf(SpApi.getUserId());

        // Null when the launching intent carried no student_id.
        String student_id = getArguments().getString("student_id");

        String action = "1".equals("2")?"1" : "2";

        HttpApi.focusUser(user_id, student_id, action, new ResponseListener<FocusRes>()
        {
            @Override
            public void onSuccess(FocusRes res)
            {

                ((BaseActivity)getActivity()).hideLoading();

                // Both the success flag and a data value of ok are required; only then does local
                // state change, so any other response keeps the old state and shows the server's
                // description.
                if (res.isSuccess() && "ok".equals(res.getData()))
                {
                    // Flips the state: 1 becomes 0, and any other value, including 0, becomes 1.
                    focusStatus = focusStatus == 1 ? 0 : 1;

                    if(focusStatus == 1)
                    {
                        ((BaseActivity)getActivity()).showToast("关注成功");
                    }
                    else
                    {
                        ((BaseActivity)getActivity()).showToast("取消关注");
                    }


                }
                else
                {
                    ((BaseActivity)getActivity()).showToast(res.getResult_desc());
                }
            }

            // An error only hides the dialog; no message is shown and the follow state stays as it
            // was.
            @Override
            public void onError(String msg)
            {
                ((BaseActivity)getActivity()).hideLoading();
            }
        });
    }

    @Override
    protected void registerExtendMenuItem()
    {
        // Only delegates, so the extend menu holds whatever the base registers.
        super.registerExtendMenuItem();
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view)
    {
        switch(itemId)
        {
            // The file item opens the system picker, whose result comes back under
            // REQUEST_CODE_SELECT_FILE.
            case ITEM_FILE:
                pickFile();
                break;
            case ITEM_VOICE_CALL:
                openCamera();
                break;
            case ITEM_VIDEO_CALL:
                openLocation();
                break;
            default:
                break;
        }

        //不覆盖已有的点击事件
        return false;
    }

    /**
     * Only checks that a group chat's group is known locally and shows a toast if it is not;
     * single chats and chat rooms do nothing here.
     */
    @Override
    public void onEnterToChatDetails()
    {
        // 群聊
        if(chatType == EaseConstant.CHATTYPE_GROUP)
        {
            EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
            if(group == null)
            {
                TeacherApplication.showToast("找不到这个群");
                return;
            }
        }
        // 聊天室
        else if(chatType == EaseConstant.CHATTYPE_CHATROOM)
        {
        }

    }

    @Override
    public void onAvatarClick(String username)
    {
        //头像点击事件
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message)
    {
        //消息框点击事件，如需覆盖，return true

        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message)
    {
        //消息框长按

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * super runs first for every result; the switch acts only on RESULT_OK, so a cancelled pick or
     * detail screen does nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            switch(requestCode)
            {

                case REQUEST_CODE_SELECT_VIDEO:
                    if(data != null)
                    {
                        // The returned intent supplies the video length under dur and the file
                        // under path; a missing length is sent as 0.
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The thumbnail goes to the image folder under the name thvideo followed
                        // by the current millisecond count, so each pick gets a new file.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try
                        {
                            FileOutputStream fos = new FileOutputStream(file);
                            // createVideoThumbnail can return null for an unreadable video;
                            // compress then throws, the catch prints the trace, and no video
                            // message is sent.
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            // The message is sent only after the thumbnail is written and the
                            // stream closed, so the thumbnail path points at a complete file.
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                    break;
                case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                    if(data != null)
                    {
                        Uri uri = data.getData();
                        if(uri != null)
                        {
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case REQUEST_CODE_GROUP_DETAIL: //群组详情返回后关闭聊天页面
                    // Only reached on RESULT_OK, so backing out of group info normally keeps the
                    // chat open.
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both are empty hooks, so menu items routed to them do nothing.
     */
    protected void openCamera()
    {
    }

    protected void openLocation()
    {
    }

    /**
     * open pic folder
     */
    protected void pickFile()
    {
        Intent intent;
        // Below KitKat the picker offers any openable file; from KitKat on it picks from external
        // images in the media store. Either way the choice returns as the data Uri that
        // onActivityResult sends.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        else
        {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    @Override
    public void onEvent(final EMNotifierEvent event)
    {
        switch(event.getEvent())
        {
            // The sender is looked up on the server first. If the lookup fails or returns no
            // entry, the base handling shows the message without the sender's profile.
            case EventNewMessage:  // 接收到新的消息
                // Kept final so the response callbacks can use the same message and event.
                final EMMessage message = (EMMessage) event.getData();
                // 从当前消息的发送者中找出在自己APP内的账号，以展示联系人信息

                HttpApi.findImUser(message.getFrom(), "1",
                        new ResponseListener<ImUserFindReq.ImUserFindRes>()
                        {
                            @Override
                            public void onSuccess(ImUserFindReq.ImUserFindRes res)
                            {
                                if(res.isSuccess())
                                {
                                    // Only a successful lookup with at least one entry updates the
                                    // contact, and only the first entry is used.
                                    if(res.getData() != null && res.getData().size() > 0)
                                    {
                                        EaseUser user = HxHelper.getInstance().getUserInfo(message.getFrom());

                                        if(user == null)
                                        {
                                            user = new EaseUser(message.getFrom());
                                        }

                                        user.setAvatar("http://tutor.example/" + res.getData().get(0).getUser_photo());
                                        user.setNick(res.getData().get(0).getUser_name());

                                        HxHelper.getInstance().saveContact(user);

                                        // make sure attach to correct chat window
                                        if((message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom ? message.getTo() : message.getFrom())
                                                .equals(toChatUsername))
                                        {
                                            // A message for the open conversation refreshes the
                                            // list to its last row and only vibrates or plays a
                                            // tone; messages for other conversations get a
                                            // new-message notification instead.
                                            messageList.refreshSelectLast();
                                            EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
                                        }
                                        else
                                        {
                                            EaseUI.getInstance().getNotifier().onNewMsg(message);
                                        }
                                        // Returning skips the base handler, because the refresh or
                                        // notification above has already been done.
                                        return;
                                    }
                                }
                                ChatFragment.super.onEvent(event);
                            }

                            @Override
                            public void onError(String msg)
                            {
                                ChatFragment.super.onEvent(event);
                            }
                        });

                break;
            default:
                // Every other event goes straight to the base handling, without waiting for a
                // server call.
                super.onEvent(event);
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message)
    {
        if(isRobotChat)
        { // 设置消息extension
            message.setAttribute("em_robot_message", isRobotChat);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider()
    {
        // A fresh provider is returned on each call; it keeps no state.
        return new CustomChatRowProvider();
    }

    @Override
    protected void sendTextMessage(String content)
    {
        // Each send override builds the message for toChatUsername and passes it through
        // addUserAttributes before sendMessage; a new send type needs the same wrapping to carry
        // the profile fields.
        sendMessage(addUserAttributes(EMMessage.createTxtSendMessage(content, toChatUsername)));
    }

    @Override
    protected void sendBigExpressionMessage(String name, String identityCode)
    {
        EMMessage message = EaseCommonUtils.createExpressionMessage(toChatUsername, name, identityCode);
        sendMessage(addUserAttributes(message));
    }

    @Override
    protected void sendVoiceMessage(String filePath, int length)
    {
        sendMessage(addUserAttributes(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername)));
    }

    @Override
    protected void sendImageMessage(String filePath)
    {
        sendMessage(addUserAttributes(EMMessage.createImageSendMessage(filePath, false, toChatUsername)));
    }

    @Override
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength)
    {
        sendMessage(addUserAttributes(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername)));
    }

    @Override
    protected void sendFileMessage(String filePath)
    {
        sendMessage(addUserAttributes(EMMessage.createFileSendMessage(filePath, toChatUsername)));
    }

    @Override
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress)
    {
        sendMessage(addUserAttributes(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername)));
    }

    /**
     * Adds the stored nickname, avatar and id plus the current focusStatus. The id becomes a
     * string through concatenation with an empty string, while the follow status is sent as an
     * int. Receivers see the follow state at send time, so a toggle affects only later messages.
     */
    private EMMessage addUserAttributes(EMMessage message)
    {
        message.setAttribute("jx_nick_name", SpApi.getStudentName()); // 昵称
        message.setAttribute("jx_avatar", "http://tutor.example/" + SpApi.getStudentUserPhoto()); // 头像
        message.setAttribute("jx_user_id", "" + SpApi.getStudentId()); // 用户ID
        message.setAttribute("jx_is_focuse", focusStatus); // 关注状态
        return message;
    }

    /**
     * 自定义消息的展示效果
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider
    {
        @Override
        public int getCustomChatRowTypeCount()
        {
            //这里传实际自定义消息的个数
            return 4;
        }

        @Override
        public int getCustomChatRowType(EMMessage message)
        {
            // The TXT branch is empty, so every message, text or not, gets type 0.
            if(message.getType() == EMMessage.Type.TXT)
            {
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter)
        {
            // The TXT branch is empty, so null is returned for every message.
            if(message.getType() == EMMessage.Type.TXT)
            {
            }
            return null;
        }

    }

}
