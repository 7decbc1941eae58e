/*
 * A Volley POST that sends a multipart body built from MultipartRequestParams and parses the reply
 * with Gson, the same way GsonRequest does. Volley calls getBody before getBodyContentType, and
 * that order matters: getBody builds the entity and keeps it in a field, and the content type,
 * with its boundary, is then read from that entity.
 */
package com.daldanor.tutor.teacher.net.base;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class MultipartRequest<T> extends Request<T> {
    private MultipartRequestParams params = null;
    private final Gson gson = new Gson();
    private final Class<T> responseType;
    private HttpEntity entity = null;
    private Response.Listener<T> listener;

    public MultipartRequest(int method, Class<T> responseType, MultipartRequestParams params,String url,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
        this.responseType=responseType;
    }

    public MultipartRequest(String url, Class<T> responseType, MultipartRequestParams params,
                            Response.Listener<T> listener, Response.ErrorListener errorListener){
        this(Method.POST,responseType,params,url,listener,errorListener);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }


    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (params != null) {
            // Builds the entity anew on every call and stores it in the field that
            // getBodyContentType reads afterwards.
            entity = params.buildEntity();
            try {
                entity.writeTo(bos);
            } catch (IOException e) {
                // An IOException is only printed; the bytes already written are still returned as
                // the body.
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }


    @Override
    public String getBodyContentType() {
        // Reads the field set by getBody, so it relies on getBody having run first with non-null
        // params.
        return entity.getContentType().getValue();
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerMap = super.getHeaders();
        // An empty map from super, such as Collections.emptyMap(), cannot be modified, so it is
        // swapped for a new HashMap callers can add to.
        if (headerMap == null || headerMap.equals(Collections.emptyMap())) {
            headerMap = new HashMap<String, String>();
        }
        return headerMap;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response result=null;
        try {
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i("jiajiao_respone_upload:","response:"+json);
            result=Response.success(
                    gson.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Unlike GsonRequest, the ParseError carries the network response, not the exception
            // that caused it.
            result=Response.error(new ParseError(response));
        } catch (Exception e) {
            result=Response.error(new ParseError(response));
        }
        return result;
    }
}
