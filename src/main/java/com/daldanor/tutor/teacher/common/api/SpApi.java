/*
 * Stores and reads the signed-in parent's profile and one linked child's profile in the app's
 * shared preferences, plus a splash URL. saveUserInfo writes everything through one editor and
 * commits once, and the getters read single keys back with fixed defaults. clearUserInfo
 * overwrites the same keys with those defaults rather than removing them. A getter's key must
 * match the written key exactly, spelling included, or the default comes back. Saving also pushes
 * the child's name and photo into the chat helper as the current user's nickname and avatar.
 */
package com.daldanor.tutor.teacher.common.api;

import android.content.SharedPreferences;

import com.easemob.easeui.domain.EaseUser;
import com.daldanor.tutor.teacher.model.ChildInfo;
import com.daldanor.tutor.teacher.model.ParentUserInfo;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.util.SharePreUtils;

import java.util.List;

public class SpApi
{


    /**
     * commit writes synchronously. clearUserInfo does not touch this key, so the splash URL
     * survives clearing the user info.
     */
    public static void setSplashUrl(String url)
    {
        SharePreUtils.getEditor().putString("splash_url", url).commit();
    }

    /**
     * Returns an empty string when nothing has been saved yet.
     */
    public static String getSplashUrl()
    {
        return SharePreUtils.getPreferences().getString("splash_url", "");
    }

    public static String getAccount()
    {

        return SharePreUtils.getPreferences().getString("account", "");
    }

    /**
     * -1 means no user has been saved or the info was cleared.
     */
    public static int getUserId()
    {
        return SharePreUtils.getPreferences().getInt("user_id", -1);
    }
    public static String getParentName()
    {
        return SharePreUtils.getPreferences().getString("parent_name", "");
    }
    public static int getStudentSchoolId()
    {
        return SharePreUtils.getPreferences().getInt("student_school_id", -1);
    }
    /**
     * Defaults to 1, the same value clearUserInfo writes, so a cleared profile and a never-set
     * profile read alike.
     */
    public static int getSex()
    {
        return SharePreUtils.getPreferences().getInt("sex", 1);
    }
    public static String getImUserName()
    {
        return SharePreUtils.getPreferences().getString("im_user_name", "");
    }
    /**
     * Reads the stuent_ key written by saveUserInfo, so the spelling must stay identical on both
     * sides.
     */
    public static String getGradeName()
    {
        return SharePreUtils.getPreferences().getString("stuent_grade_name", "");
    }
    public static String getClassName()
    {
        return SharePreUtils.getPreferences().getString("stuent_class_name", "");
    }
    public static String getStudentName()
    {
        return SharePreUtils.getPreferences().getString("student_name", "");
    }

    public static String getStudentUserPhoto()
    {
        return SharePreUtils.getPreferences().getString("student_user_photo", "");
    }
    public static String getStudentNo()
    {
        return SharePreUtils.getPreferences().getString("student_student_no", "");
    }
    public static int getStudentSex()
    {
        return SharePreUtils.getPreferences().getInt("student_sex", 1);
    }
    /**
     * -1 when no child with status 1 was ever stored.
     */
    public static int getStudentId()
    {
        return SharePreUtils.getPreferences().getInt("student_id", -1);
    }
    public static String getComboStatus()
    {
        return SharePreUtils.getPreferences().getString("combo_status", "");
    }

    public static String getStudentPersonalSign()
    {
        return SharePreUtils.getPreferences().getString("student_personal_sign", "");
    }

