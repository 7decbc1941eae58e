/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. The Mine tab: the user's
 * profile (parent/details, parent/update: photo, signature, sex, password with the old one), the
 * class-circle shield list (shield/list, shield/add: each id given is shielded, or let go when it already
 * is), feedback (feedback/add), the newest version of a client (version; its package is a file
 * under files/) and the handling status of the classes a teacher teaches (class/banli, techer/statistics).
 * The collections (collect/list, collect/del) are the class circle's (AlumniApi).
 * Collections: teachers (the user, as LoginApi keeps it), shields, feedbacks, versions; classes and students
 * are read. user_type: 1 teacher, 2 parent.
 */
package com.daldanor.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MineApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.add("parent/details", req -> LoginApi.userInfo(StubServer.store(), teacher(req.require("parent_id"))));

        routes.add("parent/update", req -> {
            Store store = StubServer.store();
            JsonObject teacher = teacher(req.require("parent_id"));
            int sex = req.integer("sex", 0);
            if (req.str("sex") != null && sex != 1 && sex != 2) {
                throw new ApiError("性别错误");
            }
            String password = req.str("password");
            if (password != null) {
                // this screen sends the passwords as typed; the store keeps them in the form login sends (MD5 three times)
                if (!Util.md5x3(req.require("old_password")).equalsIgnoreCase(Util.str(teacher, "password"))) {
                    throw new ApiError("旧密码错误");
                }
                teacher.addProperty("password", Util.md5x3(password));
            }
            String photo = req.str("parent_photo");
            if (photo != null) {
                // a URL of this server keeps its path only, as the app prefixes its own host
                teacher.addProperty("techer_photo", photo.replaceFirst("^[a-z]+://[^/]+/", ""));
            }
            if (req.str("sex") != null) {
                teacher.addProperty("sex", sex);
            }
            if (req.str("personal_sign") != null) {
                teacher.addProperty("personal_sign", req.str("personal_sign"));
            }
            return LoginApi.userInfo(store, teacher);
        });

        routes.add("shield/list", req -> {
            Store store = StubServer.store();
            List<JsonObject> shields = new ArrayList<JsonObject>();
            for (JsonObject shield : mine(store, "shields", req)) {
                JsonObject user = user(Util.str(shield, "shield_user_id"), Util.str(shield, "shield_user_type"));
                JsonObject info = shield.deepCopy();
                info.addProperty("shield_user_name", Util.str(user, "1".equals(Util.str(shield, "shield_user_type")) ? "techer_name" : "parent_name"));
                info.addProperty("shield_user_photo", Util.str(user, "1".equals(Util.str(shield, "shield_user_type")) ? "techer_photo" : "parent_photo"));
                info.addProperty("shield_user_im_account", Util.str(user, "im_user_name"));
                shields.add(info);
            }
            return shields;
        });

        routes.add("shield/add", req -> {
            Store store = StubServer.store();
            String userId = req.require("user_id");
            String userType = req.require("user_type");
            String shieldType = req.require("shield_user_type");
            List<JsonObject> mine = mine(store, "shields", req);
            for (String part : req.require("shield_user_id").split(",")) {
                String shieldId = part.trim();
                user(shieldId, shieldType);
                if (shieldId.equals(userId) && shieldType.equals(userType)) {
                    throw new ApiError("不能屏蔽自己");
                }
                JsonObject found = null;
                for (JsonObject shield : mine) {
                    if (shieldId.equals(Util.str(shield, "shield_user_id")) && shieldType.equals(Util.str(shield, "shield_user_type"))) {
                        found = shield;
                    }
                }
                if (found != null) {
                    store.list("shields").remove(found);
                    mine.remove(found);
                    continue;
                }
                JsonObject shield = new JsonObject();
                shield.addProperty("id", store.nextId("shields"));
                shield.addProperty("user_id", Integer.parseInt(userId));
                shield.addProperty("user_type", Integer.parseInt(userType));
                shield.addProperty("shield_user_id", Integer.parseInt(shieldId));
                shield.addProperty("shield_user_type", Integer.parseInt(shieldType));
                shield.addProperty("create_time", Util.now());
                store.list("shields").add(shield);
                mine.add(shield);
            }
            return "ok";
        });

        routes.add("feedback/add", req -> {
            Store store = StubServer.store();
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError("请输入反馈内容");
            }
            user(req.require("user_id"), req.require("user_type"));
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.nextId("feedbacks"));
            feedback.addProperty("user_id", Integer.parseInt(req.require("user_id")));
            feedback.addProperty("user_type", Integer.parseInt(req.require("user_type")));
            feedback.addProperty("content", content.trim());
            feedback.addProperty("mobile", req.str("mobile"));
            feedback.addProperty("create_time", Util.now());
            store.list("feedbacks").add(feedback);
            return "ok";
        });

        // The newest version of the client (null when there is none); the app compares the codes.
        routes.add("version", req -> {
            JsonObject newest = null;
            for (JsonObject version : StubServer.store().where("versions", "client", req.require("client"))) {
                if (newest == null || Util.num(version, "version_code", 0) > Util.num(newest, "version_code", 0)) {
                    newest = version;
                }
            }
            if (newest == null) return null;
            JsonObject info = newest.deepCopy();
            info.addProperty("version_url", "http://" + req.host + "/" + Util.str(newest, "version_url"));
            return info;
        });

        routes.add("class/banli", req -> {
            String teacherId = Util.str(teacher(req.require("techer_id")), "id");
            List<JsonObject> classes = new ArrayList<JsonObject>();
            for (JsonObject c : StubServer.store().list("classes")) {
                if (teacherId.equals(Util.str(c, "head_teacher_id")) || Util.inArray(c, "teacher_ids", teacherId)) {
                    classes.add(Util.pick(c, "id", "school_id", "grade_id", "grade_name", "grade_type", "class_name", "create_time"));
                }
            }
            return classes;
        });

        routes.add("techer/statistics", req -> {
            Store store = StubServer.store();
            String classId = req.require("class_id");
            if (store.byId("classes", classId) == null) {
                throw new ApiError("班级不存在");
            }
            List<JsonObject> students = store.where("students", "class_id", classId);
            int handled = 0;
            for (JsonObject student : students) {
                if (Util.num(student, "is_handle", 0) == 1) handled++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("all_count", students.size());
            data.addProperty("handle_count", handled);
            data.addProperty("unhandle_count", students.size() - handled);
            return data;
        });
    }

    private static JsonObject teacher(String id) throws ApiError {
        JsonObject teacher = StubServer.store().byId("teachers", id);
        if (teacher == null) {
            throw new ApiError("用户不存在");
        }
        return teacher;
    }

    private static JsonObject user(String id, String userType) throws ApiError {
        if (!"1".equals(userType) && !"2".equals(userType)) {
            throw new ApiError("用户类型错误");
        }
        JsonObject user = StubServer.store().byId("1".equals(userType) ? "teachers" : "parents", id);
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return user;
    }

    /** The records of the collection that belong to the request's user_id and user_type. */
    private static List<JsonObject> mine(Store store, String name, ApiRequest req) throws ApiError {
        String userType = req.require("user_type");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject record : store.where(name, "user_id", req.require("user_id"))) {
            if (userType.equals(Util.str(record, "user_type"))) found.add(record);
        }
        return found;
    }
}
