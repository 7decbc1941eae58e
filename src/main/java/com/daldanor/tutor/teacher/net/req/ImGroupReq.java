/*
 * Fetches the chat group list for a user, optionally filtered by a search name. userType defaults
 * to "1", and ImGroupRes is the response class.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天列表
 *
 */
public class ImGroupReq extends BaseReq {
    public String userId;
    public String userType = "1";
    public String key;

    public ImGroupReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/imGroup/groupList";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("user_type", userType);
        params.put("user_id", userId);
        // search_name is added only when key is non-empty, so both null and "" send no search_name
        // at all.
        if (!TextUtils.isEmpty(key)) {
            params.put("search_name", key);
        }
        return params;
    }

    @Override
    public Class getResponseType() {
        return ImGroupRes.class;
    }
}
