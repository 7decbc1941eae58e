package com.daldanor.tutor.teacher.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageNetHelper{
    /**
     * Builds fresh display options on every call, all using one fixed drawable resource id.
     */
    public static void displayImage(String  uri,ImageView imageView){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(2130837675)
                .showImageForEmptyUri(2130837675)
                .showImageOnFail(2130837675)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(uri, imageView,options);
    }
    /**
     * Passes no options, so the loader's defaults apply.
     */
    public static void loadImage(String  uri,ImageView imageView){
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView);
    }
}
