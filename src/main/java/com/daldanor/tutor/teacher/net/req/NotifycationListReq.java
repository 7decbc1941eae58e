/*
 * Requests one page of notifications for a user in a school. The five public fields go into the
 * JSON body under their own names, and the reply is typed as NotifycationListRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationListRes;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifycationListReq extends BaseReq {
    public String user_id;
    public String user_type;
    public String school_id;
    public String page_no;
    public String page_size;

    public NotifycationListReq(ResponseListener listener) {
        super(listener);
        // Defaults are user_type "1" and page_size "10". page_no has no default, so callers must
        // set it for each page or the key is dropped.
        user_type = "1";
        page_size = "10";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("user_id", user_id);
        object.put("user_type", user_type);
        object.put("school_id", school_id);
        object.put("page_size", page_size);
        object.put("page_no", page_no);
        return object;
    }

    @Override
    public Class getResponseType() {
        return NotifycationListRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/push/list";

    }
}
