/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.tools.PictureFileUtils): creates the
 * file a camera shot is written to.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class PictureFileUtils {
    /**
     * A new, not yet existing file "IMG_<time><format>" (format defaults to ".jpeg") in
     * outputCameraPath, or, when that is empty, in the app's external Pictures folder (its files
     * folder when there is no external storage). Only images are taken (type PictureConfig.TYPE_IMAGE).
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath, String format) {
        File dir;
        if (!TextUtils.isEmpty(outputCameraPath)) {
            dir = new File(outputCameraPath);
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        dir.mkdirs();
        String suffix = TextUtils.isEmpty(format) ? ".jpeg" : format;
        return new File(dir, "IMG_" + System.currentTimeMillis() + suffix);
    }
}
