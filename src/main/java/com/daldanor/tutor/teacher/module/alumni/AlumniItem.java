/*
 * Holds one alumni post as a Serializable bean whose snake_case getters and setters mirror its
 * fields one to one. The collection, comment and praise counts are Strings that AlumniListAdapter
 * shows unchanged, and create_time goes to DateUtils.formatRelativeTime. The only derived value is
 * urls. getUrls rebuilds it from the comma-separated photo field on every call, so photo, not the
 * list, decides which pictures a post has.
 */
package com.daldanor.tutor.teacher.module.alumni;

import java.io.Serializable;
import java.util.ArrayList;

public class AlumniItem implements Serializable {

    /**
     * Fixes the version of the serialized form, so instances written with the same set of fields
     * can be read back.
     */
    private static final long serialVersionUID = 6756623508162814387L;

    private int browse_count;
    /**
     * Shown as text by the list adapter, so it is kept as a String rather than a number;
     * comment_count and praise_count are kept the same way.
     */
    private String collect_count;
    private int collect_id;
    private String comment_count;
    private String content;
    /**
     * Passed unchanged to DateUtils.formatRelativeTime for the row's date label.
     */
    private long create_time;
    /**
     * Used by AlumniMineActivity as the post's identifier, turned into a string for the delete
     * request and for the detail screen.
     */
    private int id;
    private int is_collect;
    private int is_praise;
    private String mobile;
    private String nick_name;
    /**
     * Comma-separated picture paths, each appended to the image server's base address when loaded;
     * getUrls splits this value into urls.
     */
    private String photo;
    private String praise_count;
    private int school_id;
    private int status;
    private String title;
    /**
     * Holds no data of its own, because getUrls clears and refills it from photo; anything added
     * to it directly is lost on the next call.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private int user_id;
    private String user_photo;
    private int user_type;

    public int getBrowse_count() {
        return browse_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public int getCollect_id() {
        return collect_id;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Clears and refills the same list instance each time, so a list held from an earlier call
     * changes too. For example, "a.jpg,b.jpg" gives [a.jpg, b.jpg], "a.jpg," gives [a.jpg] and a
     * post without pictures (null or "") gives [].
     */
    public ArrayList<String> getUrls() {
        urls.clear();
        if (photo == null || photo.length() == 0) {
            return urls;
        }
        if (photo.indexOf(",") < 0) {
            urls.add(photo);
        } else {
            // String.split drops trailing empty pieces but keeps leading and inner ones, so
            // ",a.jpg" gives ["", a.jpg] and "a.jpg,,b.jpg" gives [a.jpg, "", b.jpg].
            String[] temps = photo.split(",");
            for (int i = 0; i < temps.length; i++) {
                urls.add(temps[i]);
            }
        }
        return urls;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the list that getUrls clears and refills, so the caller's list is overwritten from
     * photo on the next getUrls call; a null list here makes that call throw NullPointerException.
     */
    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
