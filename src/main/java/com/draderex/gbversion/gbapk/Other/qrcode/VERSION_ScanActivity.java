/*
 * Scans a single barcode with the camera. A DecoratedBarcodeView built in code fills the screen
 * and runs in decodeSingle mode, passing the first decode to barcodeResult. onResume registers the
 * callback and starts the camera, and onPause stops it. For any format, the decoded text goes to
 * VERSION_DisplayResultActivity with Status "First" after an interstitial ad, tagged "QR" for QR
 * codes and "BARCODE" for all other formats.
 */
package com.draderex.gbversion.gbapk.Other.qrcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

/**
 * Activity that scans QR codes and barcodes with the ZXing library.
 */
public class VERSION_ScanActivity
        extends AppCompatActivity
        implements BarcodeCallback {

    private DecoratedBarcodeView scannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The view is built in code, with no layout resource, and becomes the whole content view.
        scannerView = new DecoratedBarcodeView(this);
        setContentView(scannerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.pause();           // Stop camera on pause
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume, before resume() is called.
        scannerView.decodeSingle(this); // Register ourselves as a handler for scan results.
        scannerView.resume();            // Start camera on resume
    }

    @Override
    public void barcodeResult(final BarcodeResult result) {

        // The two branches differ only in the "Type" extra.
        if (result.getBarcodeFormat() == BarcodeFormat.QR_CODE) {
            // result is final so the ad callback can still read it after the ad step.
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(VERSION_ScanActivity.this, VERSION_DisplayResultActivity.class);
                    intent.putExtra("QRDetails", result.getText());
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
                    intent.putExtra("QRDetails", result.getText());
                    intent.putExtra("Status", "First");
                    intent.putExtra("Type", "BARCODE");
                    startActivity(intent);
                    //Barcode
                }
            }, "", AdManager.mainClickCount);
        }
    }
}
