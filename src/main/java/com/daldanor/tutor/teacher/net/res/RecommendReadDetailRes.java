/*
 * Response body for one recommended reading, carried as a single RecommendReadInfo in data on top
 * of BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.recommend.RecommendReadInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * 推荐阅读详情
 */
public class RecommendReadDetailRes extends BaseRes {

    private RecommendReadInfo data;

    public RecommendReadInfo getData() {
        return data;
    }

    public void setData(RecommendReadInfo data) {
        this.data = data;
    }
}
