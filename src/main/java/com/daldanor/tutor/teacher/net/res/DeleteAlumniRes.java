/*
 * Response body for deleting an alumni post, with the server's string result in data on top of
 * BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * 删除的结果: data 为 "ok"。
 */
public class DeleteAlumniRes extends BaseRes {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
