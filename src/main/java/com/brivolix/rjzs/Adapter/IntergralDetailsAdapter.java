/*
 * Shows a list of points records, one row per record with a type label, a time and an amount. The
 * flag given to the constructor or setData applies to the whole list. Flag 1 renders every amount
 * with a leading minus in #E53131, and any other flag renders it with a leading plus in #2BB90A.
 * Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.IntergralDetailsOutBean;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import java.util.ArrayList;

/**
 * IntergralDetailsAdapter   积分明细
 *
 */
public class IntergralDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<IntergralDetailsOutBean> mList;
    /**
     * List-wide sign selector read in getView: 1 picks the minus form, any other value the plus
     * form.
     */
    private int mFlag;


    public IntergralDetailsAdapter(Context mContext,
                                   ArrayList<IntergralDetailsOutBean> mList,int flag) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFlag = flag;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Sets list and flag together before notifying, so a redraw never pairs the new list with the
     * old sign.
     */
    public void setData(ArrayList<IntergralDetailsOutBean> mList,int flag){
        this.mList = mList;
        this.mFlag = flag;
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
        // Ids are plain positions and change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_intergral,null);
            mHolder = new ViewHolder();
            mHolder.mType = ViewHelper.findView(convertView,MResource.getIdByName(mContext,"id","type"));
            mHolder.mMoney = ViewHelper.findView(convertView,MResource.getIdByName(mContext,"id","money"));
            mHolder.mTime = ViewHelper.findView(convertView,MResource.getIdByName(mContext,"id","time"));
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // A null element skips binding and returns the row as it is.
        IntergralDetailsOutBean mBean = mList.get(position);
        if (mBean != null){
            if (!TextUtils.isEmpty(mBean.getType())){
                mHolder.mType.setText(mBean.getType());
            }else {
                mHolder.mType.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getAddTime())){
                mHolder.mTime.setText(mBean.getAddTime());
            }else {
                mHolder.mTime.setText("");
            }
            // The integral is prefixed as text, so "50" shows as "-50" with flag 1 and "+50"
            // otherwise; an empty value blanks the text and leaves its color unchanged.
            if (mFlag == 1){
                if (!TextUtils.isEmpty(mBean.getIntegral())){
                    mHolder.mMoney.setText("-"+mBean.getIntegral());
                    mHolder.mMoney.setTextColor(Color.parseColor("#E53131"));
                }else {
                    mHolder.mMoney.setText("");
                }
            }else {
                if (!TextUtils.isEmpty(mBean.getIntegral())){
                    mHolder.mMoney.setText("+"+mBean.getIntegral());
                    mHolder.mMoney.setTextColor(Color.parseColor("#2BB90A"));
                }else {
                    mHolder.mMoney.setText("");
                }
            }

        }
        return convertView;
    }

    class ViewHolder{
        TextView mType,mMoney,mTime;
    }
}
