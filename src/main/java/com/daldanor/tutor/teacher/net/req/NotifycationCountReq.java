/*
 * Requests a notification count for a user in a school. user_id, user_type and school_id go into
 * the JSON body, and the reply is typed as NotifycationCountRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationCountRes;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifycationCountReq extends BaseReq {
    public String user_id;
    public String school_id;
    /**
     * Unlike the other fields, user_type is private and set to "1" in the constructor, so every
     * request built from this class sends "1" and callers cannot change it.
     */
    private String user_type;

    public NotifycationCountReq(ResponseListener listener) {
        super(listener);
        user_type = "1";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("user_id", user_id);
        object.put("user_type", user_type);
        object.put("school_id", school_id);
        return object;
    }

    @Override
    public Class getResponseType() {
        return NotifycationCountRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/push/count";
    }
}
