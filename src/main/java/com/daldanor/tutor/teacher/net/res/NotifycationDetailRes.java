/*
 * Response body for a single notification, carried as one NotifycationInfo in data on top of
 * BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.model.NotifycationInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * One notification; the server marks it read when it answers.
 */
public class NotifycationDetailRes extends BaseRes {

    private NotifycationInfo data;

    public NotifycationInfo getData() {
        return data;
    }

    public void setData(NotifycationInfo data) {
        this.data = data;
    }
}
