package com.daldanor.tutor.teacher.model;

import com.easemob.chat.EMConversation;

import java.io.Serializable;

/**
 * Serializing this object also serializes conversation, since the field is not transient. Unset
 * ints read 0 and unset strings null.
 */
public class EmConversationInfo implements Serializable{
    private static final long serialVersionUID = -8937130648884936401L;

    /**
     * Stored and returned as the same reference, with no copy.
     */
    private EMConversation conversation;
    
    /**
     * 对话人名称
     */
    private String user_name;
    
    private int id;
    
    /**
     * 对话人头像
     */
    private String user_photo;
    
    private String im_account;
    
    private int is_focus;
    
    /**
     * @return the conversation
     */
    public EMConversation getConversation() {
        return conversation;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the im_account
     */
    public String getIm_account() {
        return im_account;
    }

    /**
     * @return the is_focus
     */
    public int getIs_focus() {
        return is_focus;
    }

    /**
     * @return the user_name
     */
    public String getUser_name() {
        return user_name;
    }

    /**
     * @return the user_photo
     */
    public String getUser_photo() {
        return user_photo;
    }

    /**
     * @param conversation the conversation to set
     */
    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param im_account the im_account to set
     */
    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    /**
     * @param is_focus the is_focus to set
     */
    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    /**
     * @param user_name the user_name to set
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * @param user_photo the user_photo to set
     */
    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    
}
