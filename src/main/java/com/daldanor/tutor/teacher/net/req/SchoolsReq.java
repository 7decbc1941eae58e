/*
 * Asks for the school list with no inputs. createParams returns an empty JSON object, and the
 * reply is parsed into SchoolsRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.SchoolsRes;

import org.json.JSONObject;

public class SchoolsReq extends BaseReq {
	
	public SchoolsReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() {
		// A new empty object is built on every call, so no parameters carry over between requests.
		JSONObject params = new JSONObject();
		return params;
	}

	@Override
	public Class getResponseType() {
		return SchoolsRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/school/list";
	}

}
