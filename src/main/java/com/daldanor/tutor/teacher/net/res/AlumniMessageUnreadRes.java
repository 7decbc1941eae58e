/*
 * Parsed list of unread alumni-circle messages. data holds one AlumniMessage per entry, and each
 * is a plain Serializable bean with the server's snake_case field names and a getter and setter
 * for every field, so the reply maps onto it field by field.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * 校友圈未读消息: 别人对我的帖子的评论和点赞。
 */
public class AlumniMessageUnreadRes extends BaseRes {

    private List<AlumniMessage> data;

    public List<AlumniMessage> getData() {
        return data;
    }

    public void setData(List<AlumniMessage> data) {
        this.data = data;
    }

    /**
     * One notification about one post, naming the other user and when it happened.
     */
    public static class AlumniMessage implements Serializable {

        /**
         * Identifies the message itself, not the post it refers to.
         */
        private int id;
        /**
         * Identifies the post the message refers to, which makes it the link from a message to its
         * post.
         */
        private int circle_id;
        // 1-评论, 2-点赞
        private int message_type;
        /**
         * Text carried by the message; message_type tells how to read it.
         */
        private String content;
        /**
         * nick_name and user_photo describe the user who commented or praised, not the owner of
         * the post.
         */
        private String nick_name;
        private String user_photo;
        /**
         * Kept as the raw long timestamp from the reply.
         */
        private long create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(int circle_id) {
            this.circle_id = circle_id;
        }

        public int getMessage_type() {
            return message_type;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
