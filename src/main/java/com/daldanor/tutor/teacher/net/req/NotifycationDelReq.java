/*
 * Deletes one notification record by id. createParams puts only id in the JSON body and the reply
 * type is NotifycationDelRes; if id is unset, the body is empty because put drops null values.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationDelRes;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifycationDelReq extends BaseReq {
    public String id;

    public NotifycationDelReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", id);
        return object;
    }

    @Override
    public Class getResponseType() {
        return NotifycationDelRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/push/del";
    }
}
