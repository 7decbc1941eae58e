/*
 * Builds the like request for one circle post, sending user type, user id and circle id, with
 * AlumniPraiseRes as the reply type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniPraiseRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 学长圈点赞
 */
public class AlumniPraiseReq extends BaseReq {
	public String userId;

	public String circleId;

	/**
	 * Public and defaulting to "1", so a caller may change the user type before createParams runs.
	 */
	public String userType = "1";

	public AlumniPraiseReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", userType);
		json.put("user_id", userId);
		json.put("circle_id", circleId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return AlumniPraiseRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/lifeCircle/praise";
	}
}
