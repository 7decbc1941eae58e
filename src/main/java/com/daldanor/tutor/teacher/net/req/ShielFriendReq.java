/*
 * Adds a shield on another user. The body names the caller by user type and id, and the target by
 * shield user id and type. The reply's string data is read into ShieldFriendRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShielFriendReq extends BaseReq{
	
	private String userType = "1";
	public String userId;
	public String shieldUserId;
	public String shieldUserType;
	
	public ShielFriendReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		// userType is private, preset to "1" and has no setter, so the caller's side is always
		// sent as type "1". The target's type is sent from shieldUserType exactly as given.
		params.put("user_type", userType);
		params.put("user_id", userId);
		params.put("shield_user_id", shieldUserId);
		params.put("shield_user_type", shieldUserType);
		
		return params;
	}

	@Override
	public Class getResponseType() {
		return ShieldFriendRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/shield/add";
	}
	
	public static class ShieldFriendRes extends BaseRes {
		private String data;

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}
	}
	
}
