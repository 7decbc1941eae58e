/*
 * Parsed reply listing one class's students. data reuses the search result type
 * SearchStudentReq.SearchStudentInfo instead of a type of its own.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.req.SearchStudentReq;

/**
 * 学生列表: the students of one class.
 */
public class ClassGroupStudentRes extends BaseRes {

    // the same {count, list} page of students that the student search (same im/list endpoint) answers
    private SearchStudentReq.SearchStudentInfo data;

    /**
     * Callers read the count and the list through the search type's own accessors.
     */
    public SearchStudentReq.SearchStudentInfo getData() {
        return data;
    }

    public void setData(SearchStudentReq.SearchStudentInfo data) {
        this.data = data;
    }
}
