/*
 * Resets a password using a verification code. createParams sends the message id and code, the
 * mobile number, the user type and the new password. The reply's data is a plain string read into
 * PasswordFindParentRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordFindParentReq extends BaseReq{
	
	public String msgId;
	public String msgCode;
	public String mobile;
	public String userType;
	public String password;
	public String oldPassword;
	
	public PasswordFindParentReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();

		// None of these puts is guarded: empty strings go out as "", while null fields are dropped
		// by org.json's put. userType has no preset, so the caller must set it.
		params.put("msg_id", msgId);
		params.put("msg_code", msgCode);
		params.put("mobile", mobile);
		params.put("user_type", userType);
		params.put("password", password);

		return params;
	}

	@Override
	public Class getResponseType() {
		return PasswordFindParentRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/password/find";
	}
	
	public static class PasswordFindParentRes extends BaseRes {
		private String data;

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}
	}

}
