/*
 * Builds one page of the circle post list for a user in a school. The page size is "10" unless
 * changed, and the reply is typed as AlumniRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 学长圈列表
 */
public class AlumniReq extends BaseReq {
	public String pageSize = "10";

	public String pageNo;

	public String userId;

	/**
	 * Unlike the sibling requests, userType has no default here, so if the caller does not set it,
	 * user_type is left out.
	 */
	public String userType;

	public String schoolId;

	public AlumniReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", userType);
		json.put("user_id", userId);
		json.put("page_size", pageSize);
		json.put("page_no", pageNo);
		json.put("school_id", schoolId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return AlumniRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/lifeCircle/list";
	}
}
