package com.draderex.gbversion.gbapk.Other.qrcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import b9.q_2;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdHelper;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

/**
 * Activity that scans QR codes and barcodes with the ZXing library.
 */
public class VERSION_ScanActivity
        extends AppCompatActivity
        implements fb.a_2.b_2 {

    /**
     * Created in onCreate and used as the whole content view.
     */
    private fb.a_2 scannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new fb.a_2(this);
        setContentView(scannerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.g();           // Stop camera on pause
    }

    @Override
    public void onBackPressed() {
        AdHelper.getInstance(this).showExitInterstitial(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume, before e() is called.
        scannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        scannerView.e();            // Start camera on resume
    }

    @Override
    public void e(final q_2 result) {

        if (String.valueOf(result.f().charAt(0)).equals("h")) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(VERSION_ScanActivity.this, VERSION_DisplayResultActivity.class);
                    intent.putExtra("QRDetails", result.f());
                    intent.putExtra("Status", "First");
                    intent.putExtra("Type", "QR");
                    startActivity(intent);
                    //QR
                }
            }, "", AdManager.mainClickCount);


        } else {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(VERSION_ScanActivity.this, VERSION_DisplayResultActivity.class);
                    intent.putExtra("QRDetails", result.f());
                    intent.putExtra("Status", "First");
                    intent.putExtra("Type", "BARCODE");
                    startActivity(intent);
                    //Barcode
                }
            }, "", AdManager.mainClickCount);
        }
    }
}
