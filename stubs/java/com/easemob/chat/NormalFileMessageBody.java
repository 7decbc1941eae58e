// Stand-in for the Easemob IM SDK (com.easemob.chat.NormalFileMessageBody): any other file.
package com.easemob.chat;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody
{
    public NormalFileMessageBody(File file)
    {
        super(file);
    }
}
