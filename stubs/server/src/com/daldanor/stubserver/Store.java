/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. The data, in memory, seeded
 * from the one data file stubs/server/data.json: each top-level array is a collection of records
 * (list("teachers") is the live, mutable list), any other top-level value is kept as is (value(name)).
 * Collections that the seed does not have start empty. Uploaded files are kept here too; seed pictures
 * are read from stubs/server/files/.
 */
package com.daldanor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final File dir;
    private final Map<String, List<JsonObject>> lists = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, JsonElement> values = new LinkedHashMap<String, JsonElement>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private int uploadCount;

    Store(File dir) {
        this.dir = dir;
        load();
    }

    /** Drops every change and every upload, and reads the seed again. */
    public synchronized void load() {
        lists.clear();
        values.clear();
        uploads.clear();
        uploadCount = 0;
        File seed = new File(dir, "data.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(seed.toPath()), Charset.forName("UTF-8"))) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> records = new ArrayList<JsonObject>();
                    for (JsonElement record : e.getValue().getAsJsonArray()) {
                        records.add(record.getAsJsonObject());
                    }
                    lists.put(e.getKey(), records);
                } else {
                    values.put(e.getKey(), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in server's data file " + seed.getAbsolutePath(), e);
        }
    }

    /** The live records of a collection; an empty one is made when the seed has none. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> records = lists.get(name);
        if (records == null) {
            records = new ArrayList<JsonObject>();
            lists.put(name, records);
        }
        return records;
    }

    /** A top-level value of the seed that is not an array (null when absent). */
    public synchronized JsonElement value(String name) {
        return values.get(name);
    }

    /** The records whose field key has the given value (compared as text: 3 matches "3"). */
    public synchronized List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject record : list(name)) {
            if (String.valueOf(value).equals(Util.str(record, key))) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized JsonObject first(String name, String key, Object value) {
        List<JsonObject> found = where(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject byId(String name, Object id) {
        return first(name, "id", id);
    }

    /** Removes the record with that id; false when there is none. */
    public synchronized boolean remove(String name, Object id) {
        for (Iterator<JsonObject> it = list(name).iterator(); it.hasNext(); ) {
            if (String.valueOf(id).equals(Util.str(it.next(), "id"))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** The id for a new record of the collection: one more than the highest there. */
    public synchronized int nextId(String name) {
        int max = 0;
        for (JsonObject record : list(name)) {
            max = Math.max(max, Util.num(record, "id", 0));
        }
        return max + 1;
    }

    /** Keeps an uploaded file and returns the path it is served at: /files/<n>/<name>. */
    public synchronized String putFile(String fileName, byte[] data) {
        String name = new File(fileName == null || fileName.isEmpty() ? "file" : fileName).getName();
        String path = "/files/" + (++uploadCount) + "/" + name;
        uploads.put(path, data);
        return path;
    }

    /** An uploaded file by its path, else a seed picture under stubs/server/files/ (/files/a.png or /a.png). */
    public synchronized byte[] file(String path) {
        byte[] data = uploads.get(path);
        if (data != null) return data;
        File root = new File(dir, "files");
        String relative = path.startsWith("/files/") ? path.substring("/files/".length()) : path;
        try {
            File file = new File(root, relative).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
                return Files.readAllBytes(file.toPath());
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
