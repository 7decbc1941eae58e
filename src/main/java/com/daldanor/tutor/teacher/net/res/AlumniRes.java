/*
 * Parsed reply for one alumni-circle list request. data bundles the unread-message count with a
 * page of AlumniItem posts, so one call feeds both a badge and the list.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.alumni.AlumniItem;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * 校友圈列表: 未读消息数和一页帖子。
 */
public class AlumniRes extends BaseRes {

    private AlumniResData data;

    public AlumniResData getData() {
        return data;
    }

    public void setData(AlumniResData data) {
        this.data = data;
    }

    public static class AlumniResData implements Serializable {

        /**
         * The count of unread messages, sent with every page rather than by a separate call.
         */
        private int unread_count;
        /**
         * The posts of this page only; callers add pages together themselves.
         */
        private List<AlumniItem> circle_list;

        public int getUnread_count() {
            return unread_count;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }

        public List<AlumniItem> getCircle_list() {
            return circle_list;
        }

        public void setCircle_list(List<AlumniItem> circle_list) {
            this.circle_list = circle_list;
        }
    }
}
