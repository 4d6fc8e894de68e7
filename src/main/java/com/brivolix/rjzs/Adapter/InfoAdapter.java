/*
 * Binds message rows onto the item_info layout through the shared adapter base, filling the title,
 * time and content, and switching the unread dot on or off.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.MessageOutBean;

import java.util.List;

/**
 * Message rows: title, time, content and a dot while unread (IsNotifyAll 1).
 */
public class InfoAdapter extends MyBaseAdapter<MessageOutBean.SmsPushDetailBean> {

    public InfoAdapter(Context context, List<MessageOutBean.SmsPushDetailBean> list) {
        super(context, list, R.layout.item_info);
    }

    @Override
    public void convert(ViewHolder holder, MessageOutBean.SmsPushDetailBean bean) {
        ((TextView) holder.findViewById(R.id.info_title)).setText(bean.getMessTitle());
        ((TextView) holder.findViewById(R.id.info_time)).setText(bean.getNotifyTime());
        ((TextView) holder.findViewById(R.id.info_content)).setText(bean.getMessContent());
        // Only IsNotifyAll 1 shows the dot, and every other value hides it. The visibility is set
        // both ways because a recycled row may still carry the previous state.
        holder.findViewById(R.id.info_unread).setVisibility(bean.getIsNotifyAll() == 1 ? View.VISIBLE : View.GONE);
    }
}
