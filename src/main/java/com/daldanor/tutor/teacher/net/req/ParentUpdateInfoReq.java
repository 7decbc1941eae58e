/*
 * Sends a partial update of a parent's profile. parent_id and school_id always go out, and each
 * other field is added only when it holds text. That lets one request class serve photo, password,
 * sex, signature and student changes alike. The reply is read into ParentUpdateInfoRes, which
 * holds a ParentUserInfo.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.model.ParentUserInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentUpdateInfoReq extends BaseReq {
	
	public String parentId;
	public String schoolId;
	public String parentPhoto;
	public String password;
	public String msgId;
	public String msgCode;
	public String old_password;
	public String sex;
	public String personalSign;
	public String studentId;

	public ParentUpdateInfoReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		// These two puts are unguarded. org.json's put drops a key whose value is null, so an
		// unset id is omitted, while an empty string is sent as "".
		params.put("parent_id", parentId);
		params.put("school_id", schoolId);
		// Each guard skips both null and "", so setting a field to "" sends nothing for it. For
		// example, with only sex = "1" set, the body holds parent_id, school_id and sex.
		if (!TextUtils.isEmpty(parentPhoto)) {
			params.put("parent_photo", parentPhoto);
		}
		if (!TextUtils.isEmpty(password)) {
			params.put("password", password);
		}
		if (!TextUtils.isEmpty(msgId)) {
			params.put("msg_id", msgId);
		}
		if (!TextUtils.isEmpty(msgCode)) {
			params.put("msg_code", msgCode);
		}
		if (!TextUtils.isEmpty(old_password)) {
			params.put("old_password", old_password);
		}
		if (!TextUtils.isEmpty(sex)) {
			params.put("sex", sex);
		}
		if (!TextUtils.isEmpty(personalSign)) {
			params.put("personal_sign", personalSign);
		}
		if (!TextUtils.isEmpty(studentId)) {
			params.put("student_id", studentId);
		}
		
		return params;
	}

	@Override
	public Class getResponseType() {
		return ParentUpdateInfoRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/parent/update";
	}
	
	public static class ParentUpdateInfoRes extends BaseRes {
		private ParentUserInfo data;

		public ParentUserInfo getData() {
			return data;
		}

		public void setData(ParentUserInfo data) {
			this.data = data;
		}
	}

}
