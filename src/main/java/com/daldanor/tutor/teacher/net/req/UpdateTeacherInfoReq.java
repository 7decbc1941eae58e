/*
 * Builds the JSON body for the teacher profile update call and names the response class that the
 * base request parses into. Teacher and school ids are always put. The optional fields go in only
 * when non-empty.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTeacherInfoReq extends BaseReq {

	/** 老师id */
	public String teacherId;
	/** 学校id */
	public String schoolId;
	/** 头像图片url */
	public String teacherPhoto;
	/**
	 * Sent only together with a non-empty password, alongside msgCode.
	 */
	public String msgId;
	/** 短信验证码 */
	public String msgCode;
	/** 设置密码 */
	public String password;
	/** 个性签名 */
	public String personalSign;
	/** 性别 */
	public String sex;

	public UpdateTeacherInfoReq(ResponseListener<?> listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("techer_id", teacherId);
		params.put("school_id", schoolId);
		if (!TextUtils.isEmpty(teacherPhoto)) {
			params.put("techer_photo", teacherPhoto);
		}
		// A password change carries the SMS message id and code with it; without a password, both
		// are left out even if set.
		if (!TextUtils.isEmpty(password)) {
			params.put("password", password);
			params.put("msg_id", msgId);
			params.put("msg_code", msgCode);
		}
		if (!TextUtils.isEmpty(personalSign)) {
			params.put("personal_sign", personalSign);
		}
		if (!TextUtils.isEmpty(sex)) {
			params.put("sex", sex);
		}
		return params;
	}

	@Override
	public Class<?> getResponseType() {
		return UpdateTeacherInfoRes.class;
	}

	@Override
	public String getUrl() {
		return "http://school-server.example/api-client-interface/techer/update";
	}

	/**
	 * Parsed result, whose data holds the updated user info.
	 */
	public static class UpdateTeacherInfoRes extends BaseRes {
		private UserInfo data;

		public UpdateTeacherInfoRes() {
		}

		public UserInfo getData() {
			return data;
		}

		public void setData(UserInfo data) {
			this.data = data;
		}

	}

}
