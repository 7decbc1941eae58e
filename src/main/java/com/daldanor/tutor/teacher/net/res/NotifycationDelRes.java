/*
 * Response body for deleting a notification, with the server's string result in data on top of
 * BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * Answer to deleting a notification: data is "ok" when done.
 */
public class NotifycationDelRes extends BaseRes {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
