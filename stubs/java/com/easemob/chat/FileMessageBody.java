// Stand-in for the Easemob IM SDK (com.easemob.chat.FileMessageBody): a body that carries a file
// on this device (image, voice, video or plain file).
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody
{
    private final File file;

    FileMessageBody(File file)
    {
        this.file = file;
    }

    public String getLocalUrl()
    {
        return file.getAbsolutePath();
    }

    public String getFileName()
    {
        return file.getName();
    }
}
