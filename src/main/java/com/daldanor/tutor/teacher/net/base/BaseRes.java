/*
 * Common fields of every API response. Gson fills them by reflection from the JSON keys
 * request_id, result_code, result_desc and timestamp, and subclasses add their own data field.
 */
package com.daldanor.tutor.teacher.net.base;

import java.io.Serializable;

public class BaseRes implements Serializable {
    private String request_id;
    private String result_code;
    private String result_desc;
    private String timestamp;

    public String getRequest_id() {
        return request_id;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Success means result_code is exactly the string "0"; a missing code (null) or any other
     * value counts as failure.
     */
    public boolean isSuccess(){
        return "0".equals(result_code);
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
