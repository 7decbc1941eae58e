/*
 * Submits user feedback. userId, usertype and contenxt always go into the body, mobile is
 * optional, and the nested FeedbackRes is the response class.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackReq extends BaseReq {

    public String userId;
    public String usertype;
    /**
     * Holds the feedback text; the field is named contenxt but its value is sent under the content
     * key.
     */
    public String contenxt;
    public String mobile;

    public FeedbackReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/feedback/add";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("user_id", userId);
        params.put("user_type", usertype);
        params.put("content", contenxt);
        // TextUtils.isEmpty is true for both null and "", so an empty mobile string is left out
        // rather than sent as an empty value. The other three fields get no such check.
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        return params;
    }

    @Override
    public Class getResponseType() {
        return FeedbackRes.class;
    }

    public static class FeedbackRes extends BaseRes {

        /**
         * Holds the reply's data as a single string with no parsing.
         */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
