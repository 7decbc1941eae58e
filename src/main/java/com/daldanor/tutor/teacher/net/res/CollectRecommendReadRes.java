/*
 * Response body for the collected recommended readings, carried as a list of RecommendReadInfo in
 * data on top of the BaseRes fields.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.recommend.RecommendReadInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

public class CollectRecommendReadRes extends BaseRes {

    private List<RecommendReadInfo> data;

    public List<RecommendReadInfo> getData() {
        return data;
    }

    public void setData(List<RecommendReadInfo> data) {
        this.data = data;
    }
}
