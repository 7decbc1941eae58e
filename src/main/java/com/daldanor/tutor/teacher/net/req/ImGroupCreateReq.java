/*
 * Creates a chat group. The caller fills the four public fields, createParams maps them to
 * group_name, owner, school_id and group_user, and the reply is read into ImGroupCreateRes, whose
 * data is one ImGroupInfo describing the created group. ImGroupInfo is Serializable with a fixed
 * version id, and its accessors keep the fields' snake_case spellings.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImGroupCreateReq extends BaseReq{
	/**
	 * group_name 聊天群组名称
	 * owner 群主
	 * school_id 学校id
	 * group_user 群用户
	 */
	public String groupName,owner,schoolId,groupUser;

	public ImGroupCreateReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String getUrl() {
		return "http://school-api.example/api-client-interface/imGroup/create";
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("group_name", groupName);
		params.put("owner", owner);
		params.put("school_id", schoolId);
		params.put("group_user", groupUser);
		return params;
	}

	@Override
	public Class getResponseType() {
		return ImGroupCreateRes.class;
	}
	
	
	/**
	 * Extends the BaseRes shape by adding only data, a single ImGroupInfo object.
	 */
	public static class ImGroupCreateRes  extends BaseRes { 

		private ImGroupInfo data; 


		public ImGroupInfo getData() {
			return data;
		}

		public void setData(ImGroupInfo data) {
			this.data = data;
		}

	}
	/**
	 * The getters and setters keep the fields' own spellings exactly, including im_gourp_id.
	 */
	public static class ImGroupInfo implements Serializable{
		
		
		/**
		 * Fixed so that serialized copies still read after compatible changes to the class.
		 * Without it, Java derives a version id from the class shape.
		 */
		private static final long serialVersionUID = 3433668733919386758L;

		private String class_id;
		private String class_name;
		private String create_time;
		private String grade_id;
		private String grade_name;
		private String group_name;
		/**
		 * id, school_id and status are ints while class_id and grade_id are strings. The ints read
		 * as 0 when never set.
		 */
		private int id;
		private String im_gourp_id;
		private String owner;
		private int school_id;
		private int status;
		public String getClass_id() {
			return class_id;
		}
		public String getClass_name() {
			return class_name;
		}
		public String getCreate_time() {
			return create_time;
		}
		public String getGrade_id() {
			return grade_id;
		}
		public String getGrade_name() {
			return grade_name;
		}
		public String getGroup_name() {
			return group_name;
		}
		public int getId() {
			return id;
		}
		public String getIm_gourp_id() {
			return im_gourp_id;
		}
		public String getOwner() {
			return owner;
		}
		public int getSchool_id() {
			return school_id;
		}
		public int getStatus() {
			return status;
		}
		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}
		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public void setGrade_id(String grade_id) {
			this.grade_id = grade_id;
		}
		public void setGrade_name(String grade_name) {
			this.grade_name = grade_name;
		}
		public void setGroup_name(String group_name) {
			this.group_name = group_name;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIm_gourp_id(String im_gourp_id) {
			this.im_gourp_id = im_gourp_id;
		}
		public void setOwner(String owner) {
			this.owner = owner;
		}
		public void setSchool_id(int school_id) {
			this.school_id = school_id;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		
		
	}

}
