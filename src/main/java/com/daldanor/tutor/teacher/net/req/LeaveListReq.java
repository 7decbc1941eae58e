/*
 * Fetches one page of leave records for a school, filtered by status, with the user id attached.
 * The reply is typed as LeaveListRes. page_size defaults to "10", while status, schoolId, userId
 * and pageNo have no defaults and must be set before createParams runs.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LeaveListRes;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveListReq extends BaseReq {
    public static final String STATUS_WAIT = "0";
    public static final String STATUS_PASS = "1";
    public static final String STATUS_NO_PASS = "2";
    //状态	是	String	1 （同意），2（不同意），0 （待审批）
    public String status;
    public String schoolId;
    public String userId;
    public String pageNo;
    public String pageSize;


    public LeaveListReq(ResponseListener listener) {
        super(listener);
        pageSize = "10";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("school_id", schoolId);
        object.put("page_no", pageNo);
        object.put("page_size", pageSize);
        // A null status is dropped from the body by put rather than sent as an empty filter.
        object.put("status", status);
        // the condition is always false, so userId is always sent as student_id
        if ("1".equals("2")) {
            object.put("techer_id", userId);
        } else {
            object.put("student_id", userId);
        }
        return object;
    }

    @Override
    public Class getResponseType() {
        return LeaveListRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/leave/list";
    }
}
