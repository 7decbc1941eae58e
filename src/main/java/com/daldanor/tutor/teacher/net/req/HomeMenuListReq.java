/*
 * Loads the home-screen menu columns for a school and a user. Unlike most requests here, its three
 * inputs are private fields set through setters, and createParams reads them into a JSON body
 * paired with HomeMenuListRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.HomeMenuListRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页栏目请求
 *
 */
public class HomeMenuListReq extends BaseReq {

	public HomeMenuListReq(ResponseListener listener) {
		super(listener);
	}
	/**
	 * The fields use the JSON key names directly and can be reached only through the accessors
	 * below, so each must be set with its setter before params are built.
	 */
	private String school_id;
	private String user_id;
	private String user_type;
	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("school_id", school_id);
		params.put("user_id", user_id);
		params.put("user_type", user_type);
		return params;
	}

	@Override
	public Class getResponseType() {
		return HomeMenuListRes.class;
	}
	

	@Override
	public String getUrl() {
		return "http://school-api.example/api-client-interface/menu/app/list";
	}
	/**
	 * Plain accessors: nothing validates or trims the values, which go into the body as given.
	 */
	public String getSchool_id() {
		return school_id;
	}
	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	
	
}
