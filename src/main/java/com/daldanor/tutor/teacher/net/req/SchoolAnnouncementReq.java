/*
 * Groups the inputs for a paged school-announcement listing as public fields: user type, user id,
 * school id, page number, and a page size that starts at "10". The constructor hands its listener
 * to BaseReq.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONObject;

public class SchoolAnnouncementReq extends BaseReq {

	//这里的user_type为用户类型,1班主任 2学生家长
	public String userType;
	//这里的user_id为用户id
	public String userId;
	//这里的school_id为学校id
	public String schoolId;
	//这里的page_no为当前页
	public String pageNo;
	//这里的page_size为每页显示数量
	public String pageSize = "10";
	
	public SchoolAnnouncementReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() {
		return null;
	}

	@Override
	public Class getResponseType() {
		return null;
	}

	@Override
	public String getUrl() {
		return null;
	}

}
