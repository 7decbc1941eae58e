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
                .a(2130837675)
                .b(2130837675)
                .a(2130837675)
                .a(true)
                .b(true)
                .a();
        ImageLoader.a().displayImage(uri, imageView,options);
    }
    /**
     * Passes no options, so the loader's defaults apply.
     */
    public static void loadImage(String  uri,ImageView imageView){
        com.nostra13.universalimageloader.core.ImageLoader.a().displayImage(uri, imageView);
    }
}
