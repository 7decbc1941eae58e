package com.daldanor.tutor.teacher.module.ease.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 好友/群邀请消息的本地保存，按发起人的用户名
 */
public class InviteMessgeDao {

    private final SharedPreferences preferences;

    public InviteMessgeDao(Context context) {
        preferences = context.getSharedPreferences("ease_invite_messages", Context.MODE_PRIVATE);
    }

    public void deleteMessage(String username) {
        preferences.edit().remove(username).commit();
    }
}
