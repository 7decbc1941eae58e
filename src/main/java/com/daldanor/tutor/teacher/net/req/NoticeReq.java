/*
 * Fetches a school's notice. createParams sends school_id alone, and the reply is typed as the
 * nested NoticeRes, whose data holds a single NoticeInfo object rather than a list. NoticeInfo is
 * a plain Serializable bean with group, key, value and note strings, an int id and a school id,
 * all filled through its setters.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeReq extends BaseReq {
    /**
     * 学校主键Id
     */
    public String school_id;

    public NoticeReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("school_id", school_id);
        return object;
    }

    @Override
    public Class getResponseType() {
        return NoticeRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/notice";
    }

    public static class NoticeRes extends BaseRes {

        /**
         * A single object that stays null until setData is called, so readers must handle a reply
         * that carries no notice.
         */
        private NoticeInfo data;

        public NoticeInfo getData() {
            return data;
        }

        public void setData(NoticeInfo data) {
            this.data = data;
        }

    }

    /**
     * Serializable without a declared serialVersionUID, so the JVM derives the id from the class's
     * members. Adding or removing a member changes that id, and data serialized before the change
     * no longer deserializes.
     */
    public static class NoticeInfo implements Serializable {

        /**
         * These strings are kept as received; nothing in this class interprets them.
         */
        private String beizhu;
        private int id;
        private String other_group;
        private String other_key;
        private String other_value;
        /**
         * school_id is held as a String, matching the request field, while id is an int.
         */
        private String school_id;

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOther_group() {
            return other_group;
        }

        public void setOther_group(String other_group) {
            this.other_group = other_group;
        }

        public String getOther_key() {
            return other_key;
        }

        public void setOther_key(String other_key) {
            this.other_key = other_key;
        }

        public String getOther_value() {
            return other_value;
        }

        public void setOther_value(String other_value) {
            this.other_value = other_value;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }
    }
}
