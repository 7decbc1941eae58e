/*
 * Lists the members of one chat group. groupId is the only body key, and the reply is read into
 * ImGroupMembersListRes, whose data is a list of ImGroupMember. Each member carries its group and
 * user ids, im user name, owner flag, and profile fields such as mobile and photo. ImGroupMember
 * is Serializable with a fixed version id.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImGroupMembersListReq extends BaseReq {
	/**
	 * Sent as a string under group_id, though ImGroupMember stores group_id as an int.
	 */
	public String groupId;

	public ImGroupMembersListReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String getUrl() {
		return "http://school-api.example/api-client-interface/imGroupUser/list";
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("group_id", groupId);
		return params;
	}

	@Override
	public Class getResponseType() {
		return ImGroupMembersListRes.class;
	}

	/**
	 * Adds only the data list to BaseRes; the list stays null until setData is called.
	 */
	public static class ImGroupMembersListRes extends BaseRes {

		private List<ImGroupMember> data;

		public List<ImGroupMember> getData() {
			return data;
		}

		public void setData(List<ImGroupMember> data) {
			this.data = data;
		}

	}

	public static class ImGroupMember implements Serializable {

		/**
		 * Pins the serialized form's version so that stored or passed copies still read after
		 * compatible edits to the class.
		 */
		private static final long serialVersionUID = 8590063798986125516L;

		private int group_id;
		private int id;
		private String im_user_name;
		/**
		 * Stored as an int rather than a boolean. The class gives its values no meaning of its own
		 * and only exposes them through the accessors.
		 */
		private int is_owner;
		private String mobile;
		/**
		 * user_id and user_type are ints here, while the requests in this package send ids and
		 * types as strings.
		 */
		private int user_id;
		private String user_name;
		private String user_photo;
		private int user_type;

		public int getGroup_id() {
			return group_id;
		}

		public int getId() {
			return id;
		}

		public String getIm_user_name() {
			return im_user_name;
		}

		public int getIs_owner() {
			return is_owner;
		}

		public String getMobile() {
			return mobile;
		}

		public int getUser_id() {
			return user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getUser_photo() {
			return user_photo;
		}

		public int getUser_type() {
			return user_type;
		}

		public void setGroup_id(int group_id) {
			this.group_id = group_id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIm_user_name(String im_user_name) {
			this.im_user_name = im_user_name;
		}

		public void setIs_owner(int is_owner) {
			this.is_owner = is_owner;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public void setUser_photo(String user_photo) {
			this.user_photo = user_photo;
		}

		public void setUser_type(int user_type) {
			this.user_type = user_type;
		}
	}

}
