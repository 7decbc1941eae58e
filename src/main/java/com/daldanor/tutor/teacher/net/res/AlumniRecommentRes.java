/*
 * Parsed reply of a comment call: BaseRes carries the status, and data holds the plain string
 * result.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * 评论的结果: data 为 "ok"。
 */
public class AlumniRecommentRes extends BaseRes {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
