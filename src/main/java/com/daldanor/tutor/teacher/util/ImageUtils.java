package com.daldanor.tutor.teacher.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.daldanor.tutor.teacher.base.CacheFileHandler;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {
      /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. The longer side of the image
     * is divided by the matching requested size; the result is at least 1.
     *
     * @param options the options object that you will provide to BitmapFactory.decode* methods.
     * @param reqWidth The requested width of the resulting bitmap.
     * @param reqHeight The requested height of the resulting bitmap.
     * @return the value to be used for inSampleSize.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A square image takes the height branch; e.g. 1280x720 with reqWidth 320 gives 4.
        if (width > height && width > reqWidth) {
            inSampleSize = width / reqWidth;
        } else if (width <= height && height > reqHeight) {
            inSampleSize = height / reqHeight;
        }

        // Integer division can give 0 when the side is below twice the request, so clamp to 1.
        inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        return inSampleSize;
    }

    /**
     * Requires a positive intrinsic size; createBitmap rejects width or height of 0, which
     * drawables without an intrinsic size report as -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // 取 drawable 的长宽

        int w = drawable.getIntrinsicWidth();

        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式

        Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888

                : Config.RGB_565;

        // 建立对应 bitmap

        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        // 建立对应 bitmap 的画布

        Canvas canvas = new Canvas(bitmap);

        // Without bounds the drawable would draw into an empty rect.
        drawable.setBounds(0, 0, w, h);

        // 把 drawable 内容画到画布中

        drawable.draw(canvas);

        return bitmap;

    }



    public static Bitmap decodeBitmapFile(String path) {

        // Requests 320x480, so sampling is based on whichever side is longer.
        return decodeSampledBitmap(path, 320, 480);

    }



    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        // Bounds-only pass returns null and fills outWidth/outHeight, which calculateInSampleSize
        // reads.
        BitmapFactory.decodeFile(path, options); // 获取图片，但仅计算大小



        // Calculate inSampleSize

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);



        // Decode bitmap with inSampleSize set

        options.inJustDecodeBounds = false; // 获取图片实际内容

        return BitmapFactory.decodeFile(path, options);

    }

    /**
     * Always recycles bm, even on success, so callers must not use it afterwards; returns "" on
     * failure.
     */
    public static String saveBitmap(Bitmap bm, String picName){
        try {
            File file = new File(CacheFileHandler.getInstance().getTempDir() + File.separator + picName);
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is JPEG's highest setting; alpha is dropped.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(bm != null) {
                bm.recycle();
            }
        }
        return  "";
    }

}
