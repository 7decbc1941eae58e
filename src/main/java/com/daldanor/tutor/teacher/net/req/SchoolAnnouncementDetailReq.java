/*
 * Fetches one notice's details with user type fixed at "1", the caller's user id and the notice
 * id. The reply is parsed into SchoolAnnouncementDetailRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.SchoolAnnouncementDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolAnnouncementDetailReq extends BaseReq {

	//这里的user_type为用户类型,1班主任 2学生家长
	private String userType = "1";
	//这里的user_id为用户id
	public String userId;
	public String noticeId;
	
	public SchoolAnnouncementDetailReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		// The body and endpoint match RecommendReadDetailReq exactly, so only the response class
		// decides which model the same reply fills.
		params.put("user_type", userType);
		params.put("user_id", userId);
		params.put("notice_id", noticeId);
		
		return params;
	}

	@Override
	public Class getResponseType() {
		return SchoolAnnouncementDetailRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/notice/details";
	}

}
