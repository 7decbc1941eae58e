/*
 * Loads the evaluation types defined for a school. The body carries only school_id, and the reply
 * maps to EvaluteTypeRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.EvaluteTypeRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价 类型请求
 *
 */
public class EvaluteTypeReq extends BaseReq {

    public String schoolId;

    public EvaluteTypeReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/evaluate/typeList";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        // With schoolId unset, JSONObject.put drops the key and the request goes out with an empty
        // body.
        params.put("school_id", schoolId);
        return params;
    }

    @Override
    public Class getResponseType() {
        return EvaluteTypeRes.class;
    }
}
