/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.config.PictureConfig): its
 * constants, as the app uses them (selection mode, request codes, media types).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The media type of images (PictureMimeType.ofImage). */
    public static final int TYPE_IMAGE = 1;

    /** Selection mode: several items may be picked. */
    public static final int MULTIPLE = 2;

    /** Request code of the gallery pick (PictureSelector...forResult). */
    public static final int CHOOSE_REQUEST = 188;
    /** Request code the app uses for its own camera shot. */
    public static final int REQUEST_CAMERA = 909;

    private PictureConfig() {
    }
}
