/*
 * Groups one folder's images with its name, count, and a flag for the row last tapped.
 */
package com.daldanor.tutor.teacher.common.pic;

import java.util.List;

/**
 * 封装一个文件夹的图片信息
 */
public class ImageBucket
{
    public int     imageCount = 0;                // 图片的数量
    public String  name;                          // 文件夹的名字
    public boolean selected   = false;
    public List<ImageItem> images;
}
