/*
 * Shows a page in a WebView under the inflated mine_title layout, with both the title and the url
 * taken from intent extras in onCreate.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.rjzs.R;

/**
 * A web page: the "url" extra in a WebView, under the "TopTitle" extra as title.
 */
public class WebViewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the layout's root params are not applied; the cast means
        // the layout's root must be a LinearLayout.
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.mine_title, null);
        ((TextView) root.findViewById(R.id.mine_title)).setText(getIntent().getStringExtra("TopTitle"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 makes the WebView fill the height the title leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
