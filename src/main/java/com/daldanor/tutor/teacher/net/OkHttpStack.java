/*
 * Plugs OkHttp into Volley: HurlStack asks createConnection for every HttpURLConnection it needs,
 * and this override opens each one through an OkUrlFactory wrapping a single shared OkHttpClient,
 * whose connect and read timeouts the constructor fixes at ten seconds.
 */
package com.daldanor.tutor.teacher.net;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class OkHttpStack  extends HurlStack {
    private OkHttpClient client;

    public OkHttpStack() {
        this(new OkHttpClient());

    }

    public OkHttpStack(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.client = client;
        // The timeouts are written onto the client that was passed in, so a caller's own client is
        // changed as well.
        client.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(10000, TimeUnit.MILLISECONDS);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) {
        return new OkUrlFactory(client).open(url);
    }
}
