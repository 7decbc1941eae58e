package com.daldanor.tutor.teacher.module.ease;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 环信消息提醒设置（声音、振动），保存在偏好设置中
 */
public class HxModel {

    private final SharedPreferences preferences;

    public HxModel(Context context) {
        preferences = context.getSharedPreferences("hx_model", Context.MODE_PRIVATE);
    }

    public boolean isSoundNotice() {
        return preferences.getBoolean("sound_notice", true);
    }

    public void setSoundNotice(boolean soundNotice) {
        preferences.edit().putBoolean("sound_notice", soundNotice).commit();
    }

    public boolean isVibrateNotice() {
        return preferences.getBoolean("vibrate_notice", true);
    }

    public void setVibrateNotice(boolean vibrateNotice) {
        preferences.edit().putBoolean("vibrate_notice", vibrateNotice).commit();
    }
}
