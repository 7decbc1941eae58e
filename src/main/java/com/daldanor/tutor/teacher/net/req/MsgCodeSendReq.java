/*
 * Requests a message code for a user, who is identified either by mobile number or by user id,
 * together with user type and school. The reply is the nested MsgCodeSendRes, whose data is an
 * int.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCodeSendReq extends BaseReq {
    /**
     * 学校主键ID
     */
    public String schoolId;
    /**
     * 老师表或者家长表的用户ID，仅在 mobile 为空时发送
     */
    public String userId;
    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 1 老师，2 家长
     */
    public String userType;

    public MsgCodeSendReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("user_type", userType);
        object.put("school_id", schoolId);
        // Mobile takes priority. With any non-empty mobile, the body has mobile and no user_id.
        // With mobile null or "", it has user_id instead. So at most one of the two keys is sent,
        // and neither is sent if userId is also null.
        if (!TextUtils.isEmpty(mobile)) {
            object.put("mobile", mobile);
        } else {
            object.put("user_id", userId);
        }
        return object;
    }

    @Override
    public Class getResponseType() {
        return MsgCodeSendRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/msgcode/send";

    }

    public static class MsgCodeSendRes extends BaseRes {

        private int data;

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }
    }
}
