package com.daldanor.tutor.teacher.module.alumni;

import java.io.Serializable;

/**
 * 一张选中或拍摄的图片: 原图路径和缩略图路径。缩略图为空的一项是"添加"格, 显示 addIconId。
 */
public class PictureItem implements Serializable {

    public String sourcePic;
    public String thumbnail;
    public int addIconId;
}
