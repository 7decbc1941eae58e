/*
 * Response body for the badge counters, one CountInfo under data holding four separate int counts.
 * Each count stands alone; nothing here sums them or keeps them consistent with each other.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;

/**
 * Unread counts for the home grid badges.
 */
public class NotifycationCountRes extends BaseRes {

    private CountInfo data;

    public CountInfo getData() {
        return data;
    }

    public void setData(CountInfo data) {
        this.data = data;
    }

    /**
     * Serializable so the counts can be passed through an Intent extra or Bundle. Every field is
     * an int, so a count missing from the answer reads 0, the same as no unread items, and a badge
     * showing 0 cannot tell the two apart.
     */
    public static class CountInfo implements Serializable {
        private int unread_count;
        private int notice_count;
        private int evaluate_count;
        private int tuijian_count;

        public int getUnread_count() {
            return unread_count;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }

        public int getNotice_count() {
            return notice_count;
        }

        public void setNotice_count(int notice_count) {
            this.notice_count = notice_count;
        }

        public int getEvaluate_count() {
            return evaluate_count;
        }

        public void setEvaluate_count(int evaluate_count) {
            this.evaluate_count = evaluate_count;
        }

        public int getTuijian_count() {
            return tuijian_count;
        }

        public void setTuijian_count(int tuijian_count) {
            this.tuijian_count = tuijian_count;
        }
    }
}
