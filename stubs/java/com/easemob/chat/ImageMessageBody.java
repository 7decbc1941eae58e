// Stand-in for the Easemob IM SDK (com.easemob.chat.ImageMessageBody): a picture file.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody
{
    private final boolean sendOriginalImage;

    public ImageMessageBody(File file, boolean sendOriginalImage)
    {
        super(file);
        this.sendOriginalImage = sendOriginalImage;
    }

    public boolean isSendOriginalImage()
    {
        return sendOriginalImage;
    }
}
