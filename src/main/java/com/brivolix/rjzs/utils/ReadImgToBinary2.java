package com.brivolix.rjzs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Image file helpers for the avatar upload.
 */
public class ReadImgToBinary2 {

    /**
     * Decodes the file scaled down by a power of two so that it is not much larger than
     * reqWidth x reqHeight (a size of 0 or less decodes at full size). Null when the file is no image.
     */
    public static Bitmap getBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The image as Base64 text: the given bitmap, or else the file decoded at width x height,
     * compressed in format (JPEG when null). "" when there is no image.
     */
    public static String imgToBase64(String path, int width, int height, Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            bitmap = getBitmap(path, width, height);
        }
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
