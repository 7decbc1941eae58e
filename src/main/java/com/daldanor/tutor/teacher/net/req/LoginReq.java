/*
 * Builds the teacher login request. School, account, password and login type go into a JSON body,
 * an optional registration id is appended, and the reply is typed as LoginRes. Its URL is the only
 * one in these requests that uses https.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LoginRes;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginReq extends BaseReq {
    public String schoolId;
    public String account;
    public String password;
    public String loginType;
    public String registration_id;

    public LoginReq(ResponseListener listener) {
        super(listener);
        // login_type is fixed to "android" unless a caller overwrites the public field before
        // createParams runs.
        loginType = "android";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("school_id", schoolId);
        object.put("account", account);
        object.put("password", password);
        object.put("login_type", loginType);
        // registration_id is sent only when it is non-empty, so a login without one omits the key
        // instead of sending an empty value.
        if (!TextUtils.isEmpty(registration_id)) {
            object.put("registration_id", registration_id);
        }
        return object;
    }

    @Override
    public Class getResponseType() {
        return LoginRes.class;
    }

    @Override
    public String getUrl() {
        return "https://api.example/jiaxiao-api-client-interface/techer/Login";
    }
}
