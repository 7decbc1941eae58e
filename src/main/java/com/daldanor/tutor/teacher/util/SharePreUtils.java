/*
 * Gives access to the private "sh_config" preferences file through the application instance.
 */
package com.daldanor.tutor.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldanor.tutor.teacher.base.TeacherApplication;

public class SharePreUtils {
    public static SharedPreferences getPreferences(){
        return TeacherApplication.getInstance().getSharedPreferences("sh_config",Context.MODE_PRIVATE);
    }
    public static SharedPreferences.Editor getEditor(){
        // Each call returns a new Editor, and its edits take effect only after apply or commit is
        // called on it.
        return  getPreferences().edit();
    }

}
