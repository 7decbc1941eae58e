/*
 * Asks the server to delete one life-circle entry identified by circle_id, with DeleteAlumniRes as
 * the reply type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.DeleteAlumniRes;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAlumniReq extends BaseReq {

	public DeleteAlumniReq(ResponseListener listener) {
		super(listener);
	}
	/**
	 * This is the only body field and it must be set before params are built; the field name is
	 * the JSON key as it stands.
	 */
	public String circle_id;
	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("circle_id", circle_id);
		return params;
	}

	@Override
	public Class getResponseType() {
		return DeleteAlumniRes.class;
	}

	@Override
	public String getUrl() {
		return "http://school-api.example/api-client-interface/lifeCircle/del";
	}

}
