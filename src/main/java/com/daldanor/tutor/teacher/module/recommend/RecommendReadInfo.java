/*
 * Holds one recommended-reading item as a serializable bean with a getter and setter for each
 * instance field. It is passed between screens as an intent extra, and the detail screen replaces
 * it with the record from the server. That screen reads its counts, title, content and
 * create_time, and its praise and collect actions rewrite the is_praise, is_collect and count
 * fields in place.
 */
package com.daldanor.tutor.teacher.module.recommend;

import java.io.Serializable;

public class RecommendReadInfo implements Serializable{
    /**
     * Fixed stream version checked when an instance is deserialized, as when the detail screen
     * reads the intent extra back.
     */
    private static final long serialVersionUID = 6400825506815493112L;


    private int browse_count;
    private int collect_count;
    private int collect_id;
    private String content;
    /**
     * Timestamp value that the detail screen converts to a string for DateUtils.formatTimestamp.
     */
    private long create_time;
    private String department;
    private int id;
    /**
     * 0/1 flag; the detail screen shows the collected icon only when it equals 1 and toggles it
     * after a successful collect call.
     */
    private int is_collect;
    /**
     * Same 0/1 convention as is_collect, paired with praise_count, which moves by one with each
     * toggle.
     */
    private int is_praise;
    private int praise_count;
    private int read_status;
    private int school_id;
    private String title;
    private int type;

    public int getBrowse_count() {
        return browse_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int getCollect_id() {
        return collect_id;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDepartment() {
        return department;
    }

    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public int getRead_status() {
        return read_status;
    }

    public int getSchool_id() {
        return school_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
