/*
 * Lists monthly records as rows of name, pay time and an amount formatted to two decimals. setData
 * swaps the list reference and notifies the list view. getView recycles rows through a ViewHolder
 * in each view's tag and fills them from the record at that position.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.MonthDataOutBean;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import java.util.ArrayList;

public class MonthDataAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<MonthDataOutBean> mList;

    public MonthDataAdapter(Context mContext,
                            ArrayList<MonthDataOutBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The new list must be non-null, because getCount reads its size right after the notify.
     */
    public void setData(ArrayList<MonthDataOutBean> mList){
        this.mList = mList;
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
        ViewHolder mHolder;
        if (convertView == null) {
            // Inflating with a null parent means layout_* attributes on the item layout's root are
            // not applied.
            convertView = mInflater.inflate(R.layout.item_month_data, null);
            mHolder = new ViewHolder();
            mHolder.mName = ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "name"));
            mHolder.mMoney = ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "money"));
            mHolder.mTime = ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "time"));
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // A null element skips binding and returns the row as it is.
        MonthDataOutBean mBean = mList.get(position);
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.getName())) {
                mHolder.mName.setText(mBean.getName());
            } else {
                mHolder.mName.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getPaytime())) {
                mHolder.mTime.setText(mBean.getPaytime());
            } else {
                mHolder.mTime.setText("");
            }
            // %.2f rounds half-up to two places, so 3.456 shows as 3.46 and 12.5 as 12.50; the
            // format follows the default locale, so some locales show a comma as the decimal
            // separator.
            mHolder.mMoney.setText(String.format("%.2f", Double.valueOf(mBean.getTransmoney())));
        }
        return convertView;
    }

    class ViewHolder {
        TextView mName, mMoney, mTime;
    }

}
