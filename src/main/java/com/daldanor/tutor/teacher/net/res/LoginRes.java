/*
 * Response body for the teacher login, carrying the profile as a UserInfo in data on top of
 * BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * Answer to the teacher login: the teacher's profile.
 */
public class LoginRes extends BaseRes {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
