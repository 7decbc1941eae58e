/*
 * Fetches one parent's details by parent id and school id. The reply is parsed into
 * ParentUserInfoDetailRes, whose ParentUserInfo is exposed both as a public field and through its
 * getter and setter.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.model.ParentUserInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentUserInfoDetailReq extends BaseReq {
	
	public String parentId;
	public String schoolId;

	public ParentUserInfoDetailReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		// Both ids are put unguarded, and org.json leaves out a key whose value is null. A request
		// with no parentId therefore carries only school_id.
		params.put("parent_id", parentId);
		params.put("school_id", schoolId);
		
		return params;
	}

	@Override
	public Class getResponseType() {
		return ParentUserInfoDetailRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/parent/details";
	}
	
	public static class ParentUserInfoDetailRes extends BaseRes {
		public ParentUserInfo data;

		public ParentUserInfo getData() {
			return data;
		}

		public void setData(ParentUserInfo data) {
			this.data = data;
		}
		
	}


}
