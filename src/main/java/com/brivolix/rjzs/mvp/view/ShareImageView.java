/*
 * Asks the presenter for share-image URLs when the view is built. When the answer arrives, it
 * replaces the container's children with one full-width ImageView per URL, each loaded by Picasso.
 */
package com.brivolix.rjzs.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.Share2OutBean;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.Share2Contract;
import com.brivolix.rjzs.mvp.presenter.Share2Presenter;
import com.brivolix.rjzs.utils.ViewHelper;

/**
 * The share images (posters) from the server, one under the other.
 */
public class ShareImageView extends BaseView implements Share2Contract.View {
    private View mView;
    private LinearLayout mImages;
    private Share2Presenter mPresenter;

    public ShareImageView(Context context) {
        super(context);
    }

    public void setPresenter(Share2Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.home_share_image, null);
        mImages = ViewHelper.findView(mView, R.id.home_share_images);
        // Requested at build time, so setPresenter must be called first.
        mPresenter.getShareImage();
        return mView;
    }

    @Override
    public void getShareImageSuccess(Share2OutBean result) {
        // Cleared before the empty check, so a repeated answer does not stack images and an empty
        // answer leaves the area blank.
        mImages.removeAllViews();
        if (result.getData() == null || result.getData().isEmpty()) {
            showToast(mContext.getResources().getString(R.string.nodata));
            return;
        }
        for (String url : result.getData()) {
            ImageView image = new ImageView(mContext);
            // With a wrap-content height, adjustViewBounds lets the height follow the image's
            // aspect ratio.
            image.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, so this is 24 px, not dp.
            params.bottomMargin = 24;
            mImages.addView(image, params);
            // The view is added before loading, and Picasso fills it asynchronously.
            Picasso.with(mContext).load(url).into(image);
        }
    }
}
