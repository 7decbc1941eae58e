/*
 * Response body for a single school announcement, carried as one AnnouncementInfo in data, the
 * same type the collected announcement list uses.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.school.AnnouncementInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * One announcement with this user's collect state; the server marks it read when it answers.
 */
public class SchoolAnnouncementDetailRes extends BaseRes {

    private AnnouncementInfo data;

    public AnnouncementInfo getData() {
        return data;
    }

    public void setData(AnnouncementInfo data) {
        this.data = data;
    }
}
