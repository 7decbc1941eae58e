/*
 * A request that adds a user to a chat group: callers set groupId and userName, then call
 * createRequest, and the response class holds a single data string.
 */
package com.daldanor.tutor.teacher.net.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组添加人员
 */
public class ImGroupAddUsersReq extends BaseReq{
    public String groupId;
    public String userName;
    public ImGroupAddUsersReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject=new JSONObject();
        // Android's JSONObject.put removes the key for a null value, so a field left unset is left
        // out of the body entirely.
        jsonObject.put("group_id", groupId);
        jsonObject.put("user_name",userName);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImGroupAddUsersRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/api-client-interface/imGroup/addUsers";
    }


    public static class ImGroupAddUsersRes extends BaseRes{
       private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
