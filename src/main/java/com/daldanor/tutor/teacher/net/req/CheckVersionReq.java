/*
 * Queries the version endpoint for one client value and returns the result as CheckVersionRes,
 * whose data field holds a single VersionInfo. VersionInfo is a Serializable bean with a getter
 * and setter for each field. Its field names repeat the server's snake_case keys, such as
 * version_code and version_url.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionReq extends BaseReq {

	public String client;

	public CheckVersionReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject json = new JSONObject();
		// client is a String in the request but an int in VersionInfo. A null value leaves the key
		// out of the parameters.
		json.put("client", client);
		return json;
	}

	@Override
	public Class getResponseType() {
		return CheckVersionRes.class;
	}

	@Override
	public String getUrl() {
		return "http://api.server.example/jiaxiao-api-client-interface/version";
	}

	/**
	 * Wraps the version reply. getData returns null until a VersionInfo has been set.
	 */
	public static class CheckVersionRes extends BaseRes {
		private VersionInfo data;

		public VersionInfo getData() {
			return data;
		}

		public void setData(VersionInfo data) {
			this.data = data;
		}
	}

	public static class VersionInfo implements Serializable {

		/**
		 * A fixed serialVersionUID keeps serialized VersionInfo readable only while the field set
		 * stays compatible with this layout.
		 */
		private static final long serialVersionUID = -2660133097994599491L;
		private int client;
		private long create_time;
		private int id;
		private int status;
		private String update_content;
		/**
		 * version_code is an int while version_no is a String, so only version_code can be
		 * compared numerically without parsing.
		 */
		private int version_code;
		private String version_no;
		private String version_url;

		public int getClient() {
			return client;
		}

		public long getCreate_time() {
			return create_time;
		}

		public int getId() {
			return id;
		}

		public int getStatus() {
			return status;
		}

		public String getUpdate_content() {
			return update_content;
		}

		public int getVersion_code() {
			return version_code;
		}

		public String getVersion_no() {
			return version_no;
		}

		public String getVersion_url() {
			return version_url;
		}

		public void setClient(int client) {
			this.client = client;
		}

		public void setCreate_time(long create_time) {
			this.create_time = create_time;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setUpdate_content(String update_content) {
			this.update_content = update_content;
		}

		public void setVersion_code(int version_code) {
			this.version_code = version_code;
		}

		public void setVersion_no(String version_no) {
			this.version_no = version_no;
		}

		public void setVersion_url(String version_url) {
			this.version_url = version_url;
		}
	}

}
