/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. The contacts area: the
 * teachers of the user's school (im/techerlist), class groups, handling groups, followed students and
 * student search (imGroup/classList, imGroup/isHandleList, im/list, im/focus), and IM groups with their
 * owner and members (imGroup/groupList, create, update, addUsers, delUsers, del, imGroupUser/list).
 * Groups are kept in "im_groups" (members by IM account, the owner first), follows in "focus_relations".
 * Like the IM's server side, every change of a group is told to the device's IM stand-in
 * (EMGroupManager.deliverGroup), so the app finds a group it has just made there too.
 */
package com.daldanor.stubserver;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ContactApi implements Api {
    /** The most people one IM group holds. */
    private static final int MAX_MEMBERS = 100;

    @Override
    public void register(Routes routes) {
        routes.add("im/techerlist", req -> {
            JsonObject user = teacher(req.require("user_id"));
            String name = req.str("student_name");
            JsonArray list = new JsonArray();
            for (JsonObject t : StubServer.store().where("teachers", "school_id", Util.str(user, "school_id"))) {
                if (Util.str(t, "id").equals(Util.str(user, "id"))) continue;
                if (name != null && !name.trim().isEmpty() && !Util.str(t, "techer_name").contains(name.trim())) continue;
                JsonObject info = Util.pick(t, "id", "account", "school_id", "techer_name", "techer_photo", "im_user_name",
                        "sex", "department", "role", "role_id", "subject_id", "subject_name", "personal_sign", "create_time");
                list.add(info);
            }
            return countAndList(list.size(), list);
        });

        routes.add("imGroup/classList", req -> {
            JsonArray groups = new JsonArray();
            for (JsonObject c : classes(teacher(req.require("user_id")))) {
                JsonObject info = new JsonObject();
                info.add("class_id", c.get("id"));
                info.addProperty("group_name", Util.str(c, "grade_name") + Util.str(c, "class_name"));
                info.addProperty("people_count", StubServer.store().where("students", "class_id", Util.str(c, "id")).size());
                groups.add(info);
            }
            return groups;
        });

        routes.add("imGroup/isHandleList", req -> {
            List<JsonObject> students = students(teacher(req.require("user_id")));
            JsonArray groups = new JsonArray();
            for (int handle = 1; handle >= 0; handle--) {
                int count = 0;
                for (JsonObject s : students) {
                    if (Util.num(s, "is_handle", 0) == handle) count++;
                }
                JsonObject info = new JsonObject();
                info.addProperty("is_handle", handle);
                info.addProperty("group_name", handle == 1 ? "已办理" : "未办理");
                info.addProperty("people_count", count);
                groups.add(info);
            }
            return groups;
        });

        // One path for four lists: a class's students, a handling group (paged), the followed
        // students (paged) and a search by name.
        routes.add("im/list", req -> {
            JsonObject user = teacher(req.require("user_id"));
            List<JsonObject> found = new ArrayList<JsonObject>();
            boolean paged = true;
            if (req.str("class_id") != null) {
                String classId = req.require("class_id");
                if (!classes(user).contains(classRecord(classId))) {
                    throw new ApiError("您不是该班级的老师");
                }
                found.addAll(StubServer.store().where("students", "class_id", classId));
                paged = false;
            } else if (req.str("is_handle") != null) {
                int handle = req.integer("is_handle", 0);
                for (JsonObject s : students(user)) {
                    if (Util.num(s, "is_handle", 0) == handle) found.add(s);
                }
            } else if (req.str("focus") != null) {
                for (JsonObject s : StubServer.store().list("students")) {
                    if (focused(user, Util.str(s, "id"))) found.add(s);
                }
            } else {
                String name = req.require("student_name");
                for (JsonObject s : students(user)) {
                    if (Util.str(s, "student_name").contains(name)) found.add(s);
                }
                paged = false;
            }
            JsonArray list = new JsonArray();
            for (JsonObject s : paged ? Util.page(found, req) : found) {
                list.add(studentInfo(user, s));
            }
            return countAndList(found.size(), list);
        });

        routes.add("im/focus", req -> {
            JsonObject user = teacher(req.require("user_id"));
            String focusUserId = req.require("focus_user_id");
            List<JsonObject> relations = StubServer.store().list("focus_relations");
            for (JsonObject r : relations) {
                if (Util.str(r, "user_id").equals(Util.str(user, "id")) && focusUserId.equals(Util.str(r, "focus_user_id"))) {
                    relations.remove(r);
                    return "ok";
                }
            }
            if (StubServer.store().byId("students", focusUserId) == null && StubServer.store().byId("teachers", focusUserId) == null) {
                throw new ApiError("关注的用户不存在");
            }
            JsonObject r = new JsonObject();
            r.add("user_id", user.get("id"));
            r.addProperty("user_type", req.str("user_type"));
            r.addProperty("focus_user_id", Integer.parseInt(focusUserId));
            r.addProperty("focus_user_type", req.str("focus_user_type"));
            relations.add(r);
            return "ok";
        });

        routes.add("imGroup/groupList", req -> {
            String account = Util.str(teacher(req.require("user_id")), "im_user_name");
            String key = req.str("search_name");
            JsonArray list = new JsonArray();
            for (JsonObject g : StubServer.store().list("im_groups")) {
                if (!Util.inArray(g, "members", account)) continue;
                if (key != null && !key.trim().isEmpty() && !Util.str(g, "group_name").contains(key.trim())) continue;
                tellDevice(g);
                list.add(groupInfo(g));
            }
            return list;
        });

        routes.add("imGroup/create", req -> {
            Store store = StubServer.store();
            String name = req.require("group_name");
            String owner = req.require("owner");
            if (store.byId("schools", req.require("school_id")) == null) {
                throw new ApiError("学校不存在");
            }
            Set<String> members = new LinkedHashSet<String>();
            members.add(account(owner));
            for (String user : req.require("group_user").split(",")) {
                if (!user.trim().isEmpty()) members.add(account(user.trim()));
            }
            if (members.size() < 2) {
                throw new ApiError("请选择交流对象");
            }
            if (members.size() > MAX_MEMBERS) {
                throw new ApiError("最多只可以选择100个人参与讨论组");
            }
            int id = store.nextId("im_groups");
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("im_gourp_id", String.valueOf(1500000000000L + id));
            g.addProperty("group_name", name);
            g.addProperty("owner", owner);
            g.addProperty("school_id", Integer.parseInt(req.require("school_id")));
            g.addProperty("create_time", String.valueOf(Util.now()));
            g.addProperty("status", 1);
            JsonArray list = new JsonArray();
            for (String m : members) list.add(m);
            g.add("members", list);
            store.list("im_groups").add(g);
            tellDevice(g);
            return groupInfo(g);
        });

        routes.add("imGroup/update", req -> {
            JsonObject g = group(req.require("group_id"));
            g.addProperty("group_name", req.require("group_name"));
            tellDevice(g);
            return "ok";
        });

        routes.add("imGroup/addUsers", req -> {
            JsonObject g = group(req.require("group_id"));
            JsonArray members = g.getAsJsonArray("members");
            for (String user : req.require("user_name").split(",")) {
                String account = account(user.trim());
                if (!Util.inArray(g, "members", account)) {
                    if (members.size() >= MAX_MEMBERS) throw new ApiError("最多只可以选择100个人参与讨论组");
                    members.add(account);
                }
            }
            tellDevice(g);
            return "ok";
        });

        routes.add("imGroup/delUsers", req -> {
            JsonObject g = group(req.require("group_id"));
            JsonArray members = g.getAsJsonArray("members");
            for (String user : req.require("user_name").split(",")) {
                String account = user.trim();
                if (account.equalsIgnoreCase(Util.str(g, "owner"))) throw new ApiError("不能删除群主");
                if (!remove(members, account)) throw new ApiError("该用户不在群中");
            }
            tellDevice(g);
            return "ok";
        });

        routes.add("imGroup/del", req -> {
            JsonObject g = group(req.require("group_id"));
            StubServer.store().remove("im_groups", Util.str(g, "id"));
            g.add("members", new JsonArray());
            tellDevice(g);
            return "ok";
        });

        routes.add("imGroupUser/list", req -> {
            JsonObject g = group(req.require("group_id"));
            tellDevice(g);
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement m : g.getAsJsonArray("members")) {
                String account = m.getAsString();
                JsonObject member = new JsonObject();
                member.addProperty("id", ++n);
                member.add("group_id", g.get("id"));
                member.addProperty("im_user_name", account);
                member.addProperty("is_owner", account.equals(Util.str(g, "owner")) ? 1 : 0);
                JsonObject t = StubServer.store().first("teachers", "im_user_name", account);
                JsonObject p = t != null ? null : StubServer.store().first("parents", "im_user_name", account);
                if (t != null) {
                    member.add("user_id", t.get("id"));
                    member.addProperty("user_type", 1);
                    member.add("user_name", t.get("techer_name"));
                    member.add("user_photo", t.get("techer_photo"));
                    member.add("mobile", t.get("mobile"));
                } else if (p != null) {
                    member.add("user_id", p.get("id"));
                    member.addProperty("user_type", 2);
                    member.add("user_name", p.get("parent_name"));
                    member.add("mobile", p.get("mobile"));
                }
                list.add(member);
            }
            return list;
        });
    }

    private static JsonObject countAndList(int count, JsonArray list) {
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.add("list", list);
        return data;
    }

    private static JsonObject teacher(String id) throws ApiError {
        JsonObject t = StubServer.store().byId("teachers", id);
        if (t == null) throw new ApiError("用户不存在");
        return t;
    }

    private static JsonObject classRecord(String id) throws ApiError {
        JsonObject c = StubServer.store().byId("classes", id);
        if (c == null) throw new ApiError("班级不存在");
        return c;
    }

    /** The classes the teacher teaches, the head class first. */
    private static List<JsonObject> classes(JsonObject teacher) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : StubServer.store().list("classes")) {
            if (Util.str(teacher, "id").equals(Util.str(c, "head_teacher_id"))) {
                found.add(0, c);
            } else if (Util.inArray(c, "teacher_ids", Util.str(teacher, "id"))) {
                found.add(c);
            }
        }
        return found;
    }

    /** The students of the teacher's classes. */
    private static List<JsonObject> students(JsonObject teacher) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : classes(teacher)) {
            found.addAll(StubServer.store().where("students", "class_id", Util.str(c, "id")));
        }
        return found;
    }

    private static boolean focused(JsonObject user, String focusUserId) {
        for (JsonObject r : StubServer.store().where("focus_relations", "user_id", Util.str(user, "id"))) {
            if (focusUserId.equals(Util.str(r, "focus_user_id"))) return true;
        }
        return false;
    }

    private static JsonObject studentInfo(JsonObject user, JsonObject s) {
        JsonObject info = Util.pick(s, "id", "school_id", "class_id", "student_name", "student_no", "sex", "user_photo");
        info.add("im_account", s.get("im_user_name"));
        JsonObject c = StubServer.store().byId("classes", Util.str(s, "class_id"));
        if (c != null) info.add("class_name", c.get("class_name"));
        if (c != null) info.add("grade_name", c.get("grade_name"));
        info.addProperty("is_handle", Util.num(s, "is_handle", 0));
        info.addProperty("is_focus", focused(user, Util.str(s, "id")) ? 1 : 0);
        return info;
    }

    /** The IM account as the store spells it (teacher or parent); an error for an unknown one. */
    private static String account(String imUserName) throws ApiError {
        for (String collection : new String[]{"teachers", "parents"}) {
            for (JsonObject u : StubServer.store().list(collection)) {
                if (imUserName.equalsIgnoreCase(Util.str(u, "im_user_name"))) return Util.str(u, "im_user_name");
            }
        }
        throw new ApiError("用户不存在：" + imUserName);
    }

    private static JsonObject group(String id) throws ApiError {
        JsonObject g = StubServer.store().byId("im_groups", id);
        if (g == null) throw new ApiError("群组不存在");
        return g;
    }

    private static JsonObject groupInfo(JsonObject g) {
        return Util.pick(g, "id", "im_gourp_id", "group_name", "owner", "school_id", "create_time", "status");
    }

    private static boolean remove(JsonArray members, String account) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAsString().equalsIgnoreCase(account)) {
                members.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * What the IM's server side tells the device: the group as it now stands, or that it is gone for
     * the signed-in account (no longer a member, or destroyed).
     */
    private static void tellDevice(JsonObject g) {
        EMGroupManager manager = EMGroupManager.getInstance();
        String groupId = Util.str(g, "im_gourp_id");
        String owner = Util.str(g, "owner");
        List<String> members = new ArrayList<String>();
        for (JsonElement m : g.getAsJsonArray("members")) members.add(m.getAsString());
        if (members.contains(owner)) {
            manager.deliverGroup(groupId, Util.str(g, "group_name"), owner, false, members.toArray(new String[0]));
            return;
        }
        EMGroup known = manager.getGroup(groupId);
        if (known != null) {
            if (EMChatManager.getInstance().getCurrentUser().equals(known.getOwner())) {
                manager.exitAndDeleteGroup(groupId);
            } else {
                manager.exitFromGroup(groupId);
            }
        }
    }
}
