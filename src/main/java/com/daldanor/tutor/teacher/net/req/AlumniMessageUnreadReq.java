/*
 * Builds one page of the unread circle-message list query. User, school and page number come from
 * the caller, while user type and page size default to "1" and "10". The reply is typed as
 * AlumniMessageUnreadRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniMessageUnreadRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 消息列表（未读消息）
 */
public class AlumniMessageUnreadReq extends BaseReq {
	public String userId;

	public String userType = "1";

	public String pageSize = "10";

	public String pageNo;

	public String schoolId;

	public AlumniMessageUnreadReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", userType);
		json.put("user_id", userId);
		json.put("page_size", pageSize);
		// pageNo has no default, so when it is left null, org.json drops page_no from the
		// parameters.
		json.put("page_no", pageNo);
		json.put("school_id", schoolId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return AlumniMessageUnreadRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/circleMessage/list";
	}
}
