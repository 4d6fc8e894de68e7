/*
 * Displays a web page whose URL comes from the string resource named fenqi_gou. The layout, the
 * view ids and that string are all looked up by name through MResource rather than through R
 * fields. obtainRootView inflates the layout, binds the WebView and status-bar spacer, sizes the
 * spacer and calls loadData. loadData starts loading the URL and then applies the WebView settings
 * and client.
 */
package com.brivolix.rjzs.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.BasicWebViewClientEx;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

/**
 * 分期购页面
 */
public class ThreeView extends BaseView{

    private View mView;


    private LayoutInflater mInflater;

    private WebView mWebView;

    private String mFenQiStr;

    private View mTrans;

    public ThreeView(Context context) {
        super(context);
    }




    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_https"), null);
        initView();
        initData();

        return mView;
    }

    /**
     * Public so the page can be loaded again. An empty resource string skips loadUrl, but the
     * settings are still applied. On each call, the settings and a new BasicWebViewClientEx are
     * applied after loadUrl has been issued.
     */
    public void loadData(){
        mFenQiStr=mContext.getResources().getString(MResource.getIdByName(mContext, "string", "fenqi_gou"));
        if(!TextUtils.isEmpty(mFenQiStr)){
            mWebView.loadUrl(mFenQiStr);
        }
        webViewSetting();
    }

    private void initView() {
        mWebView = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","webview"));
        mTrans = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","trans"));
    }

    private void initData() {
        int statusHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        // When the status bar height is positive, the spacer is shown at full screen width and
        // that height, as in the other tab views.
        if (statusHeight > 0) {
            mTrans.setVisibility(View.VISIBLE);
            mTrans.setLayoutParams(new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusHeight));
        }
        loadData();
    }


    /**
     * webview设置
     */
    @SuppressLint("WrongConstant")
    private void webViewSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);// 可以缩放
        settings.setSupportZoom(true);//可以缩放
        // NARROW_COLUMNS is replaced by the SINGLE_COLUMN call further down. JavaScript, the wide
        // viewport and overview mode are also set twice; the last call of each is the one in
        // effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);//保存密码
        settings.setSaveFormData(true);//保存浏览表单数据
        settings.setDisplayZoomControls(true);//显示原生缩放控件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API level 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setGeolocationEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Every loadData call installs a fresh BasicWebViewClientEx, replacing the previous
        // client.
        mWebView.setWebViewClient(new BasicWebViewClientEx());

    }

}
