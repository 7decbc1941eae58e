package com.daldanor.tutor.teacher.model;

import com.daldanor.tutor.teacher.module.score.StudentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * peopleCount is set on its own and nothing keeps it equal to the size of studentInfos.
 */
public class GroupFocusInfo implements Serializable{
    
    private static final long serialVersionUID = 2201847431870254484L;

    private String groupName;
    
    private int peopleCount;
    
    /**
     * Null until setStudentInfos is called. The getter returns the stored list itself.
     */
    private List<StudentInfo> studentInfos;

    public GroupFocusInfo(String name,int peopleCount){
        this.peopleCount = peopleCount;
        this.groupName = name;
    }

    /**
     * @return the groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @return the peopleCount
     */
    public int getPeopleCount() {
        return peopleCount;
    }

    /**
     * @return the studentInfos
     */
    public List<StudentInfo> getStudentInfos() {
        return studentInfos;
    }

    /**
     * @param groupName the groupName to set
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * @param peopleCount the peopleCount to set
     */
    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    /**
     * @param studentInfos the studentInfos to set
     */
    public void setStudentInfos(List<StudentInfo> studentInfos) {
        this.studentInfos = studentInfos;
    }

    
}
