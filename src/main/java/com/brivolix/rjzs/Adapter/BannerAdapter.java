/*
 * Shows the home banners in a pager whose page count is effectively endless, mapping each page
 * back onto the banner list by remainder. Each page is an inflated ImageView that is loaded from
 * the banner URL, or falls back to the drawable found by name. The same ImageView is both added to
 * the container and returned as the page key, so isViewFromObject can compare by identity and
 * destroyItem can remove it directly. A tap is handled only on banners with a point URL. Login is
 * checked before opening unless the type is empty or "0".
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.view.NewOneView;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The home banners, repeated endlessly so the pager's auto-advance keeps going round. A tap on a
 * banner with a link opens it through NewOneView.bannerClick; a type other than "" or "0" needs
 * login first.
 */
public class BannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Tab1BannerOutBean> mList;

    public BannerAdapter(Context context, List<Tab1BannerOutBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the pager keep moving forward; instantiateItem folds any
        // position back onto the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list needs at least one banner, because the remainder divides by its size. With 3
        // banners, page 7 shows banner 1 (7 % 3).
        final Tab1BannerOutBean bean = mList.get(position % mList.size());
        ImageView image = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_banner_img, container, false);
        // A banner with no image URL shows this drawable, and so does one whose URL fails to load
        // (Picasso's error image).
        int defaultId = MResource.getIdByName(mContext, "drawable", "default_banner");
        if (!TextUtils.isEmpty(bean.getBannerUrl())) {
            Picasso.with(mContext).load(bean.getBannerUrl()).error(defaultId).into(image);
        } else {
            image.setImageResource(defaultId);
        }
        // A banner with no point URL gets no click listener, so tapping it does nothing.
        if (!TextUtils.isEmpty(bean.getPonitUrl())) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no one is logged in, a type other than empty or "0" goes to
                    // CommonUtils.checkLogin and stops there. For example, type "1" is stopped,
                    // while type "0" always goes on to bannerClick.
                    if (!TextUtils.isEmpty(bean.getType()) && !"0".equals(bean.getType()) && WholeConfig.mLoginBean == null) {
                        CommonUtils.checkLogin(mContext);
                        return;
                    }
                    NewOneView.getInstance().bannerClick(bean.getPonitUrl());
                }
            });
        }
        // The view returned here is the object that isViewFromObject and destroyItem receive
        // later.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
