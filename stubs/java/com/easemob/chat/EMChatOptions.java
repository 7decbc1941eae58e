// Stand-in for the Easemob IM SDK (com.easemob.chat.EMChatOptions): whether a new message is
// announced with a sound and with a vibration (read by EaseUI's notifier). Both are on at first.
package com.easemob.chat;

public class EMChatOptions
{
    private boolean noticeBySound = true;

    private boolean noticedByVibrate = true;

    public void setNoticeBySound(boolean noticeBySound)
    {
        this.noticeBySound = noticeBySound;
    }

    public boolean getNoticedBySound()
    {
        return noticeBySound;
    }

    public void setNoticedByVibrate(boolean noticedByVibrate)
    {
        this.noticedByVibrate = noticedByVibrate;
    }

    public boolean getNoticedByVibrate()
    {
        return noticedByVibrate;
    }
}
