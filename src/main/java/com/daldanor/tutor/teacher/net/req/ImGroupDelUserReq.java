/*
 * Removes several members from a chat group in one call. userNames and groupId travel as two
 * string keys, and ImGroupDelUserRes carries back string data.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量删除 群成员
 *
 */
public class ImGroupDelUserReq extends BaseReq {
	
	/**
	 * user_name : 用户名
	 * group_id : 群ID
	 */
	
	public String userNames,groupId;

	public ImGroupDelUserReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String getUrl() {
		return "http://school-api.example/api-client-interface/imGroup/delUsers";
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		// The whole batch of names is one string under the singular key user_name. The request
		// sends it unchanged, so any joining of several names is done by the caller.
		params.put("user_name", userNames);
		params.put("group_id", groupId);
		return params;
	}

	@Override
	public Class getResponseType() {
		return ImGroupDelUserRes.class;
	}
	
	
	public static class ImGroupDelUserRes  extends BaseRes { 

		private String data; 


		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

	}

}
