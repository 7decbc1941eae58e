/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. The leave area: leave types
 * per school (leave/typeList), a student's leaves by status, paged (leave/list), applying for a leave
 * (leave/student/add), approving / rejecting a pending one (leave/update) and deleting one (leave/del).
 *
 * A leave belongs to the "student" that the applicant's app keeps as its profile: a parent (user_type
 * "2") applies for the first child; a teacher (user_type "1") applies in the teacher's own place, the one
 * the login answer gives the teacher app (its id is the teacher's id, its class the head class). The
 * list's student_id is that profile's id. Status: "0" pending, "1" approved, "2" rejected.
 */
package com.daldanor.stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LeaveApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.add("leave/typeList", req -> {
            List<JsonObject> types = new ArrayList<JsonObject>();
            for (JsonObject type : StubServer.store().where("leave_types", "school_id", req.require("school_id"))) {
                types.add(Util.pick(type, "id", "name"));
            }
            return types;
        });

        routes.add("leave/list", req -> {
            String schoolId = req.require("school_id");
            String studentId = req.require("student_id");
            String status = req.str("status");
            List<JsonObject> found = new ArrayList<JsonObject>();
            List<JsonObject> leaves = StubServer.store().list("leaves");
            for (int i = leaves.size() - 1; i >= 0; i--) { // newest first
                JsonObject leave = leaves.get(i);
                if (schoolId.equals(Util.str(leave, "school_id")) && studentId.equals(Util.str(leave, "student_id"))
                        && (status == null || status.equals(Util.str(leave, "status")))) {
                    found.add(leave);
                }
            }
            return Util.page(found, req);
        });

        routes.add("leave/student/add", req -> {
            Store store = StubServer.store();
            JsonObject leave = applicantPlace(store, req.require("user_type"), req.require("user_id"));
            JsonObject type = store.byId("leave_types", req.require("leave_type_id"));
            if (type == null || !Util.str(type, "school_id").equals(Util.str(leave, "school_id"))) {
                throw new ApiError("请假类型不存在");
            }
            long start = time(req.require("start_time"));
            long end = time(req.require("end_time"));
            if (end <= start) {
                throw new ApiError("结束时间必须晚于开始时间");
            }
            leave.addProperty("id", store.nextId("leaves"));
            leave.add("leave_type_id", type.get("id"));
            leave.add("leave_type", type.get("name"));
            leave.addProperty("start_time", start);
            leave.addProperty("end_time", end);
            leave.addProperty("remarks", req.str("remarks") == null ? "" : req.str("remarks"));
            leave.addProperty("status", "0");
            leave.addProperty("user_id", req.require("user_id"));
            leave.addProperty("user_type", req.require("user_type"));
            leave.addProperty("create_time", Util.now());
            store.list("leaves").add(leave);
            return "ok";
        });

        routes.add("leave/update", req -> {
            Store store = StubServer.store();
            JsonObject leave = store.byId("leaves", req.require("leave_id"));
            if (leave == null) {
                throw new ApiError("请假条不存在");
            }
            String status = req.require("status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new ApiError("审批状态错误");
            }
            if (store.byId("teachers", req.require("techer_id")) == null) {
                throw new ApiError("教师不存在");
            }
            if (!"0".equals(Util.str(leave, "status"))) {
                throw new ApiError("该请假条已审批");
            }
            leave.addProperty("status", status);
            leave.addProperty("techer_id", req.require("techer_id"));
            leave.addProperty("handle_time", Util.now());
            return "ok";
        });

        routes.add("leave/del", req -> {
            if (!StubServer.store().remove("leaves", req.require("leave_id"))) {
                throw new ApiError("请假条不存在");
            }
            return "ok";
        });
    }

    /** The new leave's student fields, from the applicant as its app keeps its profile. */
    private static JsonObject applicantPlace(Store store, String userType, String userId) throws ApiError {
        JsonObject place = new JsonObject();
        if ("1".equals(userType)) {
            JsonObject teacher = store.byId("teachers", userId);
            if (teacher == null) throw new ApiError("用户不存在");
            JsonObject head = null;
            for (JsonObject c : store.where("classes", "school_id", Util.str(teacher, "school_id"))) {
                if (userId.equals(Util.str(c, "head_teacher_id")) || head == null && Util.inArray(c, "teacher_ids", userId)) {
                    head = c;
                }
            }
            place.add("school_id", teacher.get("school_id"));
            place.add("student_id", teacher.get("id"));
            place.add("student_name", teacher.get("techer_name"));
            place.addProperty("class_name", className(head));
        } else if ("2".equals(userType)) {
            JsonObject parent = store.byId("parents", userId);
            if (parent == null || !parent.has("student_ids") || parent.getAsJsonArray("student_ids").size() == 0) {
                throw new ApiError("用户不存在");
            }
            JsonObject student = store.byId("students", parent.getAsJsonArray("student_ids").get(0).getAsString());
            if (student == null) throw new ApiError("学生不存在");
            place.add("school_id", student.get("school_id"));
            place.add("student_id", student.get("id"));
            place.add("student_name", student.get("student_name"));
            place.addProperty("class_name", className(store.byId("classes", Util.str(student, "class_id"))));
        } else {
            throw new ApiError("用户类型错误");
        }
        return place;
    }

    private static String className(JsonObject c) {
        return c == null ? "" : Util.str(c, "grade_name") + Util.str(c, "class_name");
    }

    /** Epoch milliseconds, or "yyyy-MM-dd HH:mm[:ss]" in this machine's zone. */
    private static long time(String text) throws ApiError {
        if (text.matches("\\d+")) return Long.parseLong(text);
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw new ApiError("时间格式错误");
    }
}
