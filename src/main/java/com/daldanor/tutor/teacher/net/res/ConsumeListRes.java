/*
 * Response body for the consumption record list, carried as a list of ConsumeInfo in data on top
 * of the BaseRes fields.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.consume.ConsumeInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 消费记录列表
 */
public class ConsumeListRes extends BaseRes {

    private List<ConsumeInfo> data;

    public List<ConsumeInfo> getData() {
        return data;
    }

    public void setData(List<ConsumeInfo> data) {
        this.data = data;
    }
}
