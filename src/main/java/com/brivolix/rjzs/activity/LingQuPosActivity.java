package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.ProductDetailsView;

/**
 * 服务升级: the product details, whose 购买 leads to the order.
 */
public class LingQuPosActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProductDetailsView(this).obtainRootView());
    }
}
