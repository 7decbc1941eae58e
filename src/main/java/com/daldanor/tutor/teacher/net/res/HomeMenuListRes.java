/*
 * Response body for the home menu, a list of MenuItem entries that each pair a code and a title
 * with a url. The list order is kept as received, and nothing here filters or checks the entries.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * The home menu items that the school gives this user.
 */
public class HomeMenuListRes extends BaseRes {

    private List<MenuItem> data;

    public List<MenuItem> getData() {
        return data;
    }

    public void setData(List<MenuItem> data) {
        this.data = data;
    }

    /**
     * Serializable so single entries can be handed to another screen through an Intent extra. Each
     * of code, title and url is a plain string with no checks, so any of them may be null or
     * empty.
     */
    public static class MenuItem implements Serializable {
        private String code;
        private String title;
        private String url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
