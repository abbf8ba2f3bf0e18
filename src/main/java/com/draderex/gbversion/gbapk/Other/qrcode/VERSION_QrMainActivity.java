/*
 * Home screen of the QR feature, with buttons for the scanner, the generator and the history list.
 * Each button opens its screen from the callback of an interstitial ad. The scanner is started
 * with request code 101, and onActivityResult takes the decoded text from the returned intent.
 * That text goes to VERSION_DisplayResultActivity with Status "First", where it is shown and saved
 * to history. Non-OK results that carry a decoding-error extra show a "Scan Error" dialog.
 */
package com.draderex.gbversion.gbapk.Other.qrcode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.permission.PermissionHelper;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

public class VERSION_QrMainActivity extends AppCompatActivity {

    ImageView historyButton;
    ImageView scanButton;
    ImageView generatorButton;
    private ImageView backButton;


    /**
     * Non-OK results are handled first and always return, so the request-code branch below only
     * sees RESULT_OK.
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            Log.d("QRCScanner-QrMainActivity", "COULD NOT GET A GOOD RESULT.");
            // A cancelled scan without data returns silently with no dialog.
            if (data == null) return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            // The dialog appears only when the error extra is present. Other non-OK results are
            // only logged.
            if (result != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(VERSION_QrMainActivity.this).create();
                alertDialog.setTitle("Scan Error");
                alertDialog.setMessage("QR Code could not be scanned");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
            return;
        }
        // 101 matches the request code used by the scan button, and results for any other request
        // code are ignored.
        if (requestCode == 101) {
            if (data == null)
                return;
            //Getting the passed result
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                @Override
                public void callbackCall() {
                    // The extra is read inside the callback, after the ad step, through the
                    // captured data parameter.
                    String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                    Intent intent = new Intent(VERSION_QrMainActivity.this, VERSION_DisplayResultActivity.class);
                    intent.putExtra("QRDetails", result);
                    intent.putExtra("Status", "First");
                    startActivity(intent);
                    Log.d("QRCScanner-QrMainActivity", "Have scan result in your app activity :" + result);
                }
            }, "", AdManager.mainClickCount);
        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_qrmain);
        // Called on every onCreate, including when the activity is recreated.
        PermissionHelper.showRateDialog(this);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        scanButton = findViewById(R.id.start_scan);
        generatorButton = findViewById(R.id.qr_genrator);
        historyButton = findViewById(R.id.chkSelect);
        // The chkSelect view is made visible and given the history icon here, so its state in the
        // layout does not matter.
        historyButton.setVisibility(View.VISIBLE);
        historyButton.setImageResource(R.drawable.ic_history);

        // Turns on up navigation with the menu icon once the fragment back stack is non-empty.
        // Nothing here resets it when the stack empties again.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
            }
        });
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_QrMainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_QrMainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // The request code 101 must stay equal to the value checked in
                        // onActivityResult.
                        startActivityForResult(new Intent(VERSION_QrMainActivity.this, VERSION_ScanActivity.class), 101);
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        generatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_QrMainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_QrMainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_QrMainActivity.this, VERSION_QRGenratorActivity.class));
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_QrMainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_QrMainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_QrMainActivity.this, VERSION_ViewHistoryActivity.class));
                    }
                }, "", AdManager.mainClickCount);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both banners are requested on every resume, so they reload whenever the user returns
        // from a child screen.
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
