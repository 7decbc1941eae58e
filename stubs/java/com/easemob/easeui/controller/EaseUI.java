/*
 * Stand-in for the EaseUI kit (com.easemob.easeui.controller.EaseUI): the chat UI's entry point.
 * init(Context) starts the IM (EMChat.init) and keeps the context; getNotifier() announces new
 * messages; the app gives the users' nicks and avatars through setUserProfileProvider and may
 * decide per message about notification, sound and vibration through setSettingsProvider
 * (without one, EMChatOptions decide).
 */
package com.easemob.easeui.controller;

import android.content.Context;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;

public class EaseUI
{
    private static EaseUI instance;

    private Context appContext;

    private EaseNotifier notifier;

    private EaseUserProfileProvider userProvider;

    private EaseSettingsProvider settingsProvider;

    public static synchronized EaseUI getInstance()
    {
        if(instance == null)
        {
            instance = new EaseUI();
        }
        return instance;
    }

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

    public void setSettingsProvider(EaseSettingsProvider settingsProvider)
    {
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider()
    {
        return settingsProvider;
    }

    /** Gives the chat UI the nick and avatar of an IM account. */
    public interface EaseUserProfileProvider
    {
        EaseUser getUser(String username);
    }

    /** Decides per message whether it is announced, with a sound, with a vibration. */
    public interface EaseSettingsProvider
    {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);
    }
}
