/*
 * Models the response of a request that reads a student evaluation: the inherited BaseRes part
 * plus a data payload of type StudentEvaluateRead. The payload and the nested TeacherNewInfo are
 * plain Serializable holders. Their fields are filled only through setters, with no checks,
 * defaults or derived values. Primitive fields start at zero and String and Object fields at null,
 * so a reader cannot tell a zero that was sent from one that was never set. Fields and accessors
 * keep the snake_case spelling, including techer_id and techer_name.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;

/**
 * Adds a single payload field to whatever BaseRes holds; nothing here reads or checks the
 * inherited state.
 */
public class StudentEvaluateReadRes extends BaseRes {

    /**
     * Stays null until setData is called, so callers must check it before reading any evaluation
     * field.
     */
    private StudentEvaluateRead data;


    /**
     * Returns the stored payload reference itself, so changes made through it show up in this
     * response.
     */
    public StudentEvaluateRead getData() {
        return data;
    }

    /**
     * Replaces the payload outright; passing null clears it.
     */
    public void setData(StudentEvaluateRead data) {
        this.data = data;
    }

    /**
     * One evaluation record: the student, class and grade it concerns, the techer_id it carries,
     * its text and type name, a creation time and a read flag. Being Serializable lets it be
     * passed as a whole, for example as an Intent or Bundle extra.
     */
    public static class StudentEvaluateRead implements Serializable{

        /**
         * The ids here are ints, unlike unique_no, which is kept as a String and never parsed.
         */
        private int class_id;
        private String class_name;
        /**
         * A long, so a millisecond count such as 1500000000000 fits; this class does not fix the
         * unit.
         */
        private long create_time;
        private String evaluate_content;
        private String evaluate_type_name;
        private String grade_name;
        private int id;
        /**
         * A raw int flag with no constants defined, so code that compares it must use the numeric
         * values the data carries.
         */
        private int read_status;
        private int student_id;
        private String student_name;
        /**
         * The techer spelling carries into the accessors getTecher_id and setTecher_id, so callers
         * must use that spelling.
         */
        private int techer_id;
        private String unique_no;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        /**
         * Returns 0 when no time was set, which a caller would otherwise read as a real timestamp.
         */
        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getEvaluate_content() {
            return evaluate_content;
        }

        public void setEvaluate_content(String evaluate_content) {
            this.evaluate_content = evaluate_content;
        }

        public String getEvaluate_type_name() {
            return evaluate_type_name;
        }

        public void setEvaluate_type_name(String evaluate_type_name) {
            this.evaluate_type_name = evaluate_type_name;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Reads 0 both when the data said 0 and when the field was never set.
         */
        public int getRead_status() {
            return read_status;
        }

        public void setRead_status(int read_status) {
            this.read_status = read_status;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public int getTecher_id() {
            return techer_id;
        }

        public void setTecher_id(int techer_id) {
            this.techer_id = techer_id;
        }

        public String getUnique_no() {
            return unique_no;
        }

        /**
         * Stored as given; null and empty strings are accepted.
         */
        public void setUnique_no(String unique_no) {
            this.unique_no = unique_no;
        }
    }

    /**
     * A teacher profile holder with the same setter-filled pattern, covering account, grade and
     * subject placement, class assignments, role, and switches kept as ints.
     */
    public static class TeacherNewInfo implements Serializable{

        private String account;
        private long create_time;
        private String department;
        private int grade_group_id;
        private String grade_group_name;
        private int grade_id;
        private String grade_name;
        private String grade_type;
        private int id;
        private String im_user_name;
        /**
         * The is_ fields are ints rather than booleans, so a check must compare numbers; this
         * class does not say which value means on.
         */
        private int is_bei_focus;
        private int is_have_leave;
        private int is_have_teacher_leave;
        private int is_shield;
        private int is_use;
        /**
         * manage_class_id and tech_class_id are Strings, unlike grade_id and subject_id, so any
         * conversion to numbers is left to callers.
         */
        private String manage_class;
        private String manage_class_id;
        private String permission;
        private String personal_sign;
        /**
         * Typed Object, so it holds whatever the filling code supplies; callers must check its
         * runtime type before casting.
         */
        private Object punishment;
        private String registration_id;
        private String role;
        private int role_id;
        private int school_id;
        private int sex;
        private int subject_id;
        private String subject_name;
        private String tech_class;
        private String tech_class_id;
        private String techer_name;
        private String techer_photo;
        /**
         * A long like create_time; neither value is converted or checked here.
         */
        private long use_time;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public int getGrade_group_id() {
            return grade_group_id;
        }

        public void setGrade_group_id(int grade_group_id) {
            this.grade_group_id = grade_group_id;
        }

        public String getGrade_group_name() {
            return grade_group_name;
        }

        public void setGrade_group_name(String grade_group_name) {
            this.grade_group_name = grade_group_name;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public String getGrade_type() {
            return grade_type;
        }

        public void setGrade_type(String grade_type) {
            this.grade_type = grade_type;
        }

        /**
         * Returns 0 when unset, the same as a stored id of 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIm_user_name() {
            return im_user_name;
        }

        public void setIm_user_name(String im_user_name) {
            this.im_user_name = im_user_name;
        }

        public int getIs_bei_focus() {
            return is_bei_focus;
        }

        public void setIs_bei_focus(int is_bei_focus) {
            this.is_bei_focus = is_bei_focus;
        }

        public int getIs_have_leave() {
            return is_have_leave;
        }

        public void setIs_have_leave(int is_have_leave) {
            this.is_have_leave = is_have_leave;
        }

        public int getIs_have_teacher_leave() {
            return is_have_teacher_leave;
        }

        public void setIs_have_teacher_leave(int is_have_teacher_leave) {
            this.is_have_teacher_leave = is_have_teacher_leave;
        }

        public int getIs_shield() {
            return is_shield;
        }

        public void setIs_shield(int is_shield) {
            this.is_shield = is_shield;
        }

        public int getIs_use() {
            return is_use;
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }

        public String getManage_class() {
            return manage_class;
        }

        public void setManage_class(String manage_class) {
            this.manage_class = manage_class;
        }

        public String getManage_class_id() {
            return manage_class_id;
        }

        public void setManage_class_id(String manage_class_id) {
            this.manage_class_id = manage_class_id;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public String getPersonal_sign() {
            return personal_sign;
        }

        public void setPersonal_sign(String personal_sign) {
            this.personal_sign = personal_sign;
        }

        /**
         * Returns the stored object as-is, which may be null.
         */
        public Object getPunishment() {
            return punishment;
        }

        public void setPunishment(Object punishment) {
            this.punishment = punishment;
        }

        public String getRegistration_id() {
            return registration_id;
        }

        public void setRegistration_id(String registration_id) {
            this.registration_id = registration_id;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        /**
         * A raw int; this class does not define what each value means.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }


        public String getTech_class() {
            return tech_class;
        }

        public void setTech_class(String tech_class) {
            this.tech_class = tech_class;
        }

        public String getTech_class_id() {
            return tech_class_id;
        }

        public void setTech_class_id(String tech_class_id) {
            this.tech_class_id = tech_class_id;
        }

        public String getTecher_name() {
            return techer_name;
        }

        public void setTecher_name(String techer_name) {
            this.techer_name = techer_name;
        }

        public String getTecher_photo() {
            return techer_photo;
        }

        public void setTecher_photo(String techer_photo) {
            this.techer_photo = techer_photo;
        }

        public long getUse_time() {
            return use_time;
        }

        public void setUse_time(long use_time) {
            this.use_time = use_time;
        }

    }
}
