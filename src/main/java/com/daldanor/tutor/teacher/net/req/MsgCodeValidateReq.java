/*
 * Checks a received message code. msgId, msgCode and mobile are copied into the JSON body, and the
 * reply is the nested MsgCodeValidateRes, whose data is a string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCodeValidateReq extends BaseReq {

    public String msgId;
    public String msgCode;
    public String mobile;

    public MsgCodeValidateReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        // A null msgId, msgCode or mobile drops that key from the body; nothing here stops a
        // partial request from being sent.
        object.put("msg_id", msgId);
        object.put("msg_code", msgCode);
        object.put("mobile", mobile);
        return object;
    }

    @Override
    public Class getResponseType() {
        return MsgCodeValidateRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/msgcode/verificantion";
    }

    public static class MsgCodeValidateRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
