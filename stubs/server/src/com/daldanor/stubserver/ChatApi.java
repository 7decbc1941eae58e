/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. The chat area: who is behind
 * IM accounts (imuser/find). account_type "1" looks the comma-separated accounts up among the teachers,
 * students and parents (id, name, photo, and is_focus when the asking user_id follows that person);
 * account_type "2" looks IM group ids up among the IM groups (the group's server id and name).
 * Unknown accounts are left out.
 */
package com.daldanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ChatApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.add("imuser/find", req -> {
            String type = req.require("account_type");
            if (!"1".equals(type) && !"2".equals(type)) throw new ApiError("account_type 只能是 1 或 2");
            String userId = req.str("user_id");
            JsonArray list = new JsonArray();
            for (String account : req.require("im_account").split(",")) {
                JsonObject info = "1".equals(type) ? user(account.trim(), userId) : group(account.trim());
                if (info != null) list.add(info);
            }
            return list;
        });
    }

    /** The teacher, student or parent with that IM account, or null. */
    private static JsonObject user(String account, String askingUserId) {
        Store store = StubServer.store();
        JsonObject t = store.first("teachers", "im_user_name", account);
        JsonObject s = t != null ? null : store.first("students", "im_user_name", account);
        JsonObject p = t != null || s != null ? null : store.first("parents", "im_user_name", account);
        JsonObject found = t != null ? t : s != null ? s : p;
        if (found == null) return null;
        JsonObject info = new JsonObject();
        info.add("id", found.get("id"));
        info.addProperty("im_account", account);
        info.add("user_name", found.get(t != null ? "techer_name" : s != null ? "student_name" : "parent_name"));
        if (found.has(t != null ? "techer_photo" : "user_photo")) {
            info.add("user_photo", found.get(t != null ? "techer_photo" : "user_photo"));
        }
        int focus = 0;
        for (JsonObject r : store.where("focus_relations", "user_id", askingUserId)) {
            if (Util.str(found, "id").equals(Util.str(r, "focus_user_id"))) focus = 1;
        }
        info.addProperty("is_focus", focus);
        return info;
    }

    /** The IM group with that IM group id, or null. */
    private static JsonObject group(String imGroupId) {
        JsonObject g = StubServer.store().first("im_groups", "im_gourp_id", imGroupId);
        if (g == null) return null;
        JsonObject info = new JsonObject();
        info.add("id", g.get("id"));
        info.addProperty("im_account", imGroupId);
        info.add("user_name", g.get("group_name"));
        info.addProperty("is_focus", 0);
        return info;
    }
}
