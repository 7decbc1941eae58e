/*
 * Builds the parameters for fetching one circle post's details from user_type, user_id and
 * circle_id, with an optional message flag. AlumniDetailRes is the response type, and getUrl gives
 * the details endpoint.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 学长圈明细
 */
public class AlumniDetailReq extends BaseReq {

	public String user_type;

	public String user_id;

	public String circle_id;

	public String is_message;

	public AlumniDetailReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", user_type);
		json.put("user_id", user_id);
		json.put("circle_id", circle_id);
		// Works as a flag. Any non-empty is_message, even "0", sends the integer 1. A null or
		// empty value leaves the key out.
		if (!TextUtils.isEmpty(is_message)) {
			json.put("is_message", 1);
		}
		return json;
	}

	@Override
	public Class getResponseType() {
		return AlumniDetailRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/lifeCircle/details";
	}
}
