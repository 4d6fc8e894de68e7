/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.config.PictureMimeType): media
 * type helpers.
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
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1 || path.indexOf('/', dot) >= 0) {
            return "image/jpeg";
        }
        String ext = path.substring(dot + 1).toLowerCase();
        return "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
    }
}
