// Stand-in for the Easemob IM SDK (com.easemob.chat.VoiceMessageBody): a recorded voice file and
// its length in seconds.
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody
{
    private final int length;

    public VoiceMessageBody(File file, int length)
    {
        super(file);
        this.length = length;
    }

    public int getLength()
    {
        return length;
    }
}
