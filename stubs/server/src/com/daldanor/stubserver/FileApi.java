/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. file/upload: keeps each file
 * part of the multipart body in the store and answers data = the list of their URLs, which the server
 * then serves (GET /files/<n>/<name>).
 */
package com.daldanor.stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FileApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.add("file/upload", req -> {
            if (req.files.isEmpty()) {
                throw new ApiError("没有上传文件");
            }
            List<String> urls = new ArrayList<String>();
            for (ApiRequest.Part part : req.files) {
                String path = StubServer.store().putFile(part.fileName, part.data);
                urls.add("http://" + req.host + encode(path));
            }
            return urls;
        });
    }

    private static String encode(String path) {
        StringBuilder out = new StringBuilder();
        try {
            for (String segment : path.substring(1).split("/")) {
                out.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
