/*
 * Builds the request for the details of one evaluation. It sends user_id, user_type and
 * evaluate_id to a fixed endpoint and names StudentEvaluateReadRes from the res package as the
 * reply class. All three values are strings, and their setters must run before createParams reads
 * them.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.StudentEvaluateReadRes;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentEvaluateReadReq extends BaseReq {

    public StudentEvaluateReadReq(ResponseListener responseListener) {
        super(responseListener);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(String evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    private String user_id;
    private String user_type;
    private String evaluate_id;

    @Override
    public Class getResponseType() {
        return StudentEvaluateReadRes.class;
    }

    @Override
    public String getUrl() {
        return "http://tutor-server.example/jiaxiao-api-client-interface/student/evaluate/details";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsObject = new JSONObject();
        // Each value is put exactly as set; one left null is dropped by JSONObject.put, so its key
        // is missing from the body rather than sent as null.
        jsObject.put("user_id", user_id);
        jsObject.put("user_type", user_type);
        jsObject.put("evaluate_id", evaluate_id);
        return jsObject;
    }

}
