/*
 * Response body for the user's chat groups, a list of ImGroupInfo entries. Each entry carries two
 * ids: the server's numeric id and the IM service's string id, so code that talks to the server
 * and code that talks to the IM service each read their own field.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天列表: the IM groups the user belongs to.
 */
public class ImGroupRes extends BaseRes {

    private List<ImGroupInfo> data;

    public List<ImGroupInfo> getData() {
        return data;
    }

    public void setData(List<ImGroupInfo> data) {
        this.data = data;
    }

    /**
     * Serializable so an entry can be passed to the chat screen through an Intent extra.
     */
    public static class ImGroupInfo implements Serializable {

        private String group_name;
        /**
         * The server-side group id (tutor_group_id).
         */
        private int id;
        /**
         * The IM group id, spelled as the server sends it.
         */
        private String im_gourp_id;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        /**
         * Being an int, the id reads 0 when the answer leaves it out, so 0 cannot be told apart
         * from a missing id here.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIm_gourp_id() {
            return im_gourp_id;
        }

        public void setIm_gourp_id(String im_gourp_id) {
            this.im_gourp_id = im_gourp_id;
        }
    }
}
