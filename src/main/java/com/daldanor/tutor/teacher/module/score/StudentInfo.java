/*
 * Serializable record of a student with plain getters and setters and no logic or validation: each
 * setter stores its argument and each getter returns it. ComContactsFragment's item listener
 * delivers this type, and ScoreInquiryActivity receives it on a tap without reading any of its
 * fields.
 */
package com.daldanor.tutor.teacher.module.score;

import java.io.Serializable;

public class StudentInfo implements Serializable {

    /**
     * Java serialization rejects a stream whose recorded id differs from the class's, so keep this
     * value fixed while the field layout stays compatible.
     */
    private static final long serialVersionUID = -145231861821709626L;

    /**
     * access_no, consume_no, student_no and unique_no are strings, so leading zeros and non-digit
     * characters are kept as given; nothing here checks their format.
     */
    private String access_no;
    private String belong_area;
    /**
     * Numeric ids and flags default to 0 and string fields to null until a setter or
     * deserialization fills them, so 0 cannot be told apart from an unset id.
     */
    private int class_id;
    private String class_name;
    private String consume_no;
    /**
     * A long, so values beyond the int range fit without overflow.
     */
    private long create_time;
    /**
     * The id and name of the class and of the grade are stored separately. Setting one does not
     * update the other, so callers must keep each pair consistent.
     */
    private int grade_id;
    private String grade_name;
    private String grade_type;
    /**
     * Separate from student_no and unique_no; nothing here ties these identifiers together.
     */
    private int id;
    private String im_account;
    /**
     * These three flags are plain ints: their setters accept any value, not only 0 or 1, and no
     * boolean accessor is offered.
     */
    private int is_focus;
    private int is_handle;
    private int is_login;
    private int parent_id;
    private String parent_mobile;
    private int school_id;
    /**
     * An int code with no meaning assigned in this class; any value is accepted.
     */
    private int sex;
    private int student_and_parent_id;
    private int student_and_parent_status;
    private String student_name;
    private String student_no;
    private String unique_no;
    /**
     * A plain string; nothing here loads or checks it.
     */
    private String user_photo;

    public String getAccess_no() {
        return access_no;
    }

    public String getBelong_area() {
        return belong_area;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getConsume_no() {
        return consume_no;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getGrade_type() {
        return grade_type;
    }

    public int getId() {
        return id;
    }

    public String getIm_account() {
        return im_account;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public int getIs_handle() {
        return is_handle;
    }

    public int getIs_login() {
        return is_login;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getParent_mobile() {
        return parent_mobile;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getSex() {
        return sex;
    }

    public int getStudent_and_parent_id() {
        return student_and_parent_id;
    }

    public int getStudent_and_parent_status() {
        return student_and_parent_status;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_no() {
        return student_no;
    }

    public String getUnique_no() {
        return unique_no;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setAccess_no(String access_no) {
        this.access_no = access_no;
    }

    public void setBelong_area(String belong_area) {
        this.belong_area = belong_area;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setConsume_no(String consume_no) {
        this.consume_no = consume_no;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setGrade_type(String grade_type) {
        this.grade_type = grade_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public void setIs_handle(int is_handle) {
        this.is_handle = is_handle;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_mobile(String parent_mobile) {
        this.parent_mobile = parent_mobile;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStudent_and_parent_id(int student_and_parent_id) {
        this.student_and_parent_id = student_and_parent_id;
    }

    public void setStudent_and_parent_status(int student_and_parent_status) {
        this.student_and_parent_status = student_and_parent_status;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public void setUnique_no(String unique_no) {
        this.unique_no = unique_no;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }
}
