/*
 * Response body for the user's own alumni posts, carried as a list of AlumniItem in data on top of
 * the BaseRes fields.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.alumni.AlumniItem;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 我的校友圈: 一页自己发布的帖子。
 */
public class MineAlumniRes extends BaseRes {

    private List<AlumniItem> data;

    public List<AlumniItem> getData() {
        return data;
    }

    public void setData(List<AlumniItem> data) {
        this.data = data;
    }
}
