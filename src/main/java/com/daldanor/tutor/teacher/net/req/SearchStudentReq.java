/*
 * Searches students by name for a given user. createParams sends the user id, user type and name.
 * The reply is parsed into SearchStudentRes, whose data is a SearchStudentInfo holding a count and
 * a list of StudentInfo. Its shape mirrors QueryTeacherInfoReq, but the caller must supply the
 * user type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchStudentReq extends BaseReq {
	public String userId;
	public String userType;
	

	public String studentName;
	
	public SearchStudentReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		params.put("user_id", userId);
		params.put("user_type", userType);
		// Unlike in QueryTeacherInfoReq, the name is put unguarded. An empty string is sent as "",
		// and only a null name leaves the key out.
		params.put("student_name", studentName);
		
		return params;
	}

	@Override
	public Class getResponseType() {
		return SearchStudentRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/im/list";
	}
	
	public static class SearchStudentRes extends BaseRes {
		private SearchStudentInfo data;

		public SearchStudentInfo getData() {
			return data;
		}

		public void setData(SearchStudentInfo data) {
			this.data = data;
		}
	}
	
	/**
	 * The fixed serialVersionUID keeps serialized instances compatible if fields change. count
	 * comes from the reply and is not derived from the list.
	 */
	public static class SearchStudentInfo implements Serializable{
		private static final long serialVersionUID = 882772267019641957L;
		private int count;
		private List<StudentInfo> list;
		public int getCount() {
			return count;
		}
		public List<StudentInfo> getList() {
			return list;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setList(List<StudentInfo> list) {
			this.list = list;
		}

	}

}
