/*
 * Submits a new leave request for a student. Six public string fields are copied one-to-one into
 * the JSON body, and the reply is typed as LeaveAddRes. No field is checked or defaulted here, so
 * the caller must supply the required values and the start and end time format.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LeaveAddRes;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveAddReq extends BaseReq {
    public String leaveTypeId;
    public String leaveType;
    public String studentId;
    public String startTime;
    public String endTime;
    public String remarks;

    public LeaveAddReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("leave_type_id", leaveTypeId);
        object.put("leave_type", leaveType);
        object.put("student_id", studentId);
        object.put("start_time", startTime);
        object.put("end_time", endTime);
        // remarks may stay null, in which case put omits the key rather than sending an empty
        // string.
        object.put("remarks", remarks);
        return object;
    }

    @Override
    public Class getResponseType() {
        return LeaveAddRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/leave/add";
    }
}
