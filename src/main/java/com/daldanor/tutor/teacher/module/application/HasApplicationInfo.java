package com.daldanor.tutor.teacher.module.application;

import java.io.Serializable;

/**
 * One leave record of leave/list. Times are epoch milliseconds.
 */
public class HasApplicationInfo implements Serializable {

    private int id;
    private String student_name;
    private String class_name;
    private String leave_type;
    private long start_time;
    private long end_time;
    private String remarks;

    public int getId() {
        return id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getRemarks() {
        return remarks;
    }
}
