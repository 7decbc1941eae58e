/*
 * Response body for students grouped by handling status, one HanderInfo per group. Each group
 * arrives with its name, status flag and head count, while its students are fetched by a separate
 * call and attached later through setStudentInfos. Code reading studentInfos must therefore allow
 * for null on groups not yet opened.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * The students grouped by handling status (办理情况).
 */
public class IsHandlerRes extends BaseRes {

    private List<HanderInfo> data;

    public List<HanderInfo> getData() {
        return data;
    }

    public void setData(List<HanderInfo> data) {
        this.data = data;
    }

    /**
     * Serializable so a group can be passed through an Intent extra. The server-sent fields and
     * the locally attached student list live side by side in one object.
     */
    public static class HanderInfo implements Serializable {

        private String group_name;
        /**
         * An int status flag for the group; its values are not defined in this class.
         */
        private int is_handle;
        /**
         * Sent by the server on its own; nothing here ties it to the size of studentInfos, so the
         * two may differ before or after the students are loaded.
         */
        private int people_count;
        /**
         * Null until setStudentInfos is called; the students are loaded when the group is opened.
         */
        private List<StudentInfo> studentInfos;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getIs_handle() {
            return is_handle;
        }

        public void setIs_handle(int is_handle) {
            this.is_handle = is_handle;
        }

        public int getPeople_count() {
            return people_count;
        }

        public void setPeople_count(int people_count) {
            this.people_count = people_count;
        }

        public List<StudentInfo> getStudentInfos() {
            return studentInfos;
        }

        public void setStudentInfos(List<StudentInfo> studentInfos) {
            this.studentInfos = studentInfos;
        }
    }
}
