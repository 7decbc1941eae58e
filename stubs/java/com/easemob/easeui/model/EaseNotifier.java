/*
 * Stand-in for the EaseUI kit (com.easemob.easeui.model.EaseNotifier): announces new messages.
 * onNewMsg posts (or updates) one status-bar notification counting the messages and senders since
 * the last reset(), then vibrates and plays the notification sound; viberateAndPlayTone does only
 * the latter (for a message of the conversation on screen). Each step follows the settings
 * provider, else EMChatOptions. reset() clears the count and removes the notification.
 */
package com.easemob.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.R;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier
{
    private static final int NOTIFY_ID = 341;

    private static final String CHANNEL_ID = "ease_new_message";

    private static final long[] VIBRATE_PATTERN = {0, 180, 80, 120};

    private int notifyNum;

    private final Set<String> fromUsers = new HashSet<String>();

    public synchronized void reset()
    {
        notifyNum = 0;
        fromUsers.clear();
        NotificationManager manager = notificationManager();
        if(manager != null)
        {
            manager.cancel(NOTIFY_ID);
        }
    }

    public synchronized void onNewMsg(EMMessage message)
    {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        Context context = EaseUI.getInstance().getContext();
        if(context == null || (settings != null && !settings.isMsgNotifyAllowed(message)))
        {
            return;
        }
        notifyNum++;
        fromUsers.add(message.getFrom());
        NotificationManager manager = notificationManager();
        if(Build.VERSION.SDK_INT >= 26)
        {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ease_new_message_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(context.getString(R.string.ease_new_messages, fromUsers.size(), notifyNum))
                .setTicker(EaseCommonUtils.getMessageDigest(message, context))
                .setAutoCancel(true);
        if(launch != null)
        {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
        viberateAndPlayTone(message);
    }

    public void viberateAndPlayTone(EMMessage message)
    {
        Context context = EaseUI.getInstance().getContext();
        if(context == null)
        {
            return;
        }
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        boolean vibrate = settings != null ? settings.isMsgVibrateAllowed(message) : options.getNoticedByVibrate();
        boolean sound = settings != null ? settings.isMsgSoundAllowed(message) : options.getNoticedBySound();
        if(vibrate)
        {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if(vibrator != null)
            {
                vibrator.vibrate(VIBRATE_PATTERN, -1);
            }
        }
        if(sound)
        {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if(ringtone != null)
            {
                ringtone.play();
            }
        }
    }

    private NotificationManager notificationManager()
    {
        Context context = EaseUI.getInstance().getContext();
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
