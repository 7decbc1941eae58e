/*
 * Fetches one page of evaluations for a school and a user. Callers set schoolId, pageNo and
 * userId, and createParams adds the fixed page size and names EvaluteListRes as the response
 * class.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.EvaluteListRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价 列表请求
 *
 */
public class EvaluteListReq extends BaseReq {

    public String schoolId;
    public String pageNo;
    /**
     * The field is private and has no setter or constructor argument, so outside code cannot
     * change it and every page request sends "10".
     */
    private String pageSize = "10";
    /**
     * One id field serves both candidate keys, techer_id and student_id.
     */
    public String userId;

    public EvaluteListReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/evaluate/list";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("school_id", schoolId);
        params.put("page_size", pageSize);
        params.put("page_no", pageNo);

        // 条件恒为假，始终按学生 id 查询
        if ("1".equals("2")) {
            params.put("techer_id", userId);
        } else {
            params.put("student_id", userId);
        }

        return params;
    }

    @Override
    public Class getResponseType() {
        return EvaluteListRes.class;
    }
}
