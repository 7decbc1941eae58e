/*
 * Fetches one notification's details for a given user, sending the record id, user_id and
 * user_type. The reply is typed as NotifycationDetailRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifycationDetailReq extends BaseReq {
    public String id;
    public String user_id;
    public String user_type;

    public NotifycationDetailReq(ResponseListener listener) {
        super(listener);
        // user_type defaults to "1". Unlike in NotifycationCountReq, the field is public here, so
        // a caller can replace it before createParams runs.
        user_type = "1";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("user_id", user_id);
        object.put("user_type", user_type);
        return object;
    }

    @Override
    public Class getResponseType() {
        return NotifycationDetailRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/push/details";
    }
}
