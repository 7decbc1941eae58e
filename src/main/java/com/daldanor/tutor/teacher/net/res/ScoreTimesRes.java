/*
 * Response body for the exam sittings available to score queries, carried as a list of ScoreTimes
 * in data on top of BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.score.ScoreTimes;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 成绩查询 —— 考试次数列表
 */
public class ScoreTimesRes extends BaseRes {

    private List<ScoreTimes> data;

    public List<ScoreTimes> getData() {
        return data;
    }

    public void setData(List<ScoreTimes> data) {
        this.data = data;
    }
}
