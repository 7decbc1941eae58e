/*
 * Requests counts for one class and models the reply as a single StatisticsInfo object rather than
 * a list. The caller sets classId. The overrides of BaseReq then give the fixed endpoint, a body
 * holding only class_id, and StatisticsInfoRes as the reply class.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsInfoReq extends BaseReq {
    public StatisticsInfoReq(ResponseListener responseListener) {
        super(responseListener);
    }

    /**
     * Read only in createParams; if it is left null, JSONObject.put removes class_id and the body
     * is an empty object.
     */
    public String classId;

    @Override
    public Class getResponseType() {
        return StatisticsInfoRes.class;
    }

    @Override
    public String getUrl() {
        return "http://tutor-server.example/jiaxiao-api-client-interface/techer/statistics";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsObject = new JSONObject();
        jsObject.put("class_id", classId);
        return jsObject;
    }

    public static class StatisticsInfoRes extends BaseRes {

        private StatisticsInfo data;

        public StatisticsInfo getData() {
            return data;
        }


        public void setData(StatisticsInfo data) {
            this.data = data;
        }

        /**
         * Nested inside StatisticsInfoRes, so outside code names it
         * StatisticsInfoReq.StatisticsInfoRes.StatisticsInfo.
         */
        public static class StatisticsInfo implements Serializable {
            private static final long serialVersionUID = 3152562334080939757L;

            public int getAll_count() {
                return all_count;
            }

            public int getHandle_count() {
                return handle_count;
            }

            public int getUnhandle_count() {
                return unhandle_count;
            }

            public void setAll_count(int all_count) {
                this.all_count = all_count;
            }

            public void setHandle_count(int handle_count) {
                this.handle_count = handle_count;
            }

            public void setUnhandle_count(int unhandle_count) {
                this.unhandle_count = unhandle_count;
            }

            /**
             * The three counts are independent ints that default to 0; nothing here checks that
             * all_count equals handle_count plus unhandle_count.
             */
            private int all_count;
            private int handle_count;
            private int unhandle_count;
        }
    }
}
