/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.entity.LocalMedia): one picked
 * media file: its path, the path of its compressed copy, its MIME type ("image/jpeg") and media type.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private boolean compressed;
    private String pictureType;
    private long duration;
    private int mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Path of the compressed copy (the original's path when it was small enough); null until compressed. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** The MIME type, e.g. "image/jpeg" (see PictureMimeType.isPictureType). */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    /** Length in ms of a video or audio item; 0 for images. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The media type, PictureConfig.TYPE_IMAGE for images. */
    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }
}
