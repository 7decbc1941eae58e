/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. Small helpers for handlers:
 * paging (page_no, page_size, 1-based), current time, reading and copying record fields.
 */
package com.daldanor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Util {
    private Util() {
    }

    /** Current time in epoch milliseconds (the app's create_time fields). */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Current time as "yyyy-MM-dd HH:mm:ss". */
    public static String nowText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The page of items that the request's page_no (from 1, default 1) and page_size (default 10) name. */
    public static <T> List<T> page(List<T> items, ApiRequest req) {
        int pageNo = Math.max(1, req.integer("page_no", 1));
        int pageSize = Math.max(1, req.integer("page_size", 10));
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= items.size()) return new ArrayList<T>();
        return new ArrayList<T>(items.subList((int) from, (int) Math.min(items.size(), from + pageSize)));
    }

    /** A field as text; null when missing or JSON null. */
    public static String str(JsonObject record, String key) {
        JsonElement e = record.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a number; def when missing or not a number. */
    public static int num(JsonObject record, String key, int def) {
        try {
            String value = str(record, key);
            return value == null ? def : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Whether the record's array field (e.g. "teacher_ids") holds the value (compared as text). */
    public static boolean inArray(JsonObject record, String key, Object value) {
        JsonElement e = record.get(key);
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement item : e.getAsJsonArray()) {
            if (!item.isJsonNull() && String.valueOf(value).equals(item.getAsString())) return true;
        }
        return false;
    }

    /** A new object with copies of the named fields of the record (missing ones are left out). */
    public static JsonObject pick(JsonObject record, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (record.has(key)) out.add(key, record.get(key).deepCopy());
        }
        return out;
    }

    /** MD5 three times, lower-case hex: the form in which the app sends and the store keeps passwords. */
    static String md5x3(String text) {
        try {
            for (int i = 0; i < 3; i++) {
                StringBuilder sb = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                text = sb.toString();
            }
            return text;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
