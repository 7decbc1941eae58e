/*
 * Reuses McRecommendReadAdapter's rows for the recommend-read list; the constructor only hands the
 * list up to it and adds no behaviour of its own.
 */
package com.daldanor.tutor.teacher.module.recommend;

import com.daldanor.tutor.teacher.module.mine.McRecommendReadAdapter;

import java.util.List;

/**
 * 推荐阅读列表的行: the same rows as the collected recommend-read list (title, content, date, counts),
 * never in edit mode.
 */
public class RecommendReadAdapter extends McRecommendReadAdapter {

    public RecommendReadAdapter(List<RecommendReadInfo> dataList) {
        super(dataList);
    }
}
