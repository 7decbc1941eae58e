/*
 * Submits a new evaluation from a teacher about a student. The type name and free-text content go
 * with the two ids in a four-key JSON body paired with EvaluteAddRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.EvaluteAddRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价 增加请求
 *
 */
public class EvaluteAddReq extends BaseReq {

    public String teacherId;
    public String studentId;
    public String evaluteTypeName;
    public String evaluteContent;

    public EvaluteAddReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/evaluate/add";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        // Keys must match what the server reads, so the teacher id goes out under techer_id as
        // spelled, the same key ExamSendReq and EvaluteListReq use.
        params.put("techer_id", teacherId);
        params.put("student_id", studentId);
        // The field names say evalute while the keys say evaluate; only the keys reach the server.
        params.put("evaluate_type_name", evaluteTypeName);
        params.put("evaluate_content", evaluteContent);
        return params;
    }

    @Override
    public Class getResponseType() {
        return EvaluteAddRes.class;
    }
}
