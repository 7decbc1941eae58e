/*
 * Response body for a school's leave types, carried as a list of the ApplicationType entries that
 * ApplicationTypeAdapter defines and displays.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.application.ApplicationTypeAdapter;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 请假类型: the leave types of a school.
 */
public class LeaveTypeRes extends BaseRes {

    private List<ApplicationTypeAdapter.ApplicationType> data;

    public List<ApplicationTypeAdapter.ApplicationType> getData() {
        return data;
    }

    public void setData(List<ApplicationTypeAdapter.ApplicationType> data) {
        this.data = data;
    }
}
