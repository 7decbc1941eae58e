/*
 * Fetches the start page entries and models the reply as a list of SplashInfo items, each with an
 * id, an image URL and a name. SplashReq has no fields a caller can set. Its only parameter is a
 * constant, so every instance sends the same body to the same fixed endpoint.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashReq extends BaseReq {
    public SplashReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public Class getResponseType() {
        return SplashRes.class;
    }

    @Override
    public String getUrl() {
        return "http://tutor-server.example/jiaxiao-api-client-interface/getStartPage";
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsObject = new JSONObject();
        // The version key always carries the literal "student"; nothing in this class lets a
        // caller change it.
        jsObject.put("version","student");
        return jsObject;
    }

    public static class SplashRes extends BaseRes {
        /**
         * Null until setData runs, so callers of getData should check it before iterating.
         */
        private List<SplashInfo> data;

        public List<SplashInfo> getData() {
            return data;
        }

        public void setData(List<SplashInfo> data) {
            this.data = data;
        }
    }

    public static class SplashInfo implements Serializable{
        private static final long serialVersionUID = 4952895621549430698L;
        private int id;
        private String img_url;
        private String name;

        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
