/*
 * Builds the delete-favourite request, sending only userCollectId as user_collect_id and typing
 * the reply as CollectDelRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectDelRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 删除收藏
 */
public class CollectDelReq extends BaseReq {
	public String userCollectId;

	public CollectDelReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		// The key is user_collect_id, not the collect_id that CollectAddReq sends. A null value
		// yields an empty JSONObject.
		json.put("user_collect_id", userCollectId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return CollectDelRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/collect/del";
	}
}
