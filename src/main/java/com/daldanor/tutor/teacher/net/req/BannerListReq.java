/*
 * Fetches the banner list for a school. createParams sends school_id with the fixed banner place,
 * and the nested BannerListRes carries the returned BannerInfo list in its data field.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.module.main.BannerInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerListReq extends BaseReq {
    public String schoolId;

    /**
     * Private and with no setter, so only banner place "1" is ever requested.
     */
    private String bannerPlace = "1";

    public BannerListReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("school_id", schoolId);
        json.put("banner_place", bannerPlace);
        return json;
    }

    @Override
    public Class getResponseType() {
        return BannerListRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.server.example/jiaxiao-api-client-interface/banner/list";
    }

    /**
     * This is the response type that getResponseType names. data holds the banners and stays null
     * until setData is called.
     */
    public static class BannerListRes extends BaseRes {
        private List<BannerInfo> data;

        public List<BannerInfo> getData() {
            return data;
        }

        public void setData(List<BannerInfo> data) {
            this.data = data;
        }
    }
}
