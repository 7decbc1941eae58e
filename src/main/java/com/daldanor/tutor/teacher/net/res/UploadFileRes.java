/*
 * Response body for a file upload, a list of strings in data, one per uploaded file, on top of
 * BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 上传文件的结果: 各文件在服务端的路径。
 */
public class UploadFileRes extends BaseRes {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
