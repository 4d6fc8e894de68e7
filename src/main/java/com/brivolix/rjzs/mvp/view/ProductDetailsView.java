/*
 * Shows the product details layout, found by name, and opens JwxfXiaDanActivity with string extra
 * type "2" when the purchase button is tapped.
 */
package com.brivolix.rjzs.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.rjzs.activity.JwxfXiaDanActivity;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

public class ProductDetailsView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;

    public ProductDetailsView(Context mContext) {
        super(mContext);
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // The layout id is looked up by name, so a renamed layout resource must match this string.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_product_details"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {

    }

    private void initData() {
        // The only listener on this screen is registered here, not in initView.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "purchase"), this);
    }

    @Override
    public void onClick(View v) {
        // The id is looked up again on each click and compared with if, because ids looked up by
        // name are not constants.
        if (v.getId() == MResource.getIdByName(mContext, "id", "purchase")) {
            mContext.startActivity(new Intent(mContext, JwxfXiaDanActivity.class).putExtra("type", "2"));
        }
    }
}
