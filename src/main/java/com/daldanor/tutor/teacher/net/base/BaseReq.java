/*
 * Base class for JSON API calls. A subclass supplies the URL, the JSON parameters and the Gson
 * response class through IBaseReq, and createRequest turns them into a GsonRequest for
 * VolleyManager. Volley's success and error callbacks both go to a single ResponseListener, which
 * also hears about parameter-building failures.
 */
package com.daldanor.tutor.teacher.net.base;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.Serializable;

import org.json.JSONObject;

public abstract  class BaseReq<T> implements IBaseReq,Serializable{

    /**
     * Fixed to POST with no setter, so the GET branch below runs only if a subclass overrides
     * getMethod.
     */
    private int method = Request.Method.POST;
    private ResponseListener responseListener;
    public Response.Listener<T> listener = new Response.Listener<T>() {

        @Override
        public void onResponse(T response) {
            if (responseListener != null) {
                responseListener.onSuccess(response);
            }
        }
    };
    public Response.ErrorListener errorListener =  new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (responseListener != null) {
                String errmsg = error.getMessage();
                // Volley errors such as timeouts can carry no message, so an empty or null one is
                // replaced by a fixed network-error text before onError.
                if (TextUtils.isEmpty(errmsg)) {
                    errmsg = "网络错误";
                }
                responseListener.onError(errmsg);
            }
        }
    };

    public BaseReq(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public Request createRequest() {
        Request request = null;
        // An exception from createParams is reported through onError and createRequest returns
        // null, so callers must check for null before queueing.
        try {
            if (getMethod() == Request.Method.POST) {
                JSONObject  jsonObject=createParams();
                Log.i("jiajiao_request","request:"+jsonObject.toString());
                request = new GsonRequest<T>(getUrl(), getResponseType(), jsonObject, listener, errorListener);
            } else if (getMethod() == Request.Method.GET) {
                request = new GsonRequest<T>(getUrl(), getResponseType(), listener, errorListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (responseListener != null) {
                responseListener.onError("参数出错啦!");
            }
        }
        if (request != null) {
            // Sets a 30000 ms timeout with zero retries, so a POST is sent at most once.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30 * 1000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        return request;
    }

    public int getMethod() {
        return method;
    }
}
