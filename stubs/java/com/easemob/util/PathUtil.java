// Stand-in for the Easemob IM SDK's com.easemob.util.PathUtil: the folders where chat files are
// kept, under the app's files folder (EMChat.init gives the context).
package com.easemob.util;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil
{
    private static PathUtil instance;

    public static synchronized PathUtil getInstance()
    {
        if(instance == null)
        {
            instance = new PathUtil();
        }
        return instance;
    }

    public File getImagePath()
    {
        // This is always one fixed folder under the internal files folder, with no per-account
        // part. The SDK's PathUtil keeps separate folders per app key and user, which it sets up
        // in initDirs.
        File dir = new File(EMChat.getInstance().getAppContext().getFilesDir(), "easemob/image");
        dir.mkdirs();
        return dir;
    }
}
