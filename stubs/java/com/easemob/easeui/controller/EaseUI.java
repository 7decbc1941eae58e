/*
 * Stand-in for the EaseUI kit (com.easemob.easeui.controller.EaseUI): the chat UI's entry point.
 * init(Context) starts the IM (EMChat.init) and keeps the context; getNotifier() announces new
 * messages; the app gives the users' nicks and avatars through setUserProfileProvider.
 */
package com.easemob.easeui.controller;

import android.content.Context;

import com.easemob.chat.EMChat;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;

public class EaseUI
{
    private static EaseUI instance;

    private Context appContext;

    private EaseNotifier notifier;

    private EaseUserProfileProvider userProvider;

    public static synchronized EaseUI getInstance()
    {
        if(instance == null)
        {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Always returns true here and only starts the IM; EaseUI's own init returns false when it is
     * called from a process other than the app's main one.
     */
    public synchronized boolean init(Context context)
    {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMChat.getInstance().init(appContext);
        return true;
    }

    public Context getContext()
    {
        return appContext;
    }

    public synchronized EaseNotifier getNotifier()
    {
        if(notifier == null)
        {
            notifier = new EaseNotifier();
        }
        return notifier;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider)
    {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider()
    {
        return userProvider;
    }

    /** Gives the chat UI the nick and avatar of an IM account. */
    public interface EaseUserProfileProvider
    {
        EaseUser getUser(String username);
    }
}
