/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.compress.OnCompressListener): the
 * callbacks of Luban.launch, called on the main thread.
 */
package com.luck.picture.lib.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface OnCompressListener {
    void onStart();

    void onSuccess(List<LocalMedia> list);

    void onError(Throwable e);
}
