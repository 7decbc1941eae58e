/*
 * Sends an exam to a student on behalf of a teacher within a school. Four caller-set ids form the
 * JSON body, and the nested ExamSendRes, named by getResponseType, keeps the reply's data as a
 * plain string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送考试
 *
 */
public class ExamSendReq extends BaseReq {

    public String teacherId;
    public String studentId;
    public String schoolId;
    public String examId;

    public ExamSendReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/exam/send";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("student_id", studentId);
        // Uses the techer_id key spelling shared with EvaluteAddReq, although the Java field is
        // teacherId.
        params.put("techer_id", teacherId);
        params.put("school_id", schoolId);
        params.put("exam_id", examId);
        return params;
    }

    @Override
    public Class getResponseType() {
        return ExamSendRes.class;
    }

    public static class ExamSendRes extends BaseRes {

        /**
         * Typed as String, so the reply's data is held as text with no further structure.
         */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
