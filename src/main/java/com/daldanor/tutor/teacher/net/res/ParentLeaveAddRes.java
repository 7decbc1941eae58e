/*
 * Response body for a student leave application, with the server's string result in data on top of
 * BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * Answer to applying for a student leave: data is "ok" when done.
 */
public class ParentLeaveAddRes extends BaseRes {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
