/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. The login area: schools by
 * area (school/list), splash pictures (getStartPage), teacher login (parent/Login: account and password
 * hash of the chosen school), SMS codes (msgcode/send) and password reset with a code (password/find).
 * Passwords are kept as the app sends them: MD5(MD5(MD5(password))), lowercase hex.
 */
package com.daldanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class LoginApi implements Api {
    /** How long an SMS code stays good. */
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Routes routes) {
        routes.add("school/list", req -> {
            Store store = StubServer.store();
            List<JsonObject> areas = new ArrayList<JsonObject>();
            for (JsonObject city : store.list("areas")) {
                JsonArray schools = new JsonArray();
                for (JsonObject school : store.where("schools", "city_id", Util.str(city, "city_id"))) {
                    JsonObject info = Util.pick(school, "id", "school_name", "introduction", "school_photo", "create_time");
                    info.add("city_id", city.get("city_id"));
                    info.add("city_name", city.get("city_name"));
                    info.add("provice_id", city.get("provice_id"));
                    info.add("provice_name", city.get("provice_name"));
                    schools.add(info);
                }
                if (schools.size() == 0) continue;
                JsonObject area = Util.pick(city, "city_id", "city_name");
                area.add("list", schools);
                areas.add(area);
            }
            return areas;
        });

        routes.add("getStartPage", req -> {
            List<JsonObject> pictures = new ArrayList<JsonObject>();
            for (JsonObject splash : StubServer.store().list("splash")) {
                String version = Util.str(splash, "version");
                if (version == null || version.equals(req.str("version"))) {
                    pictures.add(Util.pick(splash, "id", "name", "img_url"));
                }
            }
            return pictures;
        });

        routes.add("parent/Login", req -> {
            Store store = StubServer.store();
            String schoolId = req.require("school_id");
            if (store.byId("schools", schoolId) == null) {
                throw new ApiError("学校不存在");
            }
            List<JsonObject> found = accounts("teachers", schoolId, req.require("account"));
            if (found.isEmpty()) {
                throw new ApiError("该账号不存在，请确认学校和手机号");
            }
            JsonObject teacher = found.get(0);
            if (!req.require("password").equalsIgnoreCase(Util.str(teacher, "password"))) {
                throw new ApiError("密码错误");
            }
            teacher.addProperty("login_type", req.str("login_type"));
            teacher.addProperty("registration_id", req.str("registration_id"));
            return userInfo(store, teacher);
        });

        routes.add("msgcode/send", req -> {
            Store store = StubServer.store();
            String userType = req.require("user_type");
            String collection = collection(userType);
            String schoolId = req.str("school_id");
            String mobile = req.str("mobile");
            if (mobile == null || mobile.trim().isEmpty()) {
                JsonObject user = store.byId(collection, req.require("user_id"));
                mobile = user == null ? null : Util.str(user, "mobile");
            }
            if (mobile == null || mobile.trim().isEmpty()) {
                throw new ApiError("请输入手机号");
            }
            if (accounts(collection, schoolId, mobile.trim()).isEmpty()) {
                throw new ApiError("该手机号未注册");
            }
            JsonObject code = new JsonObject();
            int id = store.nextId("msg_codes");
            code.addProperty("id", id);
            code.addProperty("mobile", mobile.trim());
            code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            code.addProperty("user_type", userType);
            code.addProperty("school_id", schoolId);
            code.addProperty("create_time", Util.now());
            code.addProperty("used", false);
            store.list("msg_codes").add(code);
            return id;
        });

        routes.add("password/find", req -> {
            JsonObject code = StubServer.store().byId("msg_codes", req.require("msg_id"));
            String mobile = req.require("mobile");
            if (code == null || !mobile.equals(Util.str(code, "mobile")) || !req.require("msg_code").equals(Util.str(code, "code"))) {
                throw new ApiError("验证码错误");
            }
            if (code.get("used").getAsBoolean()) {
                throw new ApiError("验证码已使用，请重新获取");
            }
            if (Util.now() - code.get("create_time").getAsLong() > CODE_LIFETIME) {
                throw new ApiError("验证码已过期，请重新获取");
            }
            String password = req.require("password");
            String userType = req.str("user_type") != null ? req.str("user_type") : Util.str(code, "user_type");
            List<JsonObject> users = accounts(collection(userType), Util.str(code, "school_id"), mobile);
            if (users.isEmpty()) {
                throw new ApiError("该手机号未注册");
            }
            for (JsonObject user : users) {
                user.addProperty("password", password);
            }
            code.addProperty("used", true);
            return "ok";
        });
    }

    /** user_type: "1" teacher, "2" parent. */
    private static String collection(String userType) throws ApiError {
        if ("1".equals(userType)) return "teachers";
        if ("2".equals(userType)) return "parents";
        throw new ApiError("用户类型错误");
    }

    /** The accounts of the collection whose account or mobile is the given one, in that school (any school when empty). */
    private static List<JsonObject> accounts(String collection, String schoolId, String account) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject user : StubServer.store().list(collection)) {
            boolean school = schoolId == null || schoolId.isEmpty() || schoolId.equals(Util.str(user, "school_id"));
            if (school && (account.equals(Util.str(user, "account")) || account.equals(Util.str(user, "mobile")))) {
                found.add(user);
            }
        }
        return found;
    }

    /**
     * The ParentUserInfo the app keeps after login (SpApi.saveUserInfo). The teacher is the user; each
     * "student_info_list" entry is the teacher's place in one class taught (head class first), with the
     * teacher's own name, photo and number: the app shows the first entry as the profile and takes its
     * school_id as the school it works in. A teacher with no class gets one entry for the school.
     */
    static JsonObject userInfo(Store store, JsonObject teacher) {
        JsonObject info = Util.pick(teacher, "id", "account", "im_user_name", "create_time", "personal_sign", "sex",
                "combo_status", "is_handle");
        info.add("parent_name", teacher.get("techer_name"));
        info.add("parent_photo", teacher.get("techer_photo"));
        info.add("student_no", teacher.get("teacher_no"));
        info.addProperty("mobile_type", Util.str(teacher, "login_type"));

        String teacherId = Util.str(teacher, "id");
        JsonObject school = store.byId("schools", Util.str(teacher, "school_id"));
        JsonObject city = school == null ? null : store.first("areas", "city_id", Util.str(school, "city_id"));
        List<JsonObject> classes = new ArrayList<JsonObject>();
        for (JsonObject c : store.where("classes", "school_id", Util.str(teacher, "school_id"))) {
            if (teacherId.equals(Util.str(c, "head_teacher_id"))) {
                classes.add(0, c);
            } else if (Util.inArray(c, "teacher_ids", teacherId)) {
                classes.add(c);
            }
        }
        if (classes.isEmpty()) {
            classes.add(new JsonObject());
        }
        JsonArray places = new JsonArray();
        for (JsonObject c : classes) {
            JsonObject place = Util.pick(c, "grade_id", "grade_name", "grade_type", "class_name");
            place.add("class_id", c.get("id"));
            place.add("id", teacher.get("id"));
            place.add("school_id", teacher.get("school_id"));
            place.add("student_name", teacher.get("techer_name"));
            place.add("student_no", teacher.get("teacher_no"));
            place.add("unique_no", teacher.get("teacher_no"));
            place.add("user_photo", teacher.get("techer_photo"));
            place.add("sex", teacher.get("sex"));
            place.add("personal_sign", teacher.get("personal_sign"));
            place.add("consume_no", teacher.get("consume_no"));
            place.add("access_no", teacher.get("access_no"));
            place.add("create_time", teacher.get("create_time"));
            if (city != null) place.add("belong_area", city.get("city_name"));
            place.addProperty("student_and_parent_status", 1);
            place.addProperty("is_login", 1);
            places.add(place);
        }
        info.add("student_info_list", places);
        return info;
    }
}
