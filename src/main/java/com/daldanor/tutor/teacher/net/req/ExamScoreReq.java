/*
 * Fetches a student's scores for one exam. The caller sets studentId and examId, createParams
 * sends both, and the nested ExamScoreRes, named as this request's own response type, holds the
 * reply's data as a list of ScoreInfo.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.module.score.ScoreInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamScoreReq extends BaseReq {

    public String studentId;
    public String examId;

    public ExamScoreReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/exam/score";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("student_id", studentId);
        params.put("exam_id", examId);
        return params;
    }

    @Override
    public Class getResponseType() {
        return ExamScoreRes.class;
    }

    /**
     * The only thing this class adds to BaseRes is the data field, read as a list.
     */
    public static class ExamScoreRes extends BaseRes {

        /**
         * Stays null unless setData is called, so callers must check it before iterating.
         */
        private List<ScoreInfo> data;

        public List<ScoreInfo> getData() {
            return data;
        }

        public void setData(List<ScoreInfo> data) {
            this.data = data;
        }
    }
}
