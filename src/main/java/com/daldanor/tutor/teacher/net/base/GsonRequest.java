/*
 * A Volley request that posts an optional JSON body and turns the response text into an object of
 * the given class with Gson. Volley calls getBody, getBodyContentType and getHeaders while
 * sending, then parseNetworkResponse on a worker thread, and finally deliverResponse with the
 * parsed object. Any parsing failure becomes a ParseError routed to the error listener.
 */
package com.daldanor.tutor.teacher.net.base;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {
    private JSONObject jsonBody;
    private final Gson gson = new Gson();
    private final Class<T> responseType;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    /**
     * Built once for the class; it is sent even for GET requests, because getBodyContentType
     * returns it for every method.
     */
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", "utf-8");

    public GsonRequest(int method, String url, Class<T> responseType,
                       Map<String, String> headers, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseType = responseType;
        this.headers = headers;
        this.listener = listener;
    }

    public GsonRequest(int method, String url, Class<T> responseType,
                       JSONObject jsonBody, Map<String, String> headers, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseType = responseType;
        this.headers = headers;
        this.listener = listener;
        this.jsonBody = jsonBody;
    }

    /**
     * Make a GET request and return a parsed object from JSON.
     *
     * @param url URL of the request to make
     * @param responseType Relevant class object, for Gson parsing
     * @param listener {@link Response.Listener} listener to
     * receive the resulting parsed object
     * @param errorListener {@link Response.ErrorListener} error listener, or null to ignore errors
     */
    public GsonRequest(String url, Class<T> responseType, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(Method.GET, url, responseType, null, listener, errorListener);
    }

    /**
     * Make a POST request and return a parsed object from JSON.
     *
     * @param url URL of the request to make
     * @param responseType Relevant class object, for Gson's reflection
     * @param jsonBody  A {@link JSONObject} to post with the request
     * @param listener {@link Response.Listener} listener to
     * receive the resulting parsed object
     * @param errorListener {@link Response.ErrorListener} error listener, or null to ignore errors
     */
    public GsonRequest(String url, Class<T> responseType, JSONObject jsonBody,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, responseType,jsonBody, null, listener, errorListener);
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this only for a successful parse, through its response delivery, which by
        // default runs on the main thread.
        listener.onResponse(response);
    }



    /**
     * @return The JSON body for POST requests, otherwise the default body.
     * @throws AuthFailureError
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // For POST, the body is the JSON text as UTF-8 bytes, or null when no JSON object was
        // given, so nothing is written to the connection.
        byte[] body=null;
        if (getMethod()== Method.POST){
            try {
                if (jsonBody!=null){
                    body =  jsonBody.toString().getBytes("utf-8");
                }
            } catch (UnsupportedEncodingException uee) {
                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",	jsonBody.toString(), "utf-8");
                body =null;
            }
        }else{
            // Other methods fall back to Volley's default body, built from getParams.
            body= super.getBody();
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null headers map, which both short constructors pass, falls back to Volley's default
        // headers.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response result=null;
        try {
            // Decodes the raw bytes with the charset named in the Content-Type header, or Volley's
            // default charset when none is named.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i("jiajiao_respone:","response:"+json);
            // Also passes the cache metadata parsed from the response headers, so Volley's cache
            // can store and reuse this entry.
            result=Response.success(
                    gson.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result=Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result=Response.error(new ParseError(e));
        }catch (NullPointerException e) {
            result=Response.error(new ParseError(e));
        } catch (Exception e) {
            result=Response.error(new ParseError(e));
        }
        return result;
    }
}
