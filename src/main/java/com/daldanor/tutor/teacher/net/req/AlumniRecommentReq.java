/*
 * Builds the request that adds a comment to a circle post, or a reply to an existing comment when
 * isReply is "1". reply_name and parent_id are sent only in the reply case.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniRecommentRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 学长圈评论
 */
public class AlumniRecommentReq extends BaseReq {
	public String userId;

	public String userType = "1";

	public String circleId;

	public String isReply;

	public String replyName;

	public String parentId;

	public String content;

	public AlumniRecommentReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", userType);
		json.put("user_id", userId);
		json.put("circle_id", circleId);
		json.put("content", content);
		json.put("is_reply", isReply);// 是否是回复，1-是
		// isReply must be non-null here, or equals throws NullPointerException. Any value other
		// than "1", such as "0", skips the reply fields.
		if (isReply.equals("1")) {
			json.put("reply_name", replyName);
			json.put("parent_id", parentId);
		}
		return json;
	}

	@Override
	public Class getResponseType() {
		return AlumniRecommentRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/circleComment/add";
	}
}
