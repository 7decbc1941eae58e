// Stand-in for the Easemob IM SDK (com.easemob.chat.EMGroup): an IM group kept by EMGroupManager:
// id, name, owner, members and whether members may invite others.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup
{
    private final String groupId;

    private String groupName;

    private String owner;

    private boolean allowInvites;

    private final List<String> members = new ArrayList<String>();

    EMGroup(String groupId)
    {
        this.groupId = groupId;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public String getGroupName()
    {
        return groupName;
    }

    void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public String getOwner()
    {
        return owner;
    }

    void setOwner(String owner)
    {
        this.owner = owner;
    }

    public boolean isAllowInvites()
    {
        return allowInvites;
    }

    void setAllowInvites(boolean allowInvites)
    {
        this.allowInvites = allowInvites;
    }

    public synchronized List<String> getMembers()
    {
        return new ArrayList<String>(members);
    }

    synchronized void addMember(String username)
    {
        if(!members.contains(username))
        {
            members.add(username);
        }
    }

    synchronized void removeMember(String username)
    {
        members.remove(username);
    }

    synchronized boolean isMember(String username)
    {
        return username != null && members.contains(username);
    }
}
