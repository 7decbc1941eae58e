/*
 * Base class for multipart upload calls. A subclass supplies the parts through
 * createMultipartParams and the Gson response class, and createRequest wraps them in a
 * MultipartRequest aimed at the fixed upload endpoint. Results and errors reach a single
 * ResponseListener, exactly as in BaseReq.
 */
package com.daldanor.tutor.teacher.net.base;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseUploadReq<T> implements IBaseReq, Serializable {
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
    public Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (responseListener != null) {
                String errmsg = error.getMessage();
                if (TextUtils.isEmpty(errmsg)) {
                    errmsg = "网络错误";
                }
                responseListener.onError(errmsg);
            }
        }
    };

    public BaseUploadReq(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public abstract MultipartRequestParams createMultipartParams();

    /**
     * Returns null because the body comes from createMultipartParams instead of a JSON object.
     */
    @Override
    public JSONObject createParams() {
        return null;
    }

    public Request createRequest() {
        MultipartRequest request = null;
        try {
            MultipartRequestParams params = createMultipartParams();
            // The URL is fixed here, so getUrl is not used by createRequest. Unlike BaseReq, no
            // retry policy is set, so Volley's default applies.
            request = new MultipartRequest<T>("http://api.example/api-client-interface/file/upload", getResponseType(), params, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the parts is reported through onError, and a null request
            // is returned.
            if (responseListener != null) {
                responseListener.onError("参数出错啦!");
            }
        }
        return request;
    }

    public int getMethod() {
        return method;
    }
}
