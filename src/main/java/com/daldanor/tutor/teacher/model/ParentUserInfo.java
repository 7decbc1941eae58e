package com.daldanor.tutor.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable parent record. As with the other models, the fixed serialVersionUID ties old
 * serialized data to the current field names and types. Unset ints read 0 and strings null.
 */
public class ParentUserInfo implements Serializable {
    private static final long serialVersionUID = 5070551246238245590L;

    /**
     * 家长所有的孩子信息
     */
    private List<ChildInfo> student_info_list;

    private String account;

    private String combo_status;

    private long create_time;

    private int id;

    private String im_user_name;

    private int is_handle;

    private String mobile_type;

    private String parent_name;

    private String parent_photo;

    /**
     * Included in serialized form like every other non-transient field.
     */
    private String password;

    private String personal_sign;

    private int sex;

    private String student_no;

    /**
     * @return the account
     */
    public String getAccount() {
        return account;
    }

    /**
     * @return the combo_status
     */
    public String getCombo_status() {
        return combo_status;
    }

    /**
     * @return the create_time
     */
    public long getCreate_time() {
        return create_time;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the im_user_name
     */
    public String getIm_user_name() {
        return im_user_name;
    }

    /**
     * @return the is_handle
     */
    public int getIs_handle() {
        return is_handle;
    }

    /**
     * @return the mobile_type
     */
    public String getMobile_type() {
        return mobile_type;
    }

    /**
     * @return the parent_name
     */
    public String getParent_name() {
        return parent_name;
    }

    /**
     * @return the parent_photo
     */
    public String getParent_photo() {
        return parent_photo;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return the personal_sign
     */
    public String getPersonal_sign() {
        return personal_sign;
    }

    /**
     * @return the sex
     */
    public int getSex() {
        return sex;
    }

    /**
     * @return the student_info_list
     */
    public List<ChildInfo> getStudent_info_list() {
        return student_info_list;
    }

    /**
     * @return the student_no
     */
    public String getStudent_no() {
        return student_no;
    }

    /**
     * @param account the account to set
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * @param combo_status the combo_status to set
     */
    public void setCombo_status(String combo_status) {
        this.combo_status = combo_status;
    }

    /**
     * @param create_time the create_time to set
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param im_user_name the im_user_name to set
     */
    public void setIm_user_name(String im_user_name) {
        this.im_user_name = im_user_name;
    }

    /**
     * @param is_handle the is_handle to set
     */
    public void setIs_handle(int is_handle) {
        this.is_handle = is_handle;
    }

    /**
     * @param mobile_type the mobile_type to set
     */
    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    /**
     * @param parent_name the parent_name to set
     */
    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    /**
     * @param parent_photo the parent_photo to set
     */
    public void setParent_photo(String parent_photo) {
        this.parent_photo = parent_photo;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param personal_sign the personal_sign to set
     */
    public void setPersonal_sign(String personal_sign) {
        this.personal_sign = personal_sign;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * @param student_info_list the student_info_list to set
     */
    public void setStudent_info_list(List<ChildInfo> student_info_list) {
        this.student_info_list = student_info_list;
    }

    /**
     * @param student_no the student_no to set
     */
    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

}
