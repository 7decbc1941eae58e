/*
 * Sends only school_id, from its single public field, to a fixed type-list endpoint and types the
 * reply as LeaveTypeRes. If school_id is unset, the body is an empty object.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LeaveTypeRes;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveTypeReq extends BaseReq {
    public String school_id;

    public LeaveTypeReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("school_id", school_id);
        return object;
    }

    @Override
    public Class getResponseType() {
        return LeaveTypeRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/leave/typeList";
    }
}
