/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.PictureSelector): image picking.
 * PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())...forResult(requestCode)
 * opens the system picker for images (ACTION_GET_CONTENT, several at once in MULTIPLE mode); the
 * activity gets the answer in onActivityResult, and obtainMultipleResult(data) turns it into
 * LocalMedia: the items given to selectionMedia followed by the newly picked images (up to
 * maxSelectNum), each copied into the cache's "picture" folder and, with compress(true), compressed by
 * Luban (ignoreBy = minimumCompressSize). As in the library, the settings of the last forResult are
 * kept process-wide for obtainMultipleResult.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The settings of the last forResult. */
    static PictureSelectionModel sSelection;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts the settings of a gallery pick; images are the one media type here (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /** The selection from a gallery pick's result Intent (an ArrayList; empty for no data). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel selection = sSelection;
        List<LocalMedia> result = new ArrayList<>(selection.selected);
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> picked = new ArrayList<>();
        for (Uri uri : uris) {
            if (result.size() + picked.size() >= selection.maxSelectNum) {
                break;
            }
            try {
                picked.add(toLocalMedia(selection.context, uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (selection.compress) {
            try {
                Luban.with(selection.context).loadLocalMedia(picked).ignoreBy(selection.minimumCompressSize).get();
            } catch (IOException e) {
                // As in the library, a failed compression leaves the originals.
                e.printStackTrace();
            }
        }
        result.addAll(picked);
        return result;
    }

    /** A local file for the picked image: a file: Uri's own file, otherwise a copy of the content. */
    private static LocalMedia toLocalMedia(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        File file;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File dir = new File(context.getCacheDir(), "picture");
            dir.mkdirs();
            file = File.createTempFile("IMG_", "." + (ext == null ? "jpg" : ext), dir);
            InputStream in = resolver.openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setPictureType(type != null ? type : PictureMimeType.createImageType(file.getPath()));
        media.setMimeType(PictureMimeType.ofImage());
        return media;
    }
}
