// Stand-in for the EaseUI kit (com.easemob.easeui.domain.EaseUser): a chat user as the chat UI shows
// it: IM account name, nick and avatar URL.
package com.easemob.easeui.domain;

public class EaseUser
{
    private String username;

    private String nick;

    private String avatar;

    public EaseUser(String username)
    {
        this.username = username;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getNick()
    {
        return nick;
    }

    public void setNick(String nick)
    {
        this.nick = nick;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }
}
