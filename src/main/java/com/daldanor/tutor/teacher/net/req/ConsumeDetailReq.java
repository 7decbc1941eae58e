/*
 * Builds the consume-details request for one student. The caller sets studentId, and the three
 * BaseReq overrides supply the endpoint, a JSON body holding only student_id, and ConsumeDetailRes
 * as the paired response class.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ConsumeDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费详情
 *
 */
public class ConsumeDetailReq extends BaseReq {

    public String studentId;

    public ConsumeDetailReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/consume/details";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        // If studentId is unset it is null, and JSONObject.put with a null value removes the key,
        // so the body then goes out empty.
        params.put("student_id", studentId);
        return params;
    }

    @Override
    public Class getResponseType() {
        return ConsumeDetailRes.class;
    }
}
