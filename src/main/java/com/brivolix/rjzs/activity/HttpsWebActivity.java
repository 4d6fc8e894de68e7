package com.brivolix.rjzs.activity;

/**
 * The mall page: a web page of the "url" extra, as WebViewActivity shows it.
 */
public class HttpsWebActivity extends WebViewActivity {
}
