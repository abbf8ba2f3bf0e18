/*
 * Thank-you screen with rate, share, no and yes buttons: no shows an interstitial and then opens
 * the second splash screen, while yes may stop the VPN and then closes the task. The stop goes
 * through the UnifiedSDK VPN stop call. When it completes, the matching history entry gets a
 * disconnect time, the shared FV_HomeScreen.connectionId is cleared and DISCONNECTED is reported
 * to FV_HomeScreen.statusListener. A failed stop shows a toast and passes the error to
 * handleError. Layout, animations and click wiring are set up in onCreate, and the native ad
 * banner is requested again on every onResume.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.VPN.Activity.FV_HomeScreen;
import com.draderex.gbversion.gbapk.VPN.Utils.BillingProducts;
import com.draderex.gbversion.gbapk.VPN.Utils.FV_VpnService;
import com.draderex.gbversion.gbapk.WebApplication;

import org.json.JSONArray;
import org.json.JSONException;

import share.AppRateShare;

public class Ad2_ThankyouActivity extends AppCompatActivity implements android.view.View.OnClickListener {
    private ImageView rateButton;
    private ImageView shareButton;
    private ImageView noButton;
    private ImageView yesButton;

    private com.draderex.gbversion.gbapk.VPN.Utils.FV_VpnService vpnService;
    private BillingProducts vpnManager = BillingProducts.getInstance();


    /**
     * Any action reported to this listener starts the same asynchronous stop that the yes button
     * can trigger.
     */
    FV_VpnService.ActionListener vpnStateListener = new FV_VpnService.ActionListener() {
        @Override
        public void onAction(String action) {
            disconnectVpn();
        }
    };

    /**
     * Holds the bound service between connect and disconnect, so vpnService is null before binding
     * and after the connection drops.
     */
    private ServiceConnection vpnServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FV_VpnService.LocalBinder binder = (FV_VpnService.LocalBinder) service;
            vpnService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            vpnService = null;
        }
    };

    /**
     * Stamps every history entry whose connectionId equals FV_HomeScreen.connectionId, ignoring
     * case, with the current time, then saves the whole array and clears the id. Example: with
     * entries "a1" and "A1" and a current id "a1", both entries get the same timestamp. If any
     * entry lacks a connectionId, getString throws, so nothing is saved and the id is kept.
     */
    private void updateDisconnectedTime() {
        try {
            JSONArray array = WebApplication.getHistory();
            for (int i = 0; i < array.length(); i++) {
                if (array.getJSONObject(i).getString("connectionId").equalsIgnoreCase(FV_HomeScreen.connectionId)) {
                    array.getJSONObject(i).put("disconnectedTime", System.currentTimeMillis());
                }
            }
            WebApplication.saveHistory(array);
            FV_HomeScreen.connectionId = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void disconnectVpn() {
        // Stops the VPN with the reason tag "m_ui". Both callbacks post their UI work through
        // runOnUiThread, so the toasts and the status listener run on the main thread.
        UnifiedSDK.getInstance().getVPN().stop("m_ui", new CompletableCallback() {
            @Override
            public void error(VpnException ex) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        Toast.makeText(Ad2_ThankyouActivity.this, "Problem occurred, Try again.", Toast.LENGTH_LONG).show();
                    }
                });
                // Only a NetworkRelatedException adds a second toast here.
                handleError(ex);
            }

            @Override
            public void complete() {
                runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        Toast.makeText(Ad2_ThankyouActivity.this, "VPN is disconnected.", Toast.LENGTH_LONG).show();
                        // History and status update even after the yes button's finishAffinity(),
                        // as FV_HomeScreen.stopVpn does when it is finishing.
                        updateDisconnectedTime();
                        // The status listener is static and may be unset, so it is checked for
                        // null before DISCONNECTED is reported.
                        if (FV_HomeScreen.statusListener != null) {
                            FV_HomeScreen.statusListener.onStatusChanged(FV_VpnService.VpnState.DISCONNECTED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Back is swallowed, so the screen is left through its buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rate:
                AppRateShare.rateApp(Ad2_ThankyouActivity.this);
                break;
            case R.id.iv_share:
                AppRateShare.shareApp(Ad2_ThankyouActivity.this);
                break;
            case R.id.ty_no:
                // The next screen is started only from the ad callback, and this activity finishes
                // there so back cannot return to it.
                AdManager.getInstance(Ad2_ThankyouActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, Ad2_ThankyouActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(Ad2_ThankyouActivity.this, Ad2_SecondSplashActivity.class));
                        finish();
                    }
                }, "", AdManager.mainClickCount);
                break;
            case R.id.ty_yes:

                // The stop is requested only when the flag equals "1". The stop is asynchronous,
                // so finishAffinity does not wait for its callbacks.
                if (AdManager.vpnScreen.equals("1")) {
                    disconnectVpn();
                }
                finishAffinity();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, and the fullscreen flag
        // is also set before the layout is inflated.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_thankyou);
        RelativeLayout rlAnim = findViewById(R.id.rl_anim_glb);
        Globals.setupGlobalAnimation(Ad2_ThankyouActivity.this, rlAnim, 4, 8);
        CardView clBanner = findViewById(R.id.cv_bottom);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ad2_slide_bottom_to_top);
        clBanner.setAnimation(animation);
        rateButton = findViewById(R.id.iv_rate);
        shareButton = findViewById(R.id.iv_share);
        noButton = findViewById(R.id.ty_no);
        yesButton = findViewById(R.id.ty_yes);

        // All four buttons share this activity's onClick, which dispatches on the view id.
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the native banner request is repeated each time the screen
        // returns to the foreground.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container),
                "E9E9E9", "3", AdManager.admobNativeIds[3], "");
    }

    /**
     * Only NetworkRelatedException produces a message. VpnException and every other throwable are
     * silently ignored.
     */
    public void handleError(Throwable th) {
        if (th instanceof NetworkRelatedException) {
            th.printStackTrace();
            showToast("Check internet connection");
        } else if (th instanceof VpnException) {
            // Other VPN errors are not handled here.
        }
    }

    /**
     * Short toast, used for network errors reported through handleError.
     */
    @SuppressLint("WrongConstant")
    public void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
