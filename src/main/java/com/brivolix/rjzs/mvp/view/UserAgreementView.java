/*
 * Shows a terms or policy screen in a WebView. It picks the page from the int extra "type" on the
 * hosting Activity's intent: type 4 loads a bundled image, and types 1 to 3 load a bundled HTML
 * asset. obtainRootView inflates the layout, then initView finds the widgets, then initData loads
 * the page and configures the WebView, so the two helpers must run in that order.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.ViewHelper;

/**
* @描述 软件条款
*/
public class UserAgreementView extends BaseView { 
	private WebView mWebView;
	private TextView mTextView;
	private View mView;
	private LayoutInflater mInflater;

	public UserAgreementView(Context context) {
		super(context);
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public View obtainRootView() {
		// Inflated with a null parent, so layout params on the XML root are ignored. initView must
		// run before initData because initData reads mWebView.
		mView = mInflater.inflate(R.layout.activity_user_agreement, null);
		initView(); // 初始化控件
		initData();// 初始化数据
		return mView;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mTextView = ViewHelper.findView(mView, R.id.textview);
		mWebView = ViewHelper.findView(mView, R.id.webview);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// mContext is cast to Activity, so this view only works when it is built with an Activity
		// context. A missing extra reads as 0.
		int mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);
		String fileName = null;
		if (mType == 4) {
			// Type 4 points the WebView straight at an image asset rather than an HTML page.
			mWebView.loadUrl("file:///android_asset/icon_zz.png");			
		} else {
			//隐私政策
			if (mType == 1) {
				fileName = "yinsizhengce";
			} 
			else if (mType == 2) {
				// Types 1 and 2 resolve to the same asset.
				fileName = "yinsizhengce";
			} 
			//融金首责
			else if (mType == 3) {
				fileName = "rongjinshouze";
			}
			mWebView.loadUrl("file:///android_asset/" + fileName + ".html");
		}
		 // Returning true after loading the URL in the same view keeps clicked links inside this
		 // WebView instead of handing them to another app.
		 mWebView.setWebViewClient(new WebViewClient() {
		        // 不使用系统浏览器打开网页
		        @Override
		        public boolean shouldOverrideUrlLoading(WebView view, String url) {
		            // 使用自带webview查看网页
		            view.loadUrl(url);
		            return true; // 表示当前WebView可以处理该链接按钮的网络请求
		        }
		        
		    });

	   // Several settings below are set more than once, and for each setter the last call wins.
	   // The layout algorithm ends as SINGLE_COLUMN, and the on-screen zoom buttons end hidden
	   // while pinch zoom stays enabled.
	   final WebSettings webSettings = mWebView.getSettings();
        //支持javascript
		webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //// 缩放,设置为false，就不能缩放了
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);

        mWebView.getSettings().setDisplayZoomControls(true);
        // LOAD_NO_CACHE makes every load ignore cached copies and fetch the content again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //true防止加载网络图片
        mWebView.getSettings().setBlockNetworkImage(false);

        //https， 兼容http
		if (Build.VERSION.SDK_INT >= 21) {
			// Only called on API 21 and above, where this setter exists.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

        mWebView.getSettings().setGeolocationEnabled(true);//地理定位
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);//应用可绘制区域变大，一般用于webView因为比例不和网页内容不合适时使用
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDisplayZoomControls(false);//设置不显示放大缩小按钮
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕 NARROW_COLUMNS  SINGLE_COLUMN 设置只有一列
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
	}




}
