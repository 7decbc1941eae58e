/*
 * Stand-in for the EaseUI kit (com.easemob.easeui.model.EaseNotifier): announces new messages.
 * onNewMsg posts (or updates) one status-bar notification counting the messages and senders since
 * the last reset(), then vibrates and plays the notification sound; viberateAndPlayTone does only
 * the latter (for a message of the conversation on screen), as EMChatOptions allow, and not at all
 * while the do-not-disturb of the preferences "ease_new_msg_config" is on (close_sound_shock) and
 * the time is inside its window (new_msg_start to new_msg_end, "早上7:00" / "晚上10:30", which may
 * pass midnight). reset() clears the count and removes the notification.
 */
package com.easemob.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Calendar;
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
        Context context = EaseUI.getInstance().getContext();
        if(context == null)
        {
            return;
        }
        notifyNum++;
        fromUsers.add(message.getFrom());
        NotificationManager manager = notificationManager();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ease_new_message_channel), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null); // the sound is viberateAndPlayTone's
            manager.createNotificationChannel(channel);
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

    /**
     * This stub vibrates and plays the tone on every call. EaseUI's notifier skips a call that
     * comes within about a second of the previous one.
     */
    public void viberateAndPlayTone(EMMessage message)
    {
        Context context = EaseUI.getInstance().getContext();
        if(context == null || isNoDisturbTime(context))
        {
            return;
        }
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        if(options.getNoticedByVibrate())
        {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if(vibrator != null)
            {
                vibrator.vibrate(VIBRATE_PATTERN, -1);
            }
        }
        if(options.getNoticedBySound())
        {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if(ringtone != null)
            {
                ringtone.play();
            }
        }
    }

    private static boolean isNoDisturbTime(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("ease_new_msg_config", Context.MODE_PRIVATE);
        int start = minuteOfDay(sp.getString("new_msg_start", ""));
        int end = minuteOfDay(sp.getString("new_msg_end", ""));
        if(!sp.getBoolean("close_sound_shock", false) || start < 0 || end < 0)
        {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
    }

    /** "早上7:00" or "晚上10:30" (12-hour, 晚上 after noon) as minutes since midnight; -1 when unset. */
    private static int minuteOfDay(String time)
    {
        int colon = time.indexOf(':');
        if(colon < 3)
        {
            return -1;
        }
        int hour = Integer.parseInt(time.substring(2, colon)) % 12 + (time.startsWith("晚上") ? 12 : 0);
        return hour * 60 + Integer.parseInt(time.substring(colon + 1));
    }

    private NotificationManager notificationManager()
    {
        Context context = EaseUI.getInstance().getContext();
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
