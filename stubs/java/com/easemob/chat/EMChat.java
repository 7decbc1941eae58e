/*
 * Stand-in for the Easemob IM SDK (com.easemob.chat.EMChat): the IM's entry point on this device.
 * init(Context) keeps the application context (PathUtil's folders live under it); isLoggedIn()
 * tells whether an account is signed in to EMChatManager.
 *
 * Test hook: reset() forgets everything the device's IM holds (session, conversations, groups,
 * listeners), for a clean start between tests.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat
{
    private static EMChat instance;

    private Context appContext;

    public static synchronized EMChat getInstance()
    {
        if(instance == null)
        {
            instance = new EMChat();
        }
        return instance;
    }

    public void init(Context context)
    {
        // Only the context is kept here, whereas the SDK's init also sets up the IM client itself.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getAppContext()
    {
        return appContext;
    }

    public boolean isLoggedIn()
    {
        return EMChatManager.getInstance().isLoggedIn();
    }

    /** Stand-in hook: forgets sessions, conversations, groups and listeners. */
    public void reset()
    {
        EMChatManager.getInstance().reset();
        EMGroupManager.getInstance().reset();
    }
}
