/*
 * Splash screen with a continue button, a privacy link and an exit flow. Continue shows an
 * interstitial, then routes on remote flags checked in a fixed order: vpnScreen, then
 * extraScreen1, then extraScreen2, and finally the storage/camera, then overlay/accessibility
 * permission chain. Back either opens an exit dialog, which leads through an ad to a thank-you
 * screen, or asks for a second press within two seconds. onActivityResult closes this screen when
 * the thank-you screen, started with request code 3, returns RESULT_OK. onResume preloads
 * interstitials and fills two native banners.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.VPN.Activity.FV_HomeScreen;

import app.permission.PermissionHelper;

public class Ad2_FirstSplashActivity extends AppCompatActivity implements View.OnClickListener {

    private Button continueButton;
    private TextView privacyTextView;
    /**
     * Set by the first Back press and cleared two seconds later by a posted task; while it is
     * true, the next press exits.
     */
    boolean backPressedOnce = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is the code used to start the thank-you screen. Only an OK result from it closes
        // this screen, passing RESULT_OK on to this screen's own caller.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onBackPressed() {

        // With exitScreen "1" the dialog flow is used; any other value falls back to the
        // double-press exit.
        if (AdManager.exitScreen.equals("1")) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.ad2_dialog_exit);
            // The dialog cannot be cancelled, so only No or Yes dismisses it.
            dialog.setCancelable(false);

            TextView noBtn = dialog.findViewById(R.id.noBtn);
            TextView yesBtn = dialog.findViewById(R.id.yesBtn);

            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the ad is shown; this call passes 0 where the
                    // other calls pass a shared click count.
                    dialog.dismiss();
                    AdManager.getInstance(Ad2_FirstSplashActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, Ad2_FirstSplashActivity.this, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(Ad2_FirstSplashActivity.this, Ad2_ThankyouActivity.class);
                            startActivityForResult(intent,3);
                        }
                    }, "", 0);

                }
            });
            AdManager.getInstance(this).showNativeBanner((ViewGroup) dialog.findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");
            dialog.show();

        } else {
            // For example, presses at 0 s and 1.5 s exit the app. Presses at 0 s and 2.5 s show
            // the toast twice, because the flag is cleared at 2 s.
            if (backPressedOnce) {
                finishAffinity(); // Exit the app
                return;
            }

            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000); // 2 seconds
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.ll_continue) {
            // Any other registered id is ignored; only the continue button and the privacy text
            // use this listener.
            if (id == R.id.privacyText) {
                if (PermissionHelper.isNetworkConnected(this)) {
                    AdManager.getInstance(this);
                    if (AdManager.privacyPolicyLink != null) {
                        startActivity(new Intent(this, Ad2_WebActivity.class));
                        return;
                    }
                }
                // Reached when there is no network or no privacy link, and the same internet
                // message is shown in both cases.
                Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            AdManager.getInstance(Ad2_FirstSplashActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, Ad2_FirstSplashActivity.this, new AdCallback() {
                @Override
                public void callbackCall() {
                    // The flags are checked in order, so vpnScreen "1" wins even when the
                    // extra-screen flags are also "1".
                    if (AdManager.vpnScreen.equals("1")) {
                        startActivity(new Intent(Ad2_FirstSplashActivity.this, FV_HomeScreen.class));
                    } else if (AdManager.extraScreen1.equals("1")) {
                        startActivity(new Intent(Ad2_FirstSplashActivity.this, Ad2_ExtraScreen1.class));
                    } else if (!AdManager.extraScreen2.equals("1")) {
                        Intent intent;
                        if (!PermissionHelper.hasStorageAndCamera(Ad2_FirstSplashActivity.this)) {
                            // Only the two permission targets finish this splash; every other
                            // target leaves it on the back stack, where the exit flow can still
                            // run.
                            startActivity(new Intent(Ad2_FirstSplashActivity.this, Ad2_FirstPermissionActivity.class));
                            finish();
                            return;
                        } else if (!PermissionHelper.hasOverlayAndAccessibility(Ad2_FirstSplashActivity.this)) {
                            startActivity(new Intent(Ad2_FirstSplashActivity.this, Ad2_SecondPermissionActivity.class));
                            finish();
                            return;
                        } else {
                            intent = new Intent(Ad2_FirstSplashActivity.this, Ad2_SecondSplashActivity.class);
                        }
                        startActivity(intent);
                        return;
                    } else {
                        startActivity(new Intent(Ad2_FirstSplashActivity.this, Ad2_ExtraScreen2.class));
                    }
                }
            }, "", AdManager.mainClickCount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_first_splash);
        continueButton = findViewById(R.id.ll_continue);
        privacyTextView = findViewById(R.id.privacyText);
        continueButton.setOnClickListener(this);
        privacyTextView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Banners are placed after the preloads; the second banner uses native id index 2 while
        // the first uses index 1.
        super.onResume();
        // Preloads interstitials on every resume, one per id index (1, 2, 5): Continue, Back on the
        // later screens, and the exit dialog.
        AdManager.getInstance(this).reloadAds(this, AdManager.admobInterstitialIds[1], "");
        AdManager.getInstance(this).reloadAds(this, AdManager.admobInterstitialIds[2], "");
        AdManager.getInstance(this).reloadAds(this, AdManager.admobInterstitialIds[5], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
