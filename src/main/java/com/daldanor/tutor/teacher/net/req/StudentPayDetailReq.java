/*
 * Builds the request for a student's pay details, keyed by school_id, user_id and user_type, and
 * names StudentPayDetailRes from the res package as the reply class. Unlike the other request
 * classes that define their own reply type, this one defines no nested reply type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.StudentPayDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentPayDetailReq extends BaseReq {

    public StudentPayDetailReq(ResponseListener responseListener) {
        super(responseListener);
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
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

    private String school_id;
    private String user_id;
    private String user_type;


    @Override
    public Class getResponseType() {
        return StudentPayDetailRes.class;
    }

    @Override
    public String getUrl() {
        return "http://tutor-server.example/jiaxiao-api-client-interface/student/pay/details";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsObject = new JSONObject();
        // The three setters must run before createParams, which reads the fields once per call; a
        // null value leaves its key out of the JSON body.
        jsObject.put("school_id", school_id);
        jsObject.put("user_id", user_id);
        jsObject.put("user_type", user_type);
        return jsObject;
    }

}
