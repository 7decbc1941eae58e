/*
 * Requests the shield list for one user and models the reply. A caller builds ShieldListReq with a
 * ResponseListener and sets the public userId. The three overrides of BaseReq then give the fixed
 * endpoint, the JSON parameters and ShieldListRes as the reply class. ShieldListRes wraps a list
 * of ShieldInfo records, each a Serializable bean that pairs a shielded user with the requesting
 * user. createParams is the only method here that reads userId, so userId must be set before that
 * call.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShieldListReq extends BaseReq {

    public ShieldListReq(ResponseListener responseListener) {
        super(responseListener);
    }

    /**
     * Fixed at "1" and given no setter, so every request built from this class sends user_type
     * "1"; changing it means editing this initialiser.
     */
    private String userType = "1";
    /**
     * Public and null by default; if it is still null, JSONObject.put drops the user_id key rather
     * than sending a null value.
     */
    public String userId;

    @Override
    public Class getResponseType() {
        return ShieldListRes.class;
    }

    @Override
    public String getUrl() {
        return "http://tutor-server.example/jiaxiao-api-client-interface/shield/list";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsObject = new JSONObject();
        jsObject.put("user_type", userType);
        jsObject.put("user_id", userId);
        return jsObject;
    }

    public static class ShieldListRes extends BaseRes {

        /**
         * Stays null until setData runs, so readers of getData should handle null as well as an
         * empty list.
         */
        private List<ShieldInfo> data;

        public List<ShieldInfo> getData() {
            return data;
        }

        public void setData(List<ShieldInfo> data) {
            this.data = data;
        }
    }

    public static class ShieldInfo implements Serializable {
        /**
         * The fixed serialVersionUID keeps serialized ShieldInfo instances readable across builds
         * as long as this value is left unchanged.
         */
        private static final long serialVersionUID = -7608200239656222169L;
        /**
         * create_time is the only field held as a long; the ids and types are all ints.
         */
        private long create_time;
        private int id;
        private int shield_user_id;
        private String shield_user_im_account;
        private String shield_user_name;
        private String shield_user_photo;
        private int shield_user_type;
        private int user_id;
        private int user_type;

        public long getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getShield_user_id() {
            return shield_user_id;
        }

        public String getShield_user_im_account() {
            return shield_user_im_account;
        }

        public String getShield_user_name() {
            return shield_user_name;
        }

        public String getShield_user_photo() {
            return shield_user_photo;
        }

        public int getShield_user_type() {
            return shield_user_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShield_user_id(int shield_user_id) {
            this.shield_user_id = shield_user_id;
        }

        public void setShield_user_im_account(String shield_user_im_account) {
            this.shield_user_im_account = shield_user_im_account;
        }

        public void setShield_user_name(String shield_user_name) {
            this.shield_user_name = shield_user_name;
        }

        public void setShield_user_photo(String shield_user_photo) {
            this.shield_user_photo = shield_user_photo;
        }

        public void setShield_user_type(int shield_user_type) {
            this.shield_user_type = shield_user_type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
    }
}
