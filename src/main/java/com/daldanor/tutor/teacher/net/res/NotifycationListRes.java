/*
 * Response body for a page of notifications, carried as a list of NotifycationInfo in data on top
 * of BaseRes, in the order received.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.model.NotifycationInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * One page of the user's notifications.
 */
public class NotifycationListRes extends BaseRes {

    private List<NotifycationInfo> data;

    public List<NotifycationInfo> getData() {
        return data;
    }

    public void setData(List<NotifycationInfo> data) {
        this.data = data;
    }
}
