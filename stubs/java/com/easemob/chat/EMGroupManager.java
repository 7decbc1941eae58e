/*
 * Stand-in for the Easemob IM SDK (com.easemob.chat.EMGroupManager): the IM groups known on this
 * device, kept in memory. getGroup shows only groups the signed-in account belongs
 * to. Groups are created, changed, left and destroyed here; membership changes made elsewhere
 * reach the device only through the hook below.
 *
 * Test hook: deliverGroup(groupId, groupName, owner, allowInvites, members...) - a group made
 * elsewhere (for instance by the app's server through the IM's server side) becomes known here,
 * as the IM server tells a member's device.
 */
package com.easemob.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager
{
    private static EMGroupManager instance;

    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();

    private int created;

    public static synchronized EMGroupManager getInstance()
    {
        if(instance == null)
        {
            instance = new EMGroupManager();
        }
        return instance;
    }

    /** The groups live in memory, so they are always loaded. */
    public void loadAllGroups()
    {
    }

    /** The group, or null when it is unknown or the signed-in account is not a member. */
    public synchronized EMGroup getGroup(String groupId)
    {
        EMGroup group = groups.get(groupId);
        return group != null && group.isMember(currentUser()) ? group : null;
    }

    /** A new group owned by the signed-in account, with the given members. */
    public synchronized EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvites)
    {
        String owner = requireUser();
        created++;
        return deliverGroup(System.currentTimeMillis() + "" + created, groupName, owner, allowInvites, members);
    }

    /** Stand-in hook: a group made elsewhere becomes known on this device (see the top). */
    public synchronized EMGroup deliverGroup(String groupId, String groupName, String owner, boolean allowInvites, String... members)
    {
        EMGroup group = new EMGroup(groupId);
        group.setGroupName(groupName);
        group.setOwner(owner);
        group.setAllowInvites(allowInvites);
        group.addMember(owner);
        for(String member : members)
        {
            group.addMember(member);
        }
        groups.put(groupId, group);
        return group;
    }

    public synchronized void addUsersToGroup(String groupId, String[] newMembers)
    {
        EMGroup group = requireGroup(groupId);
        if(!group.isAllowInvites() && !requireUser().equals(group.getOwner()))
        {
            // This stub reports refusals with unchecked IllegalStateException or
            // IllegalArgumentException, while the Easemob SDK's group calls declare the checked
            // EaseMobException for failures.
            throw new IllegalStateException("only the owner may add members");
        }
        for(String member : newMembers)
        {
            group.addMember(member);
        }
    }

    public synchronized void removeUserFromGroup(String groupId, String username)
    {
        EMGroup group = requireOwnGroup(groupId);
        if(username.equals(group.getOwner()))
        {
            throw new IllegalStateException("the owner cannot be removed");
        }
        group.removeMember(username);
    }

    public synchronized void changeGroupName(String groupId, String groupName)
    {
        requireOwnGroup(groupId).setGroupName(groupName);
    }

    /** The signed-in member leaves the group (the owner destroys it instead). */
    public synchronized void exitFromGroup(String groupId)
    {
        EMGroup group = requireGroup(groupId);
        if(requireUser().equals(group.getOwner()))
        {
            throw new IllegalStateException("the owner cannot leave the group");
        }
        group.removeMember(requireUser());
    }

    /** The owner destroys the group. */
    public synchronized void exitAndDeleteGroup(String groupId)
    {
        requireOwnGroup(groupId);
        groups.remove(groupId);
    }

    private String currentUser()
    {
        return EMChatManager.getInstance().isLoggedIn() ? EMChatManager.getInstance().getCurrentUser() : null;
    }

    private String requireUser()
    {
        String user = currentUser();
        if(user == null)
        {
            throw new IllegalStateException("nobody is signed in");
        }
        return user;
    }

    private EMGroup requireGroup(String groupId)
    {
        EMGroup group = getGroup(groupId);
        if(group == null)
        {
            throw new IllegalArgumentException("no such group: " + groupId);
        }
        return group;
    }

    private EMGroup requireOwnGroup(String groupId)
    {
        EMGroup group = requireGroup(groupId);
        if(!requireUser().equals(group.getOwner()))
        {
            throw new IllegalStateException("only the owner may do this");
        }
        return group;
    }

    synchronized void reset()
    {
        groups.clear();
    }
}
