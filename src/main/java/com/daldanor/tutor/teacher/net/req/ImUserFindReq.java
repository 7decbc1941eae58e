/*
 * Looks up IM user records. The caller fills the public fields, createParams turns them into a
 * JSON body, and the reply is typed as ImUserFindRes, whose data is a list of ImUserInfo rows.
 * im_account and account_type are always written, while user_type and user_id are added only when
 * non-empty. That lets the same request be sent with or without a known user id and type.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImUserFindReq extends BaseReq {
    public String im_account;
    public String accountType;
    public String userType;
    public String userId;


    public static class ImUserFindRes extends BaseRes {

        /**
         * Stays null unless setData is called, so callers must tell a missing list apart from an
         * empty one.
         */
        private List<ImUserInfo> data;

        public List<ImUserInfo> getData() {
            return data;
        }

        public void setData(List<ImUserInfo> data) {
            this.data = data;
        }

    }

    /**
     * Serializable with a fixed serialVersionUID, so a serialized row stays readable as long as
     * later changes to the class keep its shape compatible.
     */
    public static class ImUserInfo implements Serializable {
        private static final long serialVersionUID = 2496965114542791398L;

        private int id;
        private String im_account;
        /**
         * Int flag kept exactly as received; nothing in this class reads or interprets its values.
         */
        private int is_focus;
        private String user_name;
        private String user_photo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }
    }


    public ImUserFindReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject object = new JSONObject();
        // im_account and account_type are put unconditionally, but if either is null, put drops
        // that key from the body.
        object.put("im_account", im_account);
        object.put("account_type", accountType);
        // TextUtils.isEmpty is true for both null and "", so either one leaves user_type out of
        // the body rather than sending an empty value.
        if (!TextUtils.isEmpty(userType)) {
            object.put("user_type", userType);
        }
        // Same rule as user_type: an empty or null userId means no user_id key is sent.
        if (!TextUtils.isEmpty(userId)) {
            object.put("user_id", userId);
        }

        return object;
    }

    @Override
    public Class getResponseType() {
        return ImUserFindRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/jiaxiao-api-client-interface/imuser/find";

    }
}
