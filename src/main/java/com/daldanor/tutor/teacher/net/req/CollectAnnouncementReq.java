/*
 * Builds one page of the announcement favourites. It uses the same list endpoint as the other
 * collect list requests, but collectType defaults to "2" and the reply is typed as
 * CollectAnnouncementRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectAnnouncementRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 公告收藏列表
 */
public class CollectAnnouncementReq extends BaseReq {
	// 收藏类型：1-学长圈互动，2-公告，3-教育资讯/热门推荐
	public static final String TYPE_ALUMNI = "1";

	public static final String TYPE_ANNOUNCEMENT = "2";

	public static final String TYPE_RECOMMENT_READ = "3";

	public String userId;

	/**
	 * Unlike in its siblings, userType is private here, so this request always sends "1".
	 */
	private String userType = "1";

	public String pageSize = "10";

	public String pageNo;

	/**
	 * Changing collectType asks for another kind of favourite but keeps CollectAnnouncementRes as
	 * the response type.
	 */
	public String collectType = "2";

	public CollectAnnouncementReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", userType);
		json.put("user_id", userId);
		json.put("collect_type", collectType);
		json.put("page_no", pageNo);
		json.put("page_size", pageSize);
		return json;
	}

	@Override
	public Class getResponseType() {
		return CollectAnnouncementRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/collect/list";
	}
}
