package com.daldanor.tutor.teacher.model;

import java.io.Serializable;

/**
 * One notification pushed to the user. create_time is epoch milliseconds as text; status 0 is
 * unread, 1 read.
 */
public class NotifycationInfo implements Serializable {

    private int id;
    private String sender;
    private String content;
    private String create_time;
    private int status;

    public int getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
