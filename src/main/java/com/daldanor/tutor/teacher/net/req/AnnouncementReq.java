/*
 * Builds one page of the school announcement list. User, school and page number come from the
 * caller, while user type, announcement type and page size default to "1", "1" and "10". The reply
 * is typed as AnnouncementRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AnnouncementRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 公告列表
 */
public class AnnouncementReq extends BaseReq {
    public String userId;

    public String userType = "1";

    public String schoolId;

    // 公告类型
    public String type = "1";

    // 分页：一页多少
    public String pageSize = "10";

    // 第几页
    public String pageNo;

    public AnnouncementReq(ResponseListener listener) {
        super(listener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("user_type", userType);
        json.put("user_id", userId);
        json.put("school_id", schoolId);
        json.put("type", type);
        // Page values are strings, so the caller passes, for example, pageNo "2" alongside the
        // default size "10" as text. A null pageNo is omitted rather than sent.
        json.put("page_no", pageNo);
        json.put("page_size", pageSize);
        return json;
    }

    @Override
    public Class getResponseType() {
        return AnnouncementRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.server.example/jiaxiao-api-client-interface/notice/list";
    }
}
