/*
 * Contract BaseReq and BaseUploadReq rely on: the JSON parameters to send, the response class Gson
 * fills, and the endpoint URL.
 */
package com.daldanor.tutor.teacher.net.base;

import org.json.JSONException;
import org.json.JSONObject;

public interface IBaseReq<T> {
    public JSONObject createParams() throws JSONException;
    public Class<T> getResponseType();
    public String getUrl();
}
