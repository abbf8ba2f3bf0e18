/*
 * Opens the URL held in AdManager.privacyPolicyLink in an in-app WebView.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import app.permission.PermissionHelper;

/**
 * Shows the privacy policy page the settings name (AdManager.privacyPolicyLink).
 */
public class Ad2_WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_web);
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // Being offline only triggers a warning; the page load is still attempted.
        if (!PermissionHelper.isNetworkConnected(this)) {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
        webView.loadUrl(AdManager.privacyPolicyLink);
    }
}
