/*
 * Requests one page of the user's own list within a school. User type, user id, school and paging
 * are sent as strings, and the reply is typed as MineAlumniRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.MineAlumniRes;

import org.json.JSONException;
import org.json.JSONObject;

public class MineAlumniReq extends BaseReq {
    public String userType;
    public String userId;
    public String schoolId;
    public String pageNo;
    public String pageSize;


    public MineAlumniReq(ResponseListener listener) {
        super(listener);
        // Defaults are user_type "1" and page_size "10". pageNo has no default, and if it is left
        // null, page_no is dropped from the body.
        userType = "1";
        pageSize = "10";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("user_type", userType);
        object.put("user_id", userId);
        object.put("page_size", pageSize);
        object.put("page_no", pageNo);
        object.put("school_id", schoolId);
        return object;
    }

    @Override
    public Class getResponseType() {
        return MineAlumniRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/lifeCircle/mylist";
    }
}
