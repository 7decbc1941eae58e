/*
 * Sends a user's type and id as a JSON body to a fixed list endpoint, and types the reply as
 * IsHandlerRes. userId has no default and must be set before createParams runs.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;

import org.json.JSONException;
import org.json.JSONObject;

public class IsHandlerReq extends BaseReq {
    public String userType;
    public String userId;

    public IsHandlerReq(ResponseListener listener) {
        super(listener);
        // user_type defaults to "1". The field is public, so a caller can overwrite it any time
        // before createParams reads it.
        userType = "1";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("user_type", userType);
        object.put("user_id", userId);
        return object;
    }

    @Override
    public Class getResponseType() {
        return IsHandlerRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/imGroup/isHandleList";
    }
}
