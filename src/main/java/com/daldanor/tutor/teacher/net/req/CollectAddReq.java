/*
 * Builds the add-to-favourites request. collectId names the record, and collectType, one of the
 * TYPE_ constants, gives its kind. The reply is typed as CollectAddRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectAddRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 添加收藏
 */
public class CollectAddReq extends BaseReq {

	// 收藏类型：1-学长圈互动，2-公告，3-教育资讯/热门推荐
	public static final String TYPE_ALUMNI = "1";

	public static final String TYPE_ANNOUNCEMENT = "2";

	public static final String TYPE_RECOMMENT_READ = "3";
	/**
	 * collectType has no default, so callers pass a TYPE_ constant, for example "2" to favourite
	 * an announcement.
	 */
	public String userId;

	public String userType = "1";

	// 要收藏的记录的id
	public String collectId;

	// 类型 学长圈 公告 互动
	public String collectType;

	public CollectAddReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("user_type", userType);
		json.put("user_id", userId);
		json.put("collect_id", collectId);
		json.put("collect_type", collectType);
		return json;
	}

	@Override
	public Class getResponseType() {
		return CollectAddRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/collect/add";
	}
}
