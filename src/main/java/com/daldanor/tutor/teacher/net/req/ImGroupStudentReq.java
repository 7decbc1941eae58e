/*
 * Targets the same im list endpoint as FocusGroupStudentReq but builds no body parameters of its
 * own, with ImGroupdStudentRes as its response type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ImGroupdStudentRes;

import org.json.JSONObject;

public class ImGroupStudentReq extends BaseReq {
	

	public ImGroupStudentReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String getUrl() {
		return "http://school-api.example/api-client-interface/im/list";
	}

	@Override
	public JSONObject createParams() {
		return null;
	}

	@Override
	public Class getResponseType() {
		return ImGroupdStudentRes.class;
	}
}
