/*
 * Records a decision on a leave record. leaveId, teacherId and status go into the JSON body, and
 * the reply is typed as LeaveHandlerRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LeaveHandlerRes;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveHandlerReq extends BaseReq {
    //1 （同意），2（不同意）
    public static final String STATUS_PASS = "1";
    /**
     * status is a free string, so assign STATUS_PASS or STATUS_BACK; nothing in this class rejects
     * other values.
     */
    public static final String STATUS_BACK = "2";
    public String leaveId;
    public String teacherId;
    public String status;

    public LeaveHandlerReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("leave_id", leaveId);
        // The body key is spelled techer_id, exactly as written here; changing the spelling
        // changes what is sent.
        object.put("techer_id", teacherId);
        object.put("status", status);
        return object;
    }

    @Override
    public Class getResponseType() {
        return LeaveHandlerRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/leave/update";
    }
}
