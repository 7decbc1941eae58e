/*
 * Response body for a page of leaves, carried as a list of HasApplicationInfo in data on top of
 * the BaseRes fields, in the order received.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.application.HasApplicationInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 请假列表: one page of leaves with the asked status.
 */
public class LeaveListRes extends BaseRes {

    private List<HasApplicationInfo> data;

    public List<HasApplicationInfo> getData() {
        return data;
    }

    public void setData(List<HasApplicationInfo> data) {
        this.data = data;
    }
}
