/*
 * Binds customer records to rows through MyBaseAdapter, which calls convert with a holder and one
 * entity. convert finds the head image, name, time and phone views by resource name and fills
 * them. Missing fields fall back to head_default or empty text, and a null entity resets all four
 * views.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brivolix.rjzs.bean.CustorOutBean;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.weight.RoundImageView;

import java.util.List;

public class ManagerCustorAdapter extends MyBaseAdapter<CustorOutBean> {

    /**
     * Passes the context, data list and row layout id straight to MyBaseAdapter.
     */
    public ManagerCustorAdapter(Context context, List<CustorOutBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CustorOutBean entity) {
        RoundImageView mHead = (RoundImageView) holder.findViewById(MResource.getIdByName(mContext,"id","head_img"));
        TextView mName = (TextView) holder.findViewById(MResource.getIdByName(mContext,"id","name"));
        TextView mTime = (TextView) holder.findViewById(MResource.getIdByName(mContext,"id","time"));
        TextView mPhone = (TextView) holder.findViewById(MResource.getIdByName(mContext,"id","phone"));

        if (entity != null){
            // The head image string is used as the whole URL with no prefix added; a failed load
            // shows head_default.
            if (!TextUtils.isEmpty(entity.getHeadImage())){
                Picasso.with(mContext).load(entity.getHeadImage())
                        .error(MResource.getIdByName(mContext,"drawable","head_default")).into(mHead);
            }else {
                mHead.setImageResource(MResource.getIdByName(mContext,"drawable","head_default"));
            }

            if (!TextUtils.isEmpty(entity.getName())){
                mName.setText(entity.getName());
            }else {
                mName.setText("");
            }
            if (!TextUtils.isEmpty(entity.getSupportAddTime())){
                mTime.setText(entity.getSupportAddTime());
            }else {
                mTime.setText("");
            }
            if (!TextUtils.isEmpty(entity.getPhoneNumber())){
                mPhone.setText(entity.getPhoneNumber());
            }else {
                mPhone.setText("");
            }
        }else {
            mHead.setImageResource(MResource.getIdByName(mContext,"drawable","head_default"));
            mName.setText("");
            mTime.setText("");
            mPhone.setText("");
        }
    }


}
