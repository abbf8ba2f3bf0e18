package com.draderex.gbversion.gbapk.Other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import java.util.Locale;

import app.permission.PermissionHelper;

/**
 * Loads the messaging web client in a full-screen WebView.
 */
public class VERSION_MainActivity2 extends AppCompatActivity {

    protected WebView webView;

    /**
     * Back walks the WebView history first. The interstitial and finish only follow once there is
     * no page to return to.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AdManager.getInstance(VERSION_MainActivity2.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainActivity2.this, new AdCallback() {
                public void callbackCall() {
                    finish();
                }
            }, "", AdManager.innerClickCount);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_web_activity_main);
        PermissionHelper.showRateDialog(this);
        this.webView = findViewById(R.id.Webview);
        // Stays hidden behind the loading view until a page first finishes loading.
        this.webView.setVisibility(View.GONE);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.setWebChromeClient(new WebChromeClient());
        // The site sees this desktop browser string instead of the WebView's default.
        this.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:60.0) Gecko/20100101 Firefox/60.0");
        // Appends the device language code, e.g. "en" or "de".
        this.webView.loadUrl("https://web.whatsapp.com/%F0%9F%8C%90/" + Locale.getDefault().getLanguage());
        // Setting the client after loadUrl still catches the first finish, because loading
        // completes in later callbacks.
        this.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                VERSION_MainActivity2.this.findViewById(R.id.cvLoading).setVisibility(View.GONE);
                VERSION_MainActivity2.this.webView.setVisibility(View.VISIBLE);
            }
        });
    }


    protected void onDestroy() {
        super.onDestroy();
        // The true argument clears cached files on disk as well as in memory.
        this.webView.clearCache(true);
    }
}
