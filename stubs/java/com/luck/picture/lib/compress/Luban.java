/*
 * Stand-in for the PictureSelector library's image compressor (com.luck.picture.lib.compress.Luban):
 * Luban.with(context).loadLocalMedia(list).ignoreBy(kb).setTargetDir(dir) then launch() (in the
 * background, results through OnCompressListener on the main thread) or get() (on the calling
 * thread). Each image larger than ignoreBy KB is decoded scaled down by powers of two until its long
 * side is at most 1280 px and written as a JPEG of quality 60 into the target folder (the cache's
 * "luban_disk_cache" when empty); smaller images and GIFs keep their file. Either way the item gets
 * its compressPath and isCompressed() becomes true.
 */
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private List<LocalMedia> medias = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder loadLocalMedia(List<LocalMedia> list) {
            medias = list;
            return this;
        }

        /** Images up to this size in KB are not compressed. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses in the background; onStart now, then onSuccess or onError on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<LocalMedia> result = get();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    } catch (final IOException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }

        /** Compresses on the calling thread; returns the loaded items (as an ArrayList). */
        public List<LocalMedia> get() throws IOException {
            File dir = TextUtils.isEmpty(targetDir) ? new File(context.getCacheDir(), "luban_disk_cache") : new File(targetDir);
            for (LocalMedia media : medias) {
                media.setCompressPath(compress(media, dir));
                media.setCompressed(true);
            }
            return new ArrayList<>(medias);
        }

        private String compress(LocalMedia media, File dir) throws IOException {
            File src = new File(media.getPath());
            if (src.length() <= ignoreBy * 1024L || "image/gif".equals(media.getPictureType())) {
                return src.getPath();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longSide / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + src);
            }
            dir.mkdirs();
            File dest = File.createTempFile("luban_", ".jpg", dir);
            FileOutputStream out = new FileOutputStream(dest);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return dest.getPath();
        }
    }
}
