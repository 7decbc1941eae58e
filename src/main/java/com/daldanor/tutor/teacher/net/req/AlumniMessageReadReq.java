/*
 * Builds the single-parameter request that marks a circle message as read. It sends
 * circleMessageId as circle_message_id and types the reply as AlumniMessageReadRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniMessageReadRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 消息已读
 */
public class AlumniMessageReadReq extends BaseReq {
	public String circleMessageId;

	public AlumniMessageReadReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		// With org.json, a null circleMessageId removes the key instead of sending null, so the id
		// has to be set before this runs.
		json.put("circle_message_id", circleMessageId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return AlumniMessageReadRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/circleMessage/update";
	}
}
