/*
 * Response body for a collect or uncollect request, carrying the server's string result in data
 * alongside whatever BaseRes holds.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * 收藏/取消收藏的结果: data 为 "ok"。
 */
public class CollectAddRes extends BaseRes {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
