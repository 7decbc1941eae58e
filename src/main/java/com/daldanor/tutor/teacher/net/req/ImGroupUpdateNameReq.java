/*
 * Builds the request that renames an IM group. The caller sets groupName and groupId, and
 * createParams then copies them into a JSON body under snake_case keys. getUrl returns a fixed
 * endpoint, and getResponseType names the nested ImGroupUpdateNameRes as the reply type. Both
 * fields are read only when createParams runs, so they must be set before it is called.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ImGroupUpdateNameReq extends BaseReq {
    public String groupName;
    public String groupId;

    public ImGroupUpdateNameReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        // A field left null is not sent at all, because JSONObject.put with a null value removes
        // the key instead of writing an empty value.
        object.put("group_name", groupName);
        object.put("group_id", groupId);
        return object;
    }

    @Override
    public Class getResponseType() {
        return ImGroupUpdateNameRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/imGroup/update";
    }

    public static class ImGroupUpdateNameRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
