/*
 * Holds one announcement as a Serializable bean, so a whole instance can travel as an Intent extra
 * from the list to the detail screen. Fields keep the server's snake_case names and are only read
 * back, except is_collect, which the detail screen flips after a collect call.
 */
package com.daldanor.tutor.teacher.module.school;

import java.io.Serializable;

/**
 * One school announcement (a notice of type 1). collect_id is the user's collect record when it
 * comes from the collection list; is_collect is 1 when the user has collected it.
 */
public class AnnouncementInfo implements Serializable {

    private int id;
    private String title;
    private String content;
    private long create_time;
    private int collect_id;
    private int is_collect;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getCollect_id() {
        return collect_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    /**
     * The only setter, so is_collect is the one field that changes after parsing.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