    /**
     * All puts go to a single editor and take effect together at the final commit, so a failure
     * before that point leaves the stored values as they were.
     */
    public static void saveUserInfo(ParentUserInfo userInfo)
    {
        SharedPreferences.Editor editor = SharePreUtils.getEditor();
        editor.putInt("user_id", userInfo.getId());
        editor.putString("account", userInfo.getAccount());
        editor.putString("parent_photo", userInfo.getParent_photo());
        editor.putString("parent_name", userInfo.getParent_name());
        editor.putLong("create_time", userInfo.getCreate_time());
        editor.putString("im_user_name", userInfo.getIm_user_name());

        editor.putString("personal_sign", userInfo.getPersonal_sign());
        editor.putInt("sex", userInfo.getSex());
        editor.putString("mobile_type", userInfo.getMobile_type());
        editor.putString("combo_status", userInfo.getCombo_status());
        editor.putString("student_no", userInfo.getStudent_no());
        editor.putInt("is_handler", userInfo.getIs_handle());

        List<ChildInfo> studentInfoList = userInfo.getStudent_info_list();

        // Only the first child with a normal relation status is stored
        for (int i = 0; i < studentInfoList.size(); i++)
        {
            ChildInfo childInfo = studentInfoList.get(i);
            // Example: for a list whose statuses are 0, 1, 1, only the second entry is written.
            if (childInfo.getStudent_and_parent_status() != 1) continue;

            editor.putInt("student_school_id", childInfo.getSchool_id());
            editor.putInt("student_id", childInfo.getId());
            editor.putString("student_unique_no", childInfo.getUnique_no());
            editor.putString("student_student_no", childInfo.getStudent_no());
            editor.putString("student_user_photo", childInfo.getUser_photo());
            editor.putString("student_name", childInfo.getStudent_name());
            editor.putInt("student_grade_id", childInfo.getGrade_id());
            editor.putString("stuent_grade_name", childInfo.getGrade_name());
            editor.putString("stuent_grade_type", childInfo.getGrade_type());
            editor.putInt("stuent_class_id", childInfo.getClass_id());
            editor.putString("stuent_class_name", childInfo.getClass_name());
            editor.putInt("student_sex", childInfo.getSex());
            editor.putString("stuent_consume_no", childInfo.getConsume_no());
            editor.putString("stuent_access_no", childInfo.getAccess_no());
            editor.putString("stuent_belong_area", childInfo.getBelong_area());
            editor.putInt("student_and_parent_id", childInfo.getStudent_and_parent_id());
            editor.putInt("student_and_parent_status", childInfo.getStudent_and_parent_status());
            editor.putInt("stuent_is_login", childInfo.getIs_login());
            editor.putLong("stuent_create_time", childInfo.getCreate_time());
            editor.putString("student_personal_sign", childInfo.getPersonal_sign());

            // Updates the cached chat profile for the parent's IM user name, if one exists, so it
            // shows the child's name and an avatar built from a fixed host prefix plus the child's
            // photo path.
            EaseUser easeUser = HxHelper.getInstance().getUserInfo(userInfo.getIm_user_name());
            if(easeUser != null){
                easeUser.setNick(childInfo.getStudent_name());
                easeUser.setAvatar("http://school.example/" + childInfo.getUser_photo());
            }

            // Sets the same nickname and avatar for the current chat user, whether or not a cached
            // profile was found.
            HxHelper.getInstance().setCurrentUserNick(childInfo.getStudent_name());
            HxHelper.getInstance().setCurrentUserAvatar("http://school.example/" + childInfo.getUser_photo());
            // If no child has status 1, the loop ends without writing, and the student keys keep
            // whatever values were stored before.
            break;
        }
        editor.commit();
    }

    /**
     * Writes values that match the getters' defaults: -1 for ids, 1 for sex and empty strings.
     * Every getter then returns what it would if nothing had been saved, and splash_url is left as
     * it is.
     */
    public static void clearUserInfo()
    {
        SharedPreferences.Editor editor =SharePreUtils.getEditor();
        editor.putInt("user_id", -1);
        editor.putString("account", "");
        editor.putString("parent_photo", "");
        editor.putString("parent_name", "");
        editor.putLong("create_time", -1);
        editor.putString("im_user_name", "");

        editor.putString("personal_sign", "");
        editor.putInt("student_school_id", -1);
        editor.putInt("sex", 1);
        editor.putString("mobile_type", "");
        editor.putString("combo_status", "");
        editor.putString("student_no", "");
        editor.putInt("is_handler", -1);

        editor.putInt("student_school_id", -1);
        editor.putInt("student_id", -1);
        editor.putString("student_unique_no", "");
        editor.putString("student_student_no", "");
        editor.putString("student_user_photo", "");
        editor.putString("student_name", "");
        editor.putInt("student_grade_id", -1);
        editor.putString("stuent_grade_name", "");
        editor.putString("stuent_grade_type", "");
        editor.putInt("stuent_class_id", -1);
        editor.putString("stuent_class_name", "");
        editor.putInt("student_sex", 1);
        editor.putString("stuent_consume_no", "");
        editor.putString("stuent_access_no", "");
        editor.putString("stuent_belong_area", "");
        editor.putInt("student_and_parent_id", -1);
        editor.putInt("student_and_parent_status", 0);
        editor.putInt("stuent_is_login", 0);
        editor.putLong("stuent_create_time", 0);
        editor.putString("student_personal_sign", "");
        editor.commit();
    }
}
