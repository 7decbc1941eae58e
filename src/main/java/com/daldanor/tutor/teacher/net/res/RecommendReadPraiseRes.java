/*
 * Response body for praising a recommended reading, with the server's string result in data on top
 * of BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * 推荐阅读点赞: data 为 "ok"
 */
public class RecommendReadPraiseRes extends BaseRes {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
