/*
 * Requests one page of a user's list, filtered by is_handle. User type, id, the filter and the
 * paging values all go into the JSON body as strings, and the reply is typed as
 * IsHandlerStudentRes. Because paging is passed as strings, any page arithmetic happens in the
 * caller.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;

import org.json.JSONException;
import org.json.JSONObject;

public class IsHandlerStudentReq extends BaseReq {
    public String userType;
    public String userId;
    public String isHandle;
    public String pageNo;
    public String pageSize;

    public IsHandlerStudentReq(ResponseListener listener) {
        super(listener);
        // Defaults are user_type "1" and page_size "10". isHandle and pageNo have no default, and
        // either one left null is dropped from the body.
        userType = "1";
        pageSize= "10";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("user_type", userType);
        object.put("user_id", userId);
        object.put("is_handle", isHandle);
        object.put("page_no", pageNo);
        object.put("page_size", pageSize);
        return object;
    }

    @Override
    public Class getResponseType() {
        return IsHandlerStudentRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/im/list";
    }
}
