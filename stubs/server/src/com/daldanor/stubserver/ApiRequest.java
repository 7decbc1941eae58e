/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. One parsed request: the body
 * is read as JSON whatever the Content-Type says, as form fields when it is not JSON, and as parts when it
 * is multipart/form-data (text parts become body fields, file parts go to files). A GET's query parameters
 * become body fields too.
 */
package com.daldanor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiRequest {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /** One file part of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** The whole path, e.g. /client-api/parent/Login. */
    public final String path;
    /** The Host header (host[:port]), for building URLs that point back here. */
    public final String host;
    public final JsonObject body = new JsonObject();
    public final List<Part> files = new ArrayList<Part>();

    ApiRequest(String method, String path, String query, String host, String contentType, byte[] raw) {
        this.method = method;
        this.path = path;
        this.host = host == null || host.isEmpty() ? "localhost" : host;
        if (query != null) {
            readForm(query);
        }
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            readMultipart(raw, contentType);
        } else {
            String text = new String(raw, UTF8).trim();
            if (text.startsWith("{")) {
                for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    body.add(e.getKey(), e.getValue());
                }
            } else if (!text.isEmpty()) {
                readForm(text);
            }
        }
    }

    /** The field as text; null when it is missing or JSON null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as text; an error answer ("缺少参数") when it is missing or empty. */
    public String require(String key) throws ApiError {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("缺少参数" + key);
        }
        return value.trim();
    }

    /** The field as a number (the app sends numbers as strings); def when missing or not a number. */
    public int integer(String key, int def) {
        String value = str(key);
        try {
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void readForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            body.addProperty(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void readMultipart(byte[] raw, String contentType) {
        String boundary = param(contentType, "boundary");
        if (boundary == null) {
            // no boundary in the header: the body's first line is "--" + boundary
            int eol = indexOf(raw, "\r\n".getBytes(LATIN1), 0);
            if (eol < 3 || raw[0] != '-' || raw[1] != '-') return;
            boundary = new String(raw, 2, eol - 2, LATIN1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(LATIN1);
        byte[] blank = "\r\n\r\n".getBytes(LATIN1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break; // closing delimiter
            if (start < raw.length && raw[start] == '\r') start++;
            if (start < raw.length && raw[start] == '\n') start++;
            int next = indexOf(raw, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && raw[end - 2] == '\r' && raw[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(raw, blank, start);
            if (headerEnd >= 0 && headerEnd <= end) {
                readPart(new String(raw, start, headerEnd - start, UTF8), Arrays.copyOfRange(raw, headerEnd + blank.length, end));
            }
            pos = next;
        }
    }

    private void readPart(String headers, byte[] data) {
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = param(line, "name");
                fileName = param(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (fileName != null) {
            files.add(new Part(name, fileName, type, data));
        } else if (name != null) {
            body.addProperty(name, new String(data, UTF8));
        }
    }

    /** A parameter of a header value: boundary=..., name="...". */
    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "\\s*=\\s*(\"([^\"]*)\"|[^;\\s]*)", Pattern.CASE_INSENSITIVE).matcher(header);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
