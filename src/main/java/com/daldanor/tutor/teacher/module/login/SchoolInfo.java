/*
 * Describes one school with its province, city, name, photo, introduction and creation time,
 * through plain getters and setters. It is Serializable so it can travel whole as an intent extra,
 * as ForgetPasswordActivity.createIntent does. Its id is what the login and SMS code requests
 * send.
 */
package com.daldanor.tutor.teacher.module.login;

import java.io.Serializable;

public class SchoolInfo implements Serializable {
    /**
     * Set explicitly so Java serialization checks against this value instead of one computed from
     * the class's shape; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 2840795642484362397L;
    private int city_id;

    private String city_name;

    private long create_time;

    /**
     * Zero until set; login and the SMS request send it as text, and LoginActivity passes -1
     * instead when no school object exists.
     */
    private int id;

    private String introduction;

    private int provice_id;

    private String provice_name;

    private String school_name;
    private String school_photo;

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getProvice_id() {
        return provice_id;
    }

    public String getProvice_name() {
        return provice_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSchool_photo() {
        return school_photo;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setProvice_id(int provice_id) {
        this.provice_id = provice_id;
    }

    public void setProvice_name(String provice_name) {
        this.provice_name = provice_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSchool_photo(String school_photo) {
        this.school_photo = school_photo;
    }
}
