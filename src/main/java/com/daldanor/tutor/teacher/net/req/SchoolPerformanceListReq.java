/*
 * Pages through a student's performance records at a school. createParams sends the school id,
 * page number, page size and student id. The reply is parsed into SchoolPerformanceListRes, whose
 * data is a list of PerformanceInfo entries declared inside SchoolPerformanceActivity.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.module.performance.SchoolPerformanceActivity;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolPerformanceListReq extends BaseReq {

	public String schoolId;
	public String studentId;
	/**
	 *   page_no      当前页
	 *   page_size    每页显示数量
	 *   student_id   学生id
	 */
	public String pageNo;
	/**
	 * Preset, so callers only need to advance pageNo. With pageNo "3", the body asks for page 3 at
	 * ten entries per page.
	 */
	public String pageSize = "10";
	
	public SchoolPerformanceListReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		
		params.put("school_id", schoolId);
		params.put("page_no", pageNo);
		params.put("page_size", pageSize);
		params.put("student_id", studentId);
		
		return params;
	}

	@Override
	public Class getResponseType() {
		return SchoolPerformanceListRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.example/client-api/evaluate/list";
	}
	
	/**
	 * data is the list itself rather than a wrapper with a count, so this reply gives the entries
	 * but no total.
	 */
	public static class SchoolPerformanceListRes extends BaseRes {
		private List<SchoolPerformanceActivity.PerformanceInfo> data;

		public List<SchoolPerformanceActivity.PerformanceInfo> getData() {
			return data;
		}

		public void setData(List<SchoolPerformanceActivity.PerformanceInfo> data) {
			this.data = data;
		}
	}

}
