/*
 * Requests a page of the im list filtered by focus, for a user of a given type. userType and focus
 * default to "1" and pageSize to "10", so callers usually set only userId and pageNo.
 * ImGroupStudentReq targets the same endpoint.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusGroupStudentReq extends BaseReq {

    public String userId;
    /**
     * These defaults stay strings and are sent unchanged unless the caller reassigns them.
     */
    public String userType = "1";
    public String focus = "1";
    public String pageSize = "10";
    public String pageNo;

    public FocusGroupStudentReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/im/list";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("user_id", userId);
        params.put("user_type", userType);
        params.put("focus", focus);
        params.put("page_size", pageSize);
        params.put("page_no", pageNo);
        return params;
    }

    @Override
    public Class getResponseType() {
        return FocusGroupStudentRes.class;
    }
}
