/*
 * Serializable bean for one class group, holding the id, name and head count as parsed from
 * ClassGroupRes, plus a student list that is attached later. Every field has a setter, so callers
 * may fill in or change any part after parsing. The fixed serialVersionUID keeps serialized
 * instances readable after compatible changes to the class.
 */
package com.daldanor.tutor.teacher.module.score;

import java.io.Serializable;
import java.util.List;

/**
 * One class group of the contacts lists (ClassGroupRes): the class, its title and head count. The
 * students are loaded when the group is opened and kept here through setStudentInfos.
 */
public class ClassInfo implements Serializable {

    private static final long serialVersionUID = 5209357614788326013L;

    private int class_id;
    private String group_name;
    /**
     * Stored on its own rather than taken from studentInfos, so the two can disagree.
     */
    private int people_count;
    /**
     * Null until setStudentInfos is called.
     */
    private List<StudentInfo> studentInfos;

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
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
