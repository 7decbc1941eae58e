/*
 * Builds the parent login call. The caller fills the public fields, and createParams turns them
 * into a JSON body. getResponseType tells BaseReq to parse the reply into ParentLoginRes, whose
 * data carries the ParentUserInfo.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.model.ParentUserInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentLoginReq extends BaseReq {
	
	public String schoolId;
	public String account;
	public String password;
	public String registration_id;
	/**
	 * Preset, so every login from this class reports the same login type unless a caller
	 * overwrites the field.
	 */
	public String loginType = "android";

	public ParentLoginReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		params.put("school_id", schoolId);
		params.put("account", account);
		params.put("password", password);
		params.put("login_type", loginType);
		// TextUtils.isEmpty is true for both null and "", so a missing or blank registration id
		// leaves the key out rather than sending an empty value.
		if (!TextUtils.isEmpty(registration_id)) {
			params.put("registration_id", registration_id);
		}
		return params;
	}

	@Override
	public Class getResponseType() {
		return ParentLoginRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/parent/Login";
	}
	
	public static class ParentLoginRes extends BaseRes {
		private ParentUserInfo data;

		public ParentUserInfo getData() {
			return data;
		}

		public void setData(ParentUserInfo data) {
			this.data = data;
		}
	}

}
