/*
 * Displays one message's title, time and text from the serialized bean under the "infoBean" extra.
 * InfoFragmentView puts that bean there when it opens InfoDetailActivity. The layout and view ids
 * are looked up by resource name through MResource.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.bean.MessageOutBean;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

/**
 * ClassName : InfoDetailView
 * Description : 消息详情
 */
public class InfoDetailView extends BaseView {

    private TextView mTitle;
    private TextView mTime;
    private TextView mMsg;

    private View mView;
    private LayoutInflater mInflater;


    public InfoDetailView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(MResource.getIdByName(
                mContext, "layout", "activity_info_details"), null);

        initView();
        iniData();

        return mView;
    }

    private void initView() {

        mTitle = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "titles"));
        mTime = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "times"));

        mMsg = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "msg"));

    }


    private void iniData() {
        // Requires mContext to be the hosting Activity and its intent to carry a non-null
        // "infoBean" extra, since the bean's getters are called without a check.
        MessageOutBean.SmsPushDetailBean infoBean = (MessageOutBean.SmsPushDetailBean) ((Activity) mContext).getIntent().getSerializableExtra("infoBean");
        mTime.setText(infoBean.getNotifyTime());
        mTitle.setText(infoBean.getMessTitle());
        mTime.setVisibility(View.VISIBLE);
        // Two leading tab characters indent the first line of the message body.
        mMsg.setText("\t\t" + infoBean.getMessContent());
    }


}
