/*
 * Requests one page of a student's consume records. The caller sets studentId and pageNo, and
 * createParams copies them, together with pageSize, into a flat JSON body paired with
 * ConsumeListRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ConsumeListRes;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeListReq extends BaseReq {

    public String studentId;
    /**
     * The page number is passed as a string exactly as given, with no check or default, so an
     * unset pageNo leaves page_no out of the body.
     */
    public String pageNo;
    /**
     * Sent as the string "10" unless the caller overwrites it.
     */
    public String pageSize = "10";

    public ConsumeListReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/consume/list";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("student_id", studentId);
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);
        return params;
    }

    @Override
    public Class getResponseType() {
        return ConsumeListRes.class;
    }
}
