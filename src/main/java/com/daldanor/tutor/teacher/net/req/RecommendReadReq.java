/*
 * Pages through notices of one kind for a school. The caller sets userId, schoolId and pageNo,
 * while user type, notice type and page size start preset. The reply is parsed into
 * RecommendReadRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.RecommendReadRes;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendReadReq extends BaseReq {

	//这里的user_type为用户类型,1班主任 2学生家长
	public String userType = "1";
	//这里的user_id为用户id
	public String userId;
	//这里的school_id为学校id
	public String schoolId;
	/**type         String   是  消息类别 1班级公告 2班级推荐阅读*/
	public String type = "2";
	//这里的page_no为当前页
	public String pageNo;
	//这里的page_size为每页显示数量
	public String pageSize = "10";
	
	public RecommendReadReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		params.put("user_type", userType);
		params.put("user_id", userId);
		params.put("school_id", schoolId);
		params.put("type", type);
		// The page fields are strings. If pageNo is left null, org.json omits page_no, while
		// page_size is always sent as "10" unless overwritten. For example, pageNo "2" asks for
		// page 2 with ten entries per page.
		params.put("page_no", pageNo);
		params.put("page_size", pageSize);
		
		return params;
	}

	@Override
	public Class getResponseType() {
		return RecommendReadRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/notice/list";
	}

}
