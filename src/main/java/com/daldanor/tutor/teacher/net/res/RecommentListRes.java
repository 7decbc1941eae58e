/*
 * Response body for a page of alumni post comments, carried as a list of RecommentItem in data on
 * top of BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.alumni.RecommentItem;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 校友圈评论列表: 一页评论。
 */
public class RecommentListRes extends BaseRes {

    private List<RecommentItem> data;

    public List<RecommentItem> getData() {
        return data;
    }

    public void setData(List<RecommentItem> data) {
        this.data = data;
    }
}
