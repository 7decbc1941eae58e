package com.daldanor.tutor.teacher.module.ease;

import android.content.Context;
import android.content.Intent;

import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信初始化、登录状态、联系人与当前用户资料
 */
public class HxHelper {

    private static HxHelper instance;

    private HxModel model;
    private Map<String, EaseUser> contactList = new HashMap<String, EaseUser>();
    private Map<String, EaseUser> robotList;
    private String currentUserNick;
    private String currentUserAvatar;
    private EaseUser currentUser;

    public static synchronized HxHelper getInstance() {
        if (instance == null) {
            instance = new HxHelper();
        }
        return instance;
    }

    public void init(final Context context) {
        model = new HxModel(context);
        EMChat.getInstance().init(context);
        EaseUI.getInstance().init(context);
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserProfile(username);
            }
        });
        // 账号在其他设备登录或被移除时，回到主界面并带上对应标记
        EMChatManager.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                if (error == EMError.CONNECTION_CONFLICT || error == EMError.USER_REMOVED) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(error == EMError.CONNECTION_CONFLICT ? "conflict" : "account_removed", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    public boolean isLoggedIn() {
        return EMChat.getInstance().isLoggedIn();
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                contactList = new HashMap<String, EaseUser>();
                robotList = null;
                currentUserNick = null;
                currentUserAvatar = null;
                currentUser = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    public HxModel getModel() {
        return model;
    }

    public void setContactList(Map<String, EaseUser> contactList) {
        this.contactList = contactList;
    }

    public EaseUser getUserInfo(String username) {
        return contactList.get(username);
    }

    public void saveContact(EaseUser user) {
        contactList.put(user.getUsername(), user);
    }

    public Map<String, EaseUser> getRobotList() {
        return robotList;
    }

    public void setCurrentUserNick(String nick) {
        currentUserNick = nick;
        currentUser = null;
    }

    public void setCurrentUserAvatar(String avatar) {
        currentUserAvatar = avatar;
        currentUser = null;
    }

    /**
     * 当前用户总有资料（同一个对象，直到昵称、头像重设）；其他用户取联系人中的，没有时按用户名新建
     */
    private EaseUser getUserProfile(String username) {
        if (username != null && username.equals(EMChatManager.getInstance().getCurrentUser())) {
            if (currentUser == null || !username.equals(currentUser.getUsername())) {
                currentUser = new EaseUser(username);
                currentUser.setNick(currentUserNick);
                currentUser.setAvatar(currentUserAvatar);
            }
            return currentUser;
        }
        EaseUser user = contactList.get(username);
        return user != null ? user : new EaseUser(username);
    }
}
