/*
 * Response body for the school list, carried as a list of AreaInfo in data on top of BaseRes, each
 * area holding its schools.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.login.AreaInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * Answer to the school list: the schools grouped by area.
 */
public class SchoolsRes extends BaseRes {

    private List<AreaInfo> data;

    public List<AreaInfo> getData() {
        return data;
    }

    public void setData(List<AreaInfo> data) {
        this.data = data;
    }
}
