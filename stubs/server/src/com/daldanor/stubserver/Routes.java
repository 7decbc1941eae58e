/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. Handlers by path, where the
 * path is what follows the first segment of the URL ("school/list" answers /client-api/school/list and
 * /jiaxiao-api-client-interface/school/list alike). Paths match without regard to case.
 */
package com.daldanor.stubserver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Routes {

    /** Gets the parsed request, returns the envelope's data (any Gson-serializable value) or throws ApiError. */
    public interface Handler {
        Object handle(ApiRequest req) throws ApiError;
    }

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    public void add(String path, Handler handler) {
        if (handlers.put(key(path), handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    Handler find(String path) {
        return handlers.get(key(path));
    }

    private static String key(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
