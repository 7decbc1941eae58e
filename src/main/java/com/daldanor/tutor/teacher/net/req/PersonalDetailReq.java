/*
 * Requests a teacher's details by the single id techer_id, sent under the same key name. The reply
 * is parsed into PersonalDetailRes from the res package.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.PersonalDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDetailReq extends BaseReq {

	public String techer_id;
	
	public PersonalDetailReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		// A null techer_id is dropped by org.json's put, which leaves an empty JSON body.
		params.put("techer_id", techer_id);
		return params;
	}

	@Override
	public Class getResponseType() {
		return PersonalDetailRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/techer/details";
	}

	

	
}
