/*
 * Lists teachers for one user. createParams sends the fixed user type, the user id and an optional
 * student-name filter. The reply is parsed into QueryTeacherInfoRes, whose data is a
 * QueryTeacherInfo holding a count and a list of TeacherInfo.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryTeacherInfoReq extends BaseReq{
	//这里的user_type为用户类型,1班主任 2学生家长
	private String userType = "1";
	//这里的user_id为用户id
	public String userId;
	//这里的student_name为学生名字，为空时不传
	public String studentName;
	
	public QueryTeacherInfoReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		// userType is private and has no setter, so every request from this class goes out with
		// user_type "1".
		params.put("user_type", userType);
		params.put("user_id", userId);
		if (!TextUtils.isEmpty(studentName)) {
			params.put("student_name", studentName);
		}
		
		return params;
	}

	@Override
	public Class getResponseType() {
		return QueryTeacherInfoRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/im/techerlist";
	}
	
	public static class QueryTeacherInfoRes extends BaseRes {
		private QueryTeacherInfo data;

		public QueryTeacherInfo getData() {
			return data;
		}

		public void setData(QueryTeacherInfo data) {
			this.data = data;
		}
	}
	
	/**
	 * The fixed serialVersionUID keeps Java serialization of this type stable if its fields
	 * change. count is taken from the reply as given and is never recomputed from the list's size.
	 */
	public static class QueryTeacherInfo implements Serializable {
		private static final long serialVersionUID = -6872808283648183960L;
		private int count;
		private List<TeacherInfo> list;
		public int getCount() {
			return count;
		}
		public List<TeacherInfo> getList() {
			return list;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setList(List<TeacherInfo> list) {
			this.list = list;
		}

	}
}
