/*
 * Parsed page of announcements. SchoolAnnouncementActivity appends data to its list, so one reply
 * is one page.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.school.AnnouncementInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * One page of the school's announcements.
 */
public class AnnouncementRes extends BaseRes {

    private List<AnnouncementInfo> data;

    public List<AnnouncementInfo> getData() {
        return data;
    }

    public void setData(List<AnnouncementInfo> data) {
        this.data = data;
    }
}
