/*
 * Holds the one Volley RequestQueue for the app, built when the class first loads from the
 * application context and an OkHttpStack, and adds requests to it, optionally tagged.
 */
package com.daldanor.tutor.teacher.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.daldanor.tutor.teacher.base.TeacherApplication;

public class VolleyManager {
    public static RequestQueue requestQueue;

    static {
        // Needs TeacherApplication.getInstance() to return a live instance before anything first
        // touches this class.
        requestQueue =  Volley.newRequestQueue(TeacherApplication.getInstance().getApplicationContext(), new OkHttpStack());
    }

    public static <T> Request<T> addRequest(Request<T> request) {
        return addRequestWithTag(request, null);
    }

    public static <T> Request<T> addRequestWithTag(Request<T> request, Object tag) {
        // A null tag leaves the request's existing tag alone; a tag set here lets a group of
        // requests be cancelled later through requestQueue.cancelAll(tag).
        if (tag != null) {
            request.setTag(tag);
        }
        return requestQueue.add(request);
    }
}
