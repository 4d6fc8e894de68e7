/*
 * Shows one image loaded from a local file whose path comes in the "path" Intent extra; the layout
 * and the image view are found by resource name through MResource when the view is inflated.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

public class MoposPayView extends BaseView {

    private View mView;
    private LayoutInflater mInflater;
    private ImageView mImg;
    private String mPath;

    public MoposPayView(Context context) {
        super(context);
        mInflater= LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_mppay"),null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mImg=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img"));

    }

    private void initData() {
        mPath = ((Activity) mContext).getIntent().getStringExtra("path");
        // An empty or missing path, or a bitmap that fails to load, leaves the image view as the
        // layout defines it.
        if (!TextUtils.isEmpty(mPath)){
            Bitmap bitmapLocal = CommonUtils.getBitmapLocal(mPath);
            if (bitmapLocal!=null){
                mImg.setImageBitmap(bitmapLocal);
            }
        }
    }
}
