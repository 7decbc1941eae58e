/*
 * Requests one student's scores in one subject and models the reply as a nested tree. The caller
 * fills the public fields studentId, subject and isLiemit, which createParams sends as student_id,
 * subject and is_limit. SubjectScoreRes holds one SubjectSocre, which pairs a ScoreDetail summary
 * with a list of ScoreItem entries. The reply types are plain Serializable beans with nothing
 * beyond getters and setters.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectScoreReq extends BaseReq {
    public SubjectScoreReq(ResponseListener responseListener) {
        super(responseListener);
    }

    /**
     * The three public fields start as null and are read only when createParams runs;
     * JSONObject.put leaves any null one out of the JSON body.
     */
    public String studentId;

    public String subject;

    /**
     * Sent under the key is_limit as a JSON string, because the field is a String rather than a
     * boolean.
     */
    public String isLiemit;

    @Override
    public Class getResponseType() {
        return SubjectScoreRes.class;
    }

    @Override
    public String getUrl() {
        return "http://tutor-server.example/jiaxiao-api-client-interface/subject/score";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsObject = new JSONObject();
        jsObject.put("student_id", studentId);
        jsObject.put("subject", subject);
        jsObject.put("is_limit", isLiemit);
        return jsObject;
    }


    /**
     * Wraps a single SubjectSocre rather than a list; getData returns null until setData is
     * called.
     */
    public static class SubjectScoreRes extends BaseRes {

        public SubjectSocre getData() {
            return data;
        }

        public void setData(SubjectSocre data) {
            this.data = data;
        }

        private SubjectSocre data;
    }

    /**
     * Each field stays null until its setter runs, so getScore_list can return null rather than an
     * empty list.
     */
    public static class SubjectSocre implements Serializable {
        private static final long serialVersionUID = 4054909967213697706L;

        public ScoreDetail getDetails() {
            return details;
        }

        public void setDetails(ScoreDetail details) {
            this.details = details;
        }

        public List<ScoreItem> getScore_list() {
            return score_list;
        }

        public void setScore_list(List<ScoreItem> score_list) {
            this.score_list = score_list;
        }

        private ScoreDetail details;
        private List<ScoreItem> score_list;
    }

    /**
     * One entry per score: exam_time is held as a long, and score is a double, so fractional marks
     * keep their decimals.
     */
    public static class ScoreItem implements Serializable {
        private static final long serialVersionUID = -7893853923324297637L;
        private int exam_id;
        private long exam_time;
        private double score;

        public int getExam_id() {
            return exam_id;
        }

        public long getExam_time() {
            return exam_time;
        }

        public double getScore() {
            return score;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public void setExam_time(long exam_time) {
            this.exam_time = exam_time;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }


    /**
     * Carries its own exam_id; nothing here ties that id to the ScoreItem entries in score_list.
     */
    public static class ScoreDetail implements Serializable {
        private static final long serialVersionUID = 7818129462953292768L;
        private double avg_score;
        private int class_ranking;
        private int exam_id;
        /**
         * grade_group_ranking is a String while class_ranking and grade_ranking are ints, so it
         * can't be compared numerically without parsing.
         */
        private String grade_group_ranking;
        private int grade_ranking;
        /**
         * The score fields are independent doubles; no method here checks that lower_score is at
         * most avg_score or high_score.
         */
        private double high_score;
        private double last_score;
        private double lower_score;
        private String student_name;
        private String subject_name;

        public double getAvg_score() {
            return avg_score;
        }

        public int getClass_ranking() {
            return class_ranking;
        }

        public int getExam_id() {
            return exam_id;
        }

        public String getGrade_group_ranking() {
            return grade_group_ranking;
        }

        public int getGrade_ranking() {
            return grade_ranking;
        }

        public double getHigh_score() {
            return high_score;
        }

        public double getLast_score() {
            return last_score;
        }

        public double getLower_score() {
            return lower_score;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setAvg_score(double avg_score) {
            this.avg_score = avg_score;
        }

        public void setClass_ranking(int class_ranking) {
            this.class_ranking = class_ranking;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public void setGrade_group_ranking(String grade_group_ranking) {
            this.grade_group_ranking = grade_group_ranking;
        }

        public void setGrade_ranking(int grade_ranking) {
            this.grade_ranking = grade_ranking;
        }

        public void setHigh_score(double high_score) {
            this.high_score = high_score;
        }

        public void setLast_score(double last_score) {
            this.last_score = last_score;
        }

        public void setLower_score(double lower_score) {
            this.lower_score = lower_score;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

    }
}
