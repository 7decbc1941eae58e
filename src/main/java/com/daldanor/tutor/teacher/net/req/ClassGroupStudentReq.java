/*
 * Builds the student list request for one class, sending user type, user id and class id, with
 * ClassGroupStudentRes as the reply type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 学生列表
 */
public class ClassGroupStudentReq extends BaseReq {

	public String userId;

	public String classId;

	public String userType = "1";

	public ClassGroupStudentReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", userType);
		json.put("user_id", userId);
		// A null classId omits class_id entirely rather than sending a JSON null.
		json.put("class_id", classId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return ClassGroupStudentRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/im/list";
	}
}
