/*
 * Submits a leave request on behalf of a parent-side user. The seven public string fields, named
 * exactly as their JSON keys, are copied into the body unchanged, and the reply is typed as
 * ParentLeaveAddRes. Unlike LeaveAddReq, it identifies the submitter by user_id plus user_type
 * rather than by student_id.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ParentLeaveAddRes;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentLeaveAddReq extends BaseReq {
    /**
     * 假类主键Id
     */

    public String leave_type_id;

    /**
     * 请假类型
     */

    public String leave_type;

    /**
     * 家长的用户ID
     */

    public String user_id;
    /**
     * 用户类型		2 家长
     */

    public String user_type;

    /**
     * 开始时间
     */

    public String start_time;

    /**
     * 结束时间
     */

    public String end_time;

    /**
     * 备注
     */
    public String remarks;

    /**
     * No defaults are set here, so the caller must assign user_type; nothing in this class
     * enforces the parent value.
     */
    public ParentLeaveAddReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("leave_type_id", leave_type_id);
        object.put("leave_type", leave_type);
        object.put("user_id", user_id);
        object.put("user_type", user_type);
        object.put("start_time", start_time);
        object.put("end_time", end_time);
        // Any field left null is dropped from the body by put, so a request missing its times or
        // remarks is still sent, just without those keys.
        object.put("remarks", remarks);
        return object;
    }

    @Override
    public Class getResponseType() {
        return ParentLeaveAddRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/leave/student/add";
    }
}
