/*
 * Builds a multipart upload of one or more files tagged with a business type. The base upload
 * request sends it to the file upload endpoint and parses the reply as UploadFileRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseUploadReq;
import com.daldanor.tutor.teacher.net.base.MultipartRequestParams;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.UploadFileRes;

import java.io.File;
import java.util.List;

public class UploadFileReq extends BaseUploadReq {

	public UploadFileReq(ResponseListener<?> listener) {
		super(listener);
	}

	public String bunisessType;

	/**
	 * Must be set before createMultipartParams runs. An empty list sends only the business type.
	 */
	public List<File> files;

	@Override
	public MultipartRequestParams createMultipartParams() {
		MultipartRequestParams params = new MultipartRequestParams();
		params.addText("business_type", bunisessType);
		int size = files.size();
		for (int i = 0; i < size; i++) {
			File file = files.get(i);
			// Each part is named after its file's name.
			params.addFile(file.getName(), file);
		}
		return params;
	}

	@Override
	public String getUrl() {
		return "http://school-server.example/api-client-interface/file/upload";
	}

	@Override
	public Class<?> getResponseType() {
		return UploadFileRes.class;
	}

}
