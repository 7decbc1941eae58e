/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. Scores, consumption, in-school
 * performance, the praise of recommended reads and fees.
 *
 * student_id is the id the app keeps as its student profile (SpApi.getStudentId()); its class and sex come
 * from the "students" record of that id.
 * - exams (a school's exams) and exam_scores (one record per exam and student: "scores" maps subject to
 *   score): exam/list (the student's exams, newest first), exam/score (one exam per subject, with the class
 *   and grade averages and rankings), subject/score (one subject over the student's exams, oldest first,
 *   the last is_limit of them when is_limit > 0: high, low, average, last score and the last rankings).
 * - consumes (the student's card records): consume/list (newest first, paged), consume/details (the sums
 *   by consume_type over the records: 存款 cun_kuan, 圈存 quan_cun, 补助 bu_zhu add to the balance, 消费
 *   xiao_fei and 扣款 kou_kuan take from it; xiao_fei_by_day is xiao_fei over the app's 30-day period).
 * - evaluations (a teacher's evaluation of a student, read_status 0 / 1): evaluate/list (the student's,
 *   newest first, paged, each with its teacher as techer_info), student/evaluate/details (marks one read).
 * - notice_praises: notice/praise toggles the user's praise of a notice (the home area's notices; notice/list
 *   and notice/details there count the praises, and AlumniApi's collect/add the collects).
 * - fees (a user's fee with its items, status "0" unpaid, "1" paid): student/pay/details answers the
 *   user's first unpaid fee (all_fee the sum of its items, student_info the teacher's place: name and head
 *   class, as the login answer gives it), or is_have_result "0" when there is none.
 */
package com.daldanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeatureApi implements Api {

    /** The days that the app's consumption statistics cover. */
    private static final int CONSUME_DAYS = 30;

    @Override
    public void register(Routes routes) {
        routes.add("exam/list", req -> {
            List<JsonObject> exams = new ArrayList<JsonObject>();
            for (JsonObject taken : examsOf(student(req))) {
                exams.add(exam(taken).deepCopy());
            }
            Collections.reverse(exams); // newest first
            return exams;
        });

        routes.add("exam/score", req -> {
            JsonObject student = student(req);
            JsonObject taken = null;
            for (JsonObject record : examsOf(student)) {
                if (req.require("exam_id").equals(Util.str(record, "exam_id"))) taken = record;
            }
            if (taken == null) {
                throw new ApiError("暂无该次考试成绩");
            }
            JsonArray scores = new JsonArray();
            for (String subject : taken.getAsJsonObject("scores").keySet()) {
                JsonObject info = ranked(taken, student, subject);
                info.add("exam_id", taken.get("exam_id"));
                info.add("student_id", student.get("id"));
                info.add("student_name", student.get("student_name"));
                info.add("class_id", student.get("class_id"));
                info.addProperty("subject_name", subject);
                info.addProperty("score", score(taken, subject));
                scores.add(info);
            }
            return scores;
        });

        routes.add("subject/score", req -> {
            JsonObject student = student(req);
            String subject = req.require("subject");
            List<JsonObject> taken = new ArrayList<JsonObject>();
            for (JsonObject record : examsOf(student)) {
                if (record.getAsJsonObject("scores").has(subject)) taken.add(record);
            }
            int limit = req.integer("is_limit", 0);
            if (limit > 0 && taken.size() > limit) {
                taken = taken.subList(taken.size() - limit, taken.size());
            }
            if (taken.isEmpty()) {
                throw new ApiError("暂无该科目成绩");
            }
            JsonArray list = new JsonArray();
            double high = Double.NEGATIVE_INFINITY, low = Double.POSITIVE_INFINITY, sum = 0;
            for (JsonObject record : taken) {
                double score = score(record, subject);
                high = Math.max(high, score);
                low = Math.min(low, score);
                sum += score;
                JsonObject item = new JsonObject();
                item.add("exam_id", record.get("exam_id"));
                item.add("exam_time", exam(record).get("exam_time"));
                item.addProperty("score", score);
                list.add(item);
            }
            JsonObject last = taken.get(taken.size() - 1);
            JsonObject details = ranked(last, student, subject);
            details.add("exam_id", last.get("exam_id"));
            details.add("student_name", student.get("student_name"));
            details.addProperty("subject_name", subject);
            details.addProperty("high_score", high);
            details.addProperty("lower_score", low);
            details.addProperty("avg_score", round(sum / taken.size()));
            details.addProperty("last_score", score(last, subject));
            JsonObject data = new JsonObject();
            data.add("details", details);
            data.add("score_list", list);
            return data;
        });

        routes.add("consume/list", req -> {
            List<JsonObject> records = StubServer.store().where("consumes", "student_id", req.require("student_id"));
            sortBy(records, "consume_time");
            Collections.reverse(records); // newest first
            List<JsonObject> page = new ArrayList<JsonObject>();
            for (JsonObject record : Util.page(records, req)) {
                page.add(record.deepCopy());
            }
            return page;
        });

        routes.add("consume/details", req -> {
            String studentId = req.require("student_id");
            double cunKuan = 0, quanCun = 0, buZhu = 0, xiaoFei = 0, kouKuan = 0;
            for (JsonObject record : StubServer.store().where("consumes", "student_id", studentId)) {
                double fee = record.get("consume_fee").getAsDouble();
                switch (Util.str(record, "consume_type")) {
                    case "存款": cunKuan += fee; break;
                    case "圈存": quanCun += fee; break;
                    case "补助": buZhu += fee; break;
                    case "扣款": kouKuan += fee; break;
                    default: xiaoFei += fee; break;
                }
            }
            JsonObject student = StubServer.store().byId("students", studentId);
            JsonObject data = new JsonObject();
            data.addProperty("balance_fee", round(cunKuan + quanCun + buZhu - xiaoFei - kouKuan));
            data.addProperty("cun_kuan", round(cunKuan));
            data.addProperty("quan_cun", round(quanCun));
            data.addProperty("bu_zhu", round(buZhu));
            data.addProperty("kou_kuan", round(kouKuan));
            data.addProperty("xiao_fei", round(xiaoFei));
            data.addProperty("xiao_fei_by_day", round(xiaoFei / CONSUME_DAYS));
            data.addProperty("sex", student == null ? 0 : Util.num(student, "sex", 0));
            return data;
        });

        routes.add("evaluate/list", req -> {
            Store store = StubServer.store();
            String schoolId = req.require("school_id");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject evaluation : store.where("evaluations", "student_id", req.require("student_id"))) {
                if (schoolId.equals(Util.str(evaluation, "school_id"))) found.add(evaluation);
            }
            sortBy(found, "create_time");
            Collections.reverse(found); // newest first
            List<JsonObject> page = new ArrayList<JsonObject>();
            for (JsonObject evaluation : Util.page(found, req)) {
                JsonObject item = evaluation.deepCopy();
                JsonObject teacher = store.byId("teachers", Util.str(evaluation, "techer_id"));
                if (teacher != null) {
                    item.add("techer_info", Util.pick(teacher, "id", "school_id", "techer_name", "techer_photo", "im_user_name",
                            "sex", "role", "role_id", "subject_id", "subject_name", "department"));
                }
                page.add(item);
            }
            return page;
        });

        routes.add("student/evaluate/details", req -> {
            req.require("user_id");
            JsonObject evaluation = StubServer.store().byId("evaluations", req.require("evaluate_id"));
            if (evaluation == null) {
                throw new ApiError("评价不存在");
            }
            evaluation.addProperty("read_status", 1);
            return evaluation.deepCopy();
        });

        routes.add("notice/praise", req -> {
            Store store = StubServer.store();
            String userId = req.require("user_id");
            String userType = req.require("user_type");
            JsonObject notice = store.byId("notices", req.require("notice_id"));
            if (notice == null) {
                throw new ApiError("文章不存在");
            }
            for (JsonObject praise : store.where("notice_praises", "notice_id", Util.str(notice, "id"))) {
                if (userId.equals(Util.str(praise, "user_id")) && userType.equals(Util.str(praise, "user_type"))) {
                    store.list("notice_praises").remove(praise);
                    return "ok";
                }
            }
            JsonObject praise = new JsonObject();
            praise.add("notice_id", notice.get("id"));
            praise.addProperty("user_id", Integer.parseInt(userId));
            praise.addProperty("user_type", Integer.parseInt(userType));
            store.list("notice_praises").add(praise);
            return "ok";
        });

        routes.add("student/pay/details", req -> {
            Store store = StubServer.store();
            String userId = req.require("user_id");
            if (!"1".equals(req.require("user_type"))) {
                throw new ApiError("用户类型错误");
            }
            JsonObject teacher = store.byId("teachers", userId);
            if (teacher == null) {
                throw new ApiError("用户不存在");
            }
            JsonObject data = new JsonObject();
            for (JsonObject fee : store.where("fees", "user_id", userId)) {
                if ("1".equals(Util.str(fee, "user_type")) && req.require("school_id").equals(Util.str(fee, "school_id"))
                        && "0".equals(Util.str(fee, "status"))) {
                    double all = 0;
                    for (JsonElement item : fee.getAsJsonArray("pay_list")) {
                        all += item.getAsJsonObject().get("fee").getAsDouble();
                    }
                    data = Util.pick(fee, "payment_name", "status", "pay_list");
                    data.addProperty("all_fee", all);
                    data.add("student_info", place(store, teacher));
                    data.addProperty("is_have_result", "1");
                    return data;
                }
            }
            data.addProperty("is_have_result", "0");
            return data;
        });
    }

    /** The student that student_id names; an error answer when there is none. */
    private static JsonObject student(ApiRequest req) throws ApiError {
        JsonObject student = StubServer.store().byId("students", req.require("student_id"));
        if (student == null) {
            throw new ApiError("学生不存在");
        }
        return student;
    }

    /** The student's exam_scores records, oldest exam first. */
    private static List<JsonObject> examsOf(JsonObject student) {
        List<JsonObject> taken = StubServer.store().where("exam_scores", "student_id", Util.str(student, "id"));
        Collections.sort(taken, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(exam(a).get("exam_time").getAsLong(), exam(b).get("exam_time").getAsLong());
            }
        });
        return taken;
    }

    private static JsonObject exam(JsonObject taken) {
        return StubServer.store().byId("exams", Util.str(taken, "exam_id"));
    }

    private static double score(JsonObject taken, String subject) {
        return taken.getAsJsonObject("scores").get(subject).getAsDouble();
    }

    /** The class and grade rankings and averages of the student's score in that exam record. */
    private static JsonObject ranked(JsonObject taken, JsonObject student, String subject) {
        Store store = StubServer.store();
        JsonObject ownClass = store.byId("classes", Util.str(student, "class_id"));
        double mine = score(taken, subject);
        int classRank = 1, gradeRank = 1, classCount = 0, gradeCount = 0;
        double classSum = 0, gradeSum = 0;
        for (JsonObject other : store.where("exam_scores", "exam_id", Util.str(taken, "exam_id"))) {
            JsonObject peer = store.byId("students", Util.str(other, "student_id"));
            JsonObject peerClass = peer == null ? null : store.byId("classes", Util.str(peer, "class_id"));
            if (peerClass == null || ownClass == null || !other.getAsJsonObject("scores").has(subject)
                    || !Util.str(peerClass, "grade_id").equals(Util.str(ownClass, "grade_id"))
                    || !Util.str(peerClass, "school_id").equals(Util.str(ownClass, "school_id"))) {
                continue;
            }
            double score = score(other, subject);
            gradeCount++;
            gradeSum += score;
            if (score > mine) gradeRank++;
            if (Util.str(peerClass, "id").equals(Util.str(ownClass, "id"))) {
                classCount++;
                classSum += score;
                if (score > mine) classRank++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("class_ranking", classRank);
        out.addProperty("grade_ranking", gradeRank);
        out.addProperty("class_avg", classCount == 0 ? mine : round(classSum / classCount));
        out.addProperty("grade_avg", gradeCount == 0 ? mine : round(gradeSum / gradeCount));
        return out;
    }

    /** The teacher's place as the login answer gives the app its student profile: name, head class. */
    private static JsonObject place(Store store, JsonObject teacher) {
        JsonObject place = new JsonObject();
        place.add("id", teacher.get("id"));
        place.add("school_id", teacher.get("school_id"));
        place.add("student_name", teacher.get("techer_name"));
        JsonObject head = store.first("classes", "head_teacher_id", Util.str(teacher, "id"));
        if (head != null) {
            place.add("class_id", head.get("id"));
            place.add("grade_name", head.get("grade_name"));
            place.add("class_name", head.get("class_name"));
        }
        return place;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static void sortBy(List<JsonObject> records, final String key) {
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get(key).getAsLong(), b.get(key).getAsLong());
            }
        });
    }
}
