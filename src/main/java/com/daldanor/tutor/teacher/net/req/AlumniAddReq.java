/*
 * Builds the parameters for adding a 学长圈 post. Callers fill schoolId, userId, title and photo.
 * createParams copies them into a JSONObject along with the fixed user type. getResponseType names
 * AlumniAddRes, and getUrl gives the add endpoint.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniAddRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 学长圈新增
 */
public class AlumniAddReq extends BaseReq {
	public String schoolId;

	public String userId;

	public String title;

	public String photo;

	/**
	 * Private and with no setter, so every add request sends user type "1".
	 */
	private String userType = "1";

	public AlumniAddReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		// With org.json, putting a null value removes the key, so any of the public fields left
		// unset is simply left out of the parameters.
		json.put("user_type", userType);
		json.put("user_id", userId);
		json.put("title", title);
		json.put("photo", photo);
		json.put("school_id", schoolId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return AlumniAddRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/lifeCircle/add";
	}
}
