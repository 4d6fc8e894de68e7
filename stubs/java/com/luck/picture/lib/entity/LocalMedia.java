/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.entity.LocalMedia): one picked
 * media file: its path, the path of its compressed copy and its MIME type ("image/jpeg").
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private boolean compressed;
    private String pictureType;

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

    /** The MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    // Duration and media type only label items in the library's own picker screens, which are not here.
    public void setDuration(long duration) {
    }

    public void setMimeType(int mimeType) {
    }
}
