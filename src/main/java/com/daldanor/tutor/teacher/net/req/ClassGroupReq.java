/*
 * Builds the class-group list request for a user, sending user type (default "1") and user id,
 * with ClassGroupRes as the reply type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 班群列表
 */
public class ClassGroupReq extends BaseReq {

	public String userId;

	public String userType = "1";

	public ClassGroupReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", userType);
		// org.json drops a null userId, leaving only user_type in the parameters.
		json.put("user_id", userId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return ClassGroupRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/imGroup/classList";
	}
}
