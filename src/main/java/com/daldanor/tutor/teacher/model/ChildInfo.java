package com.daldanor.tutor.teacher.model;

import java.io.Serializable;

/**
 * Serializable holder for one child's record. The fixed serialVersionUID keeps older serialized
 * forms readable only while field names and types stay compatible. Renaming a field drops its
 * value on read, and changing a type fails. No setter validates input: strings may be null, and
 * unset ints read 0, so 0 cannot be told apart from a missing value.
 */
public class ChildInfo implements Serializable {

    private static final long serialVersionUID = 8555351194767350709L;

    private String access_no;

    private String belong_area;

    private int class_id;

    private String class_name;

    private String consume_no;

    /**
     * A long, unlike the other numeric fields, so storing it as int would overflow for large
     * values.
     */
    private long create_time;

    private int grade_id;

    private String grade_name;

    private String grade_type;

    private int id;

    private int is_login;

    private String personal_sign;

    private int school_id;

    private int sex;

    private int student_and_parent_id;

    private int student_and_parent_status;

    private String student_name;

    private String student_no;

    private String unique_no;

    private String user_photo;

    /**
     * @return the access_no
     */
    public String getAccess_no() {
        return access_no;
    }

    /**
     * @return the belong_area
     */
    public String getBelong_area() {
        return belong_area;
    }

    /**
     * @return the class_id
     */
    public int getClass_id() {
        return class_id;
    }

    /**
     * @return the class_name
     */
    public String getClass_name() {
        return class_name;
    }

    /**
     * @return the consume_no
     */
    public String getConsume_no() {
        return consume_no;
    }

    /**
     * @return the create_time
     */
    public long getCreate_time() {
        return create_time;
    }

    /**
     * @return the grade_id
     */
    public int getGrade_id() {
        return grade_id;
    }

    /**
     * @return the grade_name
     */
    public String getGrade_name() {
        return grade_name;
    }

    /**
     * @return the grade_type
     */
    public String getGrade_type() {
        return grade_type;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the is_login
     */
    public int getIs_login() {
        return is_login;
    }

    /**
     * @return the personal_sign
     */
    public String getPersonal_sign() {
        return personal_sign;
    }

    /**
     * @return the school_id
     */
    public int getSchool_id() {
        return school_id;
    }

    /**
     * @return the sex
     */
    public int getSex() {
        return sex;
    }

    /**
     * @return the student_and_parent_id
     */
    public int getStudent_and_parent_id() {
        return student_and_parent_id;
    }

    /**
     * @return the student_and_parent_status
     */
    public int getStudent_and_parent_status() {
        return student_and_parent_status;
    }

    /**
     * @return the student_name
     */
    public String getStudent_name() {
        return student_name;
    }

    /**
     * @return the student_no
     */
    public String getStudent_no() {
        return student_no;
    }

    /**
     * @return the unique_no
     */
    public String getUnique_no() {
        return unique_no;
    }

    /**
     * @return the user_photo
     */
    public String getUser_photo() {
        return user_photo;
    }

    /**
     * @param access_no the access_no to set
     */
    public void setAccess_no(String access_no) {
        this.access_no = access_no;
    }

    /**
     * @param belong_area the belong_area to set
     */
    public void setBelong_area(String belong_area) {
        this.belong_area = belong_area;
    }

    /**
     * @param class_id the class_id to set
     */
    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    /**
     * @param class_name the class_name to set
     */
    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * @param consume_no the consume_no to set
     */
    public void setConsume_no(String consume_no) {
        this.consume_no = consume_no;
    }

    /**
     * @param create_time the create_time to set
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * @param grade_id the grade_id to set
     */
    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    /**
     * @param grade_name the grade_name to set
     */
    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    /**
     * @param grade_type the grade_type to set
     */
    public void setGrade_type(String grade_type) {
        this.grade_type = grade_type;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param is_login the is_login to set
     */
    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    /**
     * @param personal_sign the personal_sign to set
     */
    public void setPersonal_sign(String personal_sign) {
        this.personal_sign = personal_sign;
    }

    /**
     * @param school_id the school_id to set
     */
    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * @param student_and_parent_id the student_and_parent_id to set
     */
    public void setStudent_and_parent_id(int student_and_parent_id) {
        this.student_and_parent_id = student_and_parent_id;
    }

    /**
     * @param student_and_parent_status the student_and_parent_status to set
     */
    public void setStudent_and_parent_status(int student_and_parent_status) {
        this.student_and_parent_status = student_and_parent_status;
    }

    /**
     * @param student_name the student_name to set
     */
    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    /**
     * @param student_no the student_no to set
     */
    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    /**
     * @param unique_no the unique_no to set
     */
    public void setUnique_no(String unique_no) {
        this.unique_no = unique_no;
    }

    /**
     * @param user_photo the user_photo to set
     */
    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

}
