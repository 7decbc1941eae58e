/*
 * Holds one account's profile as plain mutable fields with no behaviour beyond storage. Every
 * field has a matching getter and setter that read or write it directly, with no validation,
 * conversion or defaults beyond Java's own. It implements Serializable so whole instances can be
 * written out and read back as Java objects, and the fixed serialVersionUID keeps that stream form
 * readable while the field set stays compatible.
 */
package com.daldanor.tutor.teacher.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Pinned explicitly so deserialization does not depend on a computed class hash; changing it
     * makes previously serialized instances fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 7769607888651618572L;
    /**
     * Stored as a raw long with no unit or time zone attached by this class; an instance whose
     * setter never ran reports 0.
     */
    private long create_time;
    private int subject_id;
    private String role;
    private int id;
    private String tech_class_id;
    private String techer_photo;
    private String subject_name;
    private String im_user_name;
    private String grade_type;
    private String techer_name;
    private String department;
    /**
     * A bare int with no range check; like grade_id, school_id, subject_id and id, it reads 0
     * until set, so a stored 0 cannot be told apart from a missing value.
     */
    private int sex;
    private int grade_id;
    private String grade_name;
    private String account;
    private String personal_sign;
    private String manage_class_id;
    private String tech_class;
    private String manage_class;
    private int school_id;


    /**
     * Getters hand back the stored value itself; String fields stay null until their setter runs,
     * so callers must be ready for null.
     */
    public String getAccount() {
        return account;
    }


    public long getCreate_time() {
        return create_time;
    }


    public String getDepartment() {
        return department;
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


    public String getIm_user_name() {
        return im_user_name;
    }


    public String getManage_class() {
        return manage_class;
    }


    public String getManage_class_id() {
        return manage_class_id;
    }


    public String getPersonal_sign() {
        return personal_sign;
    }


    public String getRole() {
        return role;
    }


    public int getSchool_id() {
        return school_id;
    }


    public int getSex() {
        return sex;
    }


    public int getSubject_id() {
        return subject_id;
    }


    public String getSubject_name() {
        return subject_name;
    }


    public String getTech_class() {
        return tech_class;
    }


    public String getTech_class_id() {
        return tech_class_id;
    }


    public String getTecher_name() {
        return techer_name;
    }


    public String getTecher_photo() {
        return techer_photo;
    }


    /**
     * Setters overwrite their one field unconditionally, accepting null strings and any int or
     * long, and touch no other field.
     */
    public void setAccount(String account) {
        this.account = account;
    }


    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }


    public void setDepartment(String department) {
        this.department = department;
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


    public void setIm_user_name(String im_user_name) {
        this.im_user_name = im_user_name;
    }


    public void setManage_class(String manage_class) {
        this.manage_class = manage_class;
    }


    public void setManage_class_id(String manage_class_id) {
        this.manage_class_id = manage_class_id;
    }


    public void setPersonal_sign(String personal_sign) {
        this.personal_sign = personal_sign;
    }


    public void setRole(String role) {
        this.role = role;
    }


    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }


    public void setSex(int sex) {
        this.sex = sex;
    }


    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }


    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }


    public void setTech_class(String tech_class) {
        this.tech_class = tech_class;
    }


    public void setTech_class_id(String tech_class_id) {
        this.tech_class_id = tech_class_id;
    }


    public void setTecher_name(String techer_name) {
        this.techer_name = techer_name;
    }


    public void setTecher_photo(String techer_photo) {
        this.techer_photo = techer_photo;
    }
}
