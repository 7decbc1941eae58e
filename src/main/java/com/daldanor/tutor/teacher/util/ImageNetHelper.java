/*
 * Loads images into ImageViews through Universal Image Loader's shared ImageLoader, which must be
 * initialised before either method runs.
 */
package com.daldanor.tutor.teacher.util;

import android.widget.ImageView;

import com.daldanor.tutor.teacher.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageNetHelper{
    public static void displayImage(String  uri,ImageView imageView){
        // A new options object is built on each call; it shows ic_default_image while loading, for
        // an empty uri and on failure, and caches results in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_default_image)
                .showImageForEmptyUri(R.drawable.ic_default_image)
                .showImageOnFail(R.drawable.ic_default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(uri, imageView,options);
    }
    public static void loadImage(String  uri,ImageView imageView){
        // Uses the loader's default display options instead of the ones above.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView);
    }
}
