/*
 * Models a student payment detail response: BaseRes plus a StudentPayStatus payload. The payload
 * holds a total fee, a payment name, status strings, the student's info and a list of PayItem
 * entries. Values are stored exactly as set; all_fee is a separate double and is never summed here
 * from the int fees in pay_list.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;
import java.util.List;

public class StudentPayDetailRes extends BaseRes {


    /**
     * Stays null until setData is called.
     */
    private StudentPayStatus data;



    public StudentPayStatus getData() {
        return data;
    }

    public void setData(StudentPayStatus data) {
        this.data = data;
    }

    public static class StudentPayStatus implements Serializable{

        private double all_fee;
        /**
         * Kept as a String, not a boolean, so callers must compare its text.
         */
        private String is_have_result;
        private String payment_name;
        private String status;
        private StudentInfo student_info;
        /**
         * May be null or empty. The getter hands back the same list object that was set, so edits
         * through it change this payload.
         */
        private List<PayItem> pay_list;


        public double getAll_fee() {
            return all_fee;
        }

        public void setAll_fee(double all_fee) {
            this.all_fee = all_fee;
        }

        public String getIs_have_result() {
            return is_have_result;
        }

        public void setIs_have_result(String is_have_result) {
            this.is_have_result = is_have_result;
        }

        public List<PayItem> getPay_list() {
            return pay_list;
        }

        public void setPay_list(List<PayItem> pay_list) {
            this.pay_list = pay_list;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public StudentInfo getStudent_info() {
            return student_info;
        }

        public void setStudent_info(StudentInfo student_info) {
            this.student_info = student_info;
        }

    }

    public static class PayItem implements Serializable{
        /**
         * An int, while all_fee is a double, so adding these fees yields whole numbers only.
         */
        private int fee;
        private String reamrks;

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public String getReamrks() {
            return reamrks;
        }

        public void setReamrks(String reamrks) {
            this.reamrks = reamrks;
        }
    }
}
