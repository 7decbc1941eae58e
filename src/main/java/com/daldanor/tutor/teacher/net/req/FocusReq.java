/*
 * Marks one user as focused by another. The acting user (userId, with userType defaulting to "1")
 * and the target (focusUserId, focusUserType) go into the body, with FocusRes as the reply type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusRes;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusReq extends BaseReq {

    public String userId;
    /**
     * Only the acting side has a default. focusUserType has none, so if it is unset,
     * focus_user_type is left out of the body.
     */
    public String userType = "1";
    public String focusUserType;
    public String focusUserId;

    public FocusReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/im/focus";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("user_type", userType);
        params.put("user_id", userId);
        params.put("focus_user_id", focusUserId);
        params.put("focus_user_type", focusUserType);
        return params;
    }

    @Override
    public Class getResponseType() {
        return FocusRes.class;
    }
}
