package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the students of a handling group.
 */
public class IsHandlerStudentRes extends BaseRes {

    private StudentList data;

    public StudentList getData() {
        return data;
    }

    public void setData(StudentList data) {
        this.data = data;
    }

    public static class StudentList implements Serializable {

        private int count;
        private List<StudentInfo> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<StudentInfo> getList() {
            return list;
        }

        public void setList(List<StudentInfo> list) {
            this.list = list;
        }
    }
}
