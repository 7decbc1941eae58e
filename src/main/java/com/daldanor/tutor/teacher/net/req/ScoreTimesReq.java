/*
 * Requests the exam list for one student by sending only student_id. The reply is parsed into
 * ScoreTimesRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ScoreTimesRes;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreTimesReq extends BaseReq {
	
	public String studentId;//学生id
	
	/**
	 * 成绩查询 —— 考试次数列表
	 */
	public ScoreTimesReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		// A null studentId is dropped by org.json's put, so the body would then be an empty
		// object.
		params.put("student_id", studentId);
		return params;
	}

	@Override
	public Class getResponseType() {
		return ScoreTimesRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/exam/list";
	}

}
