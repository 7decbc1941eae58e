/*
 * Response body for the teacher detail request, carrying the profile as the same UserInfo type
 * that the login answer uses.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * Answer to the teacher detail request: the teacher's profile.
 */
public class PersonalDetailRes extends BaseRes {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
