/*
 * Parsed list of the teacher's class groups. Each ClassInfo carries the id, name and head count;
 * its students are attached separately later.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 班群列表: the teacher's class groups.
 */
public class ClassGroupRes extends BaseRes {

    private List<ClassInfo> data;

    public List<ClassInfo> getData() {
        return data;
    }

    public void setData(List<ClassInfo> data) {
        this.data = data;
    }
}
