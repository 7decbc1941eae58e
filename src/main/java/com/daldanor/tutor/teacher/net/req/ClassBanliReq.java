/*
 * Asks the class banli endpoint for the classes tied to one teacher id and reads the reply as
 * ClassBanliRes, a list of ClassBanliInfo beans. The only parameter is teacherId, sent under the
 * key techer_id, which differs from the Java field name. The key string alone decides what the
 * server receives. ClassBanliInfo mirrors each class record with snake_case fields for name, type,
 * grade, group and school ids plus creation time, each with a plain getter and setter.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassBanliReq extends BaseReq {

	public String teacherId;

	public ClassBanliReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		// A null teacherId drops techer_id, leaving an empty JSONObject as the parameters.
		json.put("techer_id", teacherId);
		return json;
	}

	@Override
	public Class getResponseType() {
		return ClassBanliRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/class/banli";
	}

	/**
	 * getData returns null until setData runs, so callers should check for null before iterating
	 * the class list.
	 */
	public static class ClassBanliRes extends BaseRes {
		private List<ClassBanliInfo> data;

		public List<ClassBanliInfo> getData() {
			return data;
		}

		public void setData(List<ClassBanliInfo> data) {
			this.data = data;
		}

		public static class ClassBanliInfo implements Serializable {

			/**
			 * A fixed serialVersionUID ties serialized ClassBanliInfo to this field layout. Adding
			 * or retyping fields affects any stored serialized copies.
			 */
			private static final long serialVersionUID = -782708576463245338L;
			private String class_name;
			private String class_type;
			private long create_time;
			private String grade_group;
			/**
			 * Ids such as grade_group_id, grade_id and school_id are ints, while grade_type and
			 * class_type are Strings. Each setter only accepts its own type.
			 */
			private int grade_group_id;
			private int grade_id;
			private String grade_name;
			private String grade_type;
			private int id;
			private int school_id;

			public String getClass_name() {
				return class_name;
			}

			public String getClass_type() {
				return class_type;
			}

			public long getCreate_time() {
				return create_time;
			}

			public String getGrade_group() {
				return grade_group;
			}

			public int getGrade_group_id() {
				return grade_group_id;
			}

			public int getGrade_id() {
				return grade_id;
			}

			public String getGrade_name() {
				return grade_name;
			}

			public String getGrade_type() {
				return grade_type;
			}

			public int getId() {
				return id;
			}

			public int getSchool_id() {
				return school_id;
			}

			public void setClass_name(String class_name) {
				this.class_name = class_name;
			}

			public void setClass_type(String class_type) {
				this.class_type = class_type;
			}

			public void setCreate_time(long create_time) {
				this.create_time = create_time;
			}

			public void setGrade_group(String grade_group) {
				this.grade_group = grade_group;
			}

			public void setGrade_group_id(int grade_group_id) {
				this.grade_group_id = grade_group_id;
			}

			public void setGrade_id(int grade_id) {
				this.grade_id = grade_id;
			}

			public void setGrade_name(String grade_name) {
				this.grade_name = grade_name;
			}

			public void setGrade_type(String grade_type) {
				this.grade_type = grade_type;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setSchool_id(int school_id) {
				this.school_id = school_id;
			}
		}
	}
}
