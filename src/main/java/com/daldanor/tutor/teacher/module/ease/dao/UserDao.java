package com.daldanor.tutor.teacher.module.ease.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.easeui.domain.EaseUser;

import java.util.List;

/**
 * 联系人的本地保存：用户名 -> 昵称、头像
 */
public class UserDao {

    private final SharedPreferences preferences;

    public UserDao(Context context) {
        preferences = context.getSharedPreferences("ease_contacts", Context.MODE_PRIVATE);
    }

    public void saveContactList(List<EaseUser> contactList) {
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (EaseUser user : contactList) {
            editor.putString(user.getUsername() + ".nick", user.getNick());
            editor.putString(user.getUsername() + ".avatar", user.getAvatar());
        }
        editor.commit();
    }
}
