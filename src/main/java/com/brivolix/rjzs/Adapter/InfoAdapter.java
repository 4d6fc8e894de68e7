package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.MessageOutBean;

import java.util.List;

/**
 * Message rows: title, time, content and a dot while unread (IsNotifyAll 1).
 */
public class InfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageOutBean.SmsPushDetailBean> mList;

    public InfoAdapter(Context context, List<MessageOutBean.SmsPushDetailBean> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<MessageOutBean.SmsPushDetailBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_info, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.info_title);
        TextView time = (TextView) convertView.findViewById(R.id.info_time);
        TextView content = (TextView) convertView.findViewById(R.id.info_content);
        View unread = convertView.findViewById(R.id.info_unread);
        MessageOutBean.SmsPushDetailBean bean = mList.get(position);
        title.setText(bean.getMessTitle());
        time.setText(bean.getNotifyTime());
        content.setText(bean.getMessContent());
        unread.setVisibility(bean.getIsNotifyAll() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
