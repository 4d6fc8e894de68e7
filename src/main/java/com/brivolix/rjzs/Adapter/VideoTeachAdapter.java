package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class VideoTeachAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<VideoTeachOutBean.Video> mList;

    public VideoTeachAdapter(Context context, ArrayList<VideoTeachOutBean.Video> list) {
        mContext = context;
        mList = list;
    }

    public void setData(ArrayList<VideoTeachOutBean.Video> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.video_pic);
        TextView title = (TextView) convertView.findViewById(R.id.video_title);
        TextView time = (TextView) convertView.findViewById(R.id.video_time);
        final VideoTeachOutBean.Video video = mList.get(position);
        title.setText(video.getTitle());
        time.setText(video.getAddTime());
        int defaultId = MResource.getIdByName(mContext, "drawable", "default_banner");
        if (!TextUtils.isEmpty(video.getPicUrl())) {
            Picasso.with(mContext).load(video.getPicUrl()).error(defaultId).into(pic);
        } else {
            pic.setImageResource(defaultId);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return convertView;
    }
}
