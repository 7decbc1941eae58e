/*
 * Deletes a leave record by id. createParams sends only leave_id, and the reply is typed as the
 * nested LeaveDelRes, whose data is a plain string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveDelReq extends BaseReq {
    public String leaveId;

    public LeaveDelReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        // If leaveId was never set, put drops the key and the body goes out as an empty JSON
        // object.
        object.put("leave_id", leaveId);
        return object;
    }

    @Override
    public Class getResponseType() {
        return LeaveDelRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/leave/del";
    }

    public static class LeaveDelRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
