/*
 * Binds video rows on the item_video layout through the shared adapter base. Each row shows the
 * title and date, and its cover comes from the picture URL or from the default drawable found by
 * name. The whole row starts WebViewActivity with the video's title and URL, with save_type and
 * share_type both set to 0.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.WebViewActivity;
import com.brivolix.rjzs.bean.VideoTeachOutBean;
import com.brivolix.rjzs.utils.MResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Video rows: cover, title and date; a tap plays the video in the web page screen.
 */
public class VideoTeachAdapter extends MyBaseAdapter<VideoTeachOutBean.Video> {

    public VideoTeachAdapter(Context context, ArrayList<VideoTeachOutBean.Video> list) {
        super(context, list, R.layout.item_video);
    }

    @Override
    public void convert(ViewHolder holder, final VideoTeachOutBean.Video video) {
        ImageView pic = (ImageView) holder.findViewById(R.id.video_pic);
        TextView title = (TextView) holder.findViewById(R.id.video_title);
        TextView time = (TextView) holder.findViewById(R.id.video_time);
        title.setText(video.getTitle());
        time.setText(video.getAddTime());
        // The fallback is used when there is no cover URL, and also when Picasso fails to load the
        // one given.
        int defaultId = MResource.getIdByName(mContext, "drawable", "default_banner");
        if (!TextUtils.isEmpty(video.getPicUrl())) {
            Picasso.with(mContext).load(video.getPicUrl()).error(defaultId).into(pic);
        } else {
            pic.setImageResource(defaultId);
        }
        // The cover's parent is the row: a tap anywhere on it plays the video.
        ((View) pic.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video without a URL ignores taps.
                if (!TextUtils.isEmpty(video.getVideoUrl())) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("TopTitle", video.getTitle());
                    intent.putExtra("url", video.getVideoUrl());
                    intent.putExtra("save_type", 0);
                    intent.putExtra("share_type", 0);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
