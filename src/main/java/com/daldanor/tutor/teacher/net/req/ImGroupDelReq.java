/*
 * Deletes a chat group by its id. The body has the single key group_id, and the nested
 * ImGroupDelRes keeps the reply's data as a string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除聊天群组
 *
 */
public class ImGroupDelReq extends BaseReq{
	/**
	 * group_id : 群Id
	 */
	public String groupId;
	public ImGroupDelReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String getUrl() {
		return "http://school-api.example/api-client-interface/imGroup/del";
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		// An unset groupId leaves the body empty, because put with a null value removes the key.
		params.put("group_id", groupId);
		return params;
	}

	@Override
	public Class getResponseType() {
		return ImGroupDelRes.class;
	}
	
	
	/**
	 * Adds only a string data field to BaseRes.
	 */
	public static class ImGroupDelRes  extends BaseRes { 

		private String data; 


		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

	}

}
