/*
 * Shows a fixed web page in a WebView; init finds the view, loads the page and attaches a Chrome
 * client whose progress callback does nothing.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;

public class WebActivity extends BaseActivity {
    private WebView webView;
    @Override
    protected void init() {
        webView = findViewById(R.id.web);
        // The page is loaded before the client is attached; the field initializer has already run,
        // so webChromeClient is non-null here.
        webView.loadUrl("http://www.app-host.example/html/yhxy.html");
        webView.setWebChromeClient(webChromeClient);
    }
    /**
     * Overrides only onProgressChanged, leaving it empty, so loading progress is ignored.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };
    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }
}
