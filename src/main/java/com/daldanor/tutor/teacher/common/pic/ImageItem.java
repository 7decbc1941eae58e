/*
 * One image's id, thumbnail and source paths, and selection flag; it is Serializable so lists can
 * travel in Intent extras.
 */
package com.daldanor.tutor.teacher.common.pic;

import java.io.Serializable;

public class ImageItem implements Serializable
{
   private static final long serialVersionUID = -7188270558443739436L;
    public String  imageId;
    public String  thumbnailPath;
    public String  sourcePath;
    public boolean isSelected = false;
}
