/*
 * Holds one banner record as plain fields with getters and setters. It is Serializable so
 * BannerWebActivity can pass it as an Intent extra and read its id, url and content there.
 */
package com.daldanor.tutor.teacher.module.main;

import java.io.Serializable;

public class BannerInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class; changing it breaks reading data written with the old value.
     */
    private static final long serialVersionUID = -836789355661725957L;
    /**
     * Every field stays null or 0 until its setter is called, and no setter validates its input.
     */
    private String banner_imgurl;
    private String banner_name;
    private int banner_order;
    private int banner_place;
    private String content;
    private long create_time;
    /**
     * BannerWebActivity appends this id as banner_id when it loads the detail page.
     */
    private int id;
    private int is_go;
    private int school_id;
    private int status;
    private String url;

    public String getBanner_imgurl() {
        return banner_imgurl;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public int getBanner_order() {
        return banner_order;
    }

    public int getBanner_place() {
        return banner_place;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_go() {
        return is_go;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner_imgurl(String imgurl) {
        this. banner_imgurl = imgurl;
    }

    public void setBanner_name(String name) {
        this.banner_name = name;
    }

    public void setBanner_order(int order) {
        this.banner_order = order;
    }

    public void setBanner_place(int place) {
        this.banner_place = place;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_go(int is_go) {
        this.is_go = is_go;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
