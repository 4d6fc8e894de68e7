/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.config.PictureMimeType): media
 * type helpers. A picture type is a MIME type string such as "image/jpeg".
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** The media type "images" (PictureConfig.TYPE_IMAGE). */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** The MIME type of an image file from its extension: "image/png" for a.png, "image/jpeg" when it has none. */
    public static String createImageType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1 || path.indexOf('/', dot) >= 0) {
            return "image/jpeg";
        }
        String ext = path.substring(dot + 1).toLowerCase();
        return "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
    }

    /** The media type (PictureConfig.TYPE_IMAGE / TYPE_VIDEO / TYPE_AUDIO) of a picture type. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
