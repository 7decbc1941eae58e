package com.daldanor.tutor.teacher.common.pic;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读出设备上的图片, 按文件夹分组。读过一次后保留结果, refresh 为 true 时重新读取。
 */
public class ImageFetcher
{
    private static ImageFetcher instance;

    private Context context;
    private List<ImageBucket> buckets = new ArrayList<ImageBucket>();
    private boolean fetched = false;

    public static ImageFetcher getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ImageFetcher();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public List<ImageBucket> getImageBuckets(boolean refresh)
    {
        if (refresh || !fetched)
        {
            fetchImages();
        }
        return buckets;
    }

    private void fetchImages()
    {
        buckets = new ArrayList<ImageBucket>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null)
        {
            return;
        }
        // 文件夹按第一次出现的顺序, 即最近修改的图片所在的文件夹在前
        Map<String, ImageBucket> byName = new LinkedHashMap<String, ImageBucket>();
        try
        {
            while (cursor.moveToNext())
            {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.sourcePath = cursor.getString(1);
                String name = cursor.getString(2);
                ImageBucket bucket = byName.get(name);
                if (bucket == null)
                {
                    bucket = new ImageBucket();
                    bucket.name = name;
                    bucket.images = new ArrayList<ImageItem>();
                    byName.put(name, bucket);
                }
                bucket.images.add(item);
                bucket.imageCount++;
            }
        } finally
        {
            cursor.close();
        }
        buckets.addAll(byName.values());
        fetched = true;
    }
}
