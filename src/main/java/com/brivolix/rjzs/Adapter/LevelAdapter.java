/*
 * Lays out nine level rows whose left margins step evenly across the screen width, giving a
 * staircase of level labels. The row count is fixed and each item is just its position. getView
 * only sets each row's layout params and never sets label text.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

/**
 * 用户的等级layout
 *
 */
public class LevelAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    public LevelAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Fixed at nine, matching the nine dot widths subtracted in getView.
        return 9;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        if (view == null) {
            view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "level"), null);
            mHolder = new ViewHolder();
            mHolder.level = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "level"));
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        // dip2px turns dp into device pixels; 44dp serves both as the side margin and as the row
        // height.
        int linewidth = CommonUtils.dip2px(mContext,44);
        int dotSize = CommonUtils.dip2px(mContext,16);
        // The screen width, minus a 44dp margin on each side and nine 16dp dots, is split into
        // eight equal gaps. With 1080px, a 132px margin and 48px dots, that gives (1080 - 264 -
        // 432) / 8 = 48, so row position is indented 132 + position*48.
        int mPartWidth = (WholeConfig.mScreenWidth - linewidth * 2 - dotSize * 9) / 8;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, linewidth);
        // The remainder of the division by eight is dropped, so on widths that don't split evenly
        // the step is rounded down, up to seven pixels short in total.
        lp.setMargins(position * mPartWidth+ linewidth, 0, 0, 0);
        mHolder.level.setLayoutParams(lp);



        return view;
    }

    class ViewHolder {
        TextView level;
    }
}
