/*
 * Launch screen that checks the app version through the inherited checkAppVersion and routes the
 * user on its answer. A recheck restarts this screen, and a redirect or update shows a dialog the
 * user cannot cancel. Success decides between going on at once, showing an app-open ad first, or
 * waiting four seconds. Every forward path ends in the same choice: Ad2_FirstSplashActivity when
 * the "TermCondition" preference is true, otherwise Ad2_TermConditionActivity, with this screen
 * finished. Back is swallowed so the check cannot be skipped.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.permission.PermissionHelper;
import com.personal.adsdk.AdBaseActivity;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdEventListener;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AppOpenManager;
import com.draderex.gbversion.gbapk.R;

import org.json.JSONObject;

public class Ad2_SplashScreen extends AdBaseActivity{

    /**
     * An empty body disables Back entirely on this screen.
     */
    @Override
    public void onBackPressed()
    {}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these two calls come first,
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_splash_screen);
        // getVersionCode supplies the installed code, or 0 if the lookup fails, and the listener
        // below receives the outcome of the check.
        checkAppVersion (this, getVersionCode(), new AdEventListener() {
            @Override
            public void onRecheck() {
                // Launching a fresh copy of this activity and finishing the current one reruns the
                // whole version check from onCreate.
                startActivity(new Intent(Ad2_SplashScreen.this, Ad2_SplashScreen.class));
                finish();
            }
            @Override
            public void onRedirect(String newPackageName) {
                Log.e ("my_log", "onRedirect: " + newPackageName);
                // The package name doubles as the fallback link for the install dialog.
                showInstallNewAppDialog (newPackageName);
            }
            @Override
            public void onSuccess() {

                // Both values come from the private preferences file named after the package;
                // missing keys read as false and "".
                boolean appOpen = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("app_AppOpenAdStatus", false);
                String AppOpenId =getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("AppOpenID1","");
                Log.e("dsity_pol_ap_open_4","onSuccess: "+AppOpenId+"----"+ AppOpenManager.isShowing);
                     // First branch: app-open is enabled, has an id and the device is online. When
                     // AppOpenManager.isShowing is false the screen moves on without an ad; when
                     // it is true, showAd is called and loadAdThenGoNext waits for AdManager's
                     // app-open callback before navigating.
                     if (appOpen && !AppOpenId.isEmpty() && PermissionHelper.isNetworkConnected(Ad2_SplashScreen.this)) {
                            if (!AppOpenManager.isShowing) {
                                // internetRequired is inherited; with it set and no connection,
                                // the user stays on this screen with a toast and no navigation.
                                if (!internetRequired) {
                                    goToNextScreenNoAd();
                                } else if (PermissionHelper.isNetworkConnected(Ad2_SplashScreen.this)) {
                                    goToNextScreenNoAd();
                                } else {
                                    Toast.makeText(Ad2_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (!internetRequired) {
                                    new AppOpenManager().showAd();
                                } else if (PermissionHelper.isNetworkConnected(Ad2_SplashScreen.this)) {
                                    new AppOpenManager().showAd();
                                } else {
                                    Toast.makeText(Ad2_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    // Returning here skips loadAdThenGoNext, so the user stays on
                                    // the splash screen until it is launched again.
                                    return;
                                }
                                loadAdThenGoNext();
                            }
                        }
                   else  {
                        // Fallback branch, reached when app-open is disabled, its id is empty or
                        // the device is offline.
                        if(!AppOpenManager.isShowing){
                            new AppOpenManager().showAd();
                            // Requests a fresh interstitial load using admobInterstitialIds[3] and
                            // facebookInterstitialIds[0].
                            AdManager.getInstance(Ad2_SplashScreen.this).reloadAds(Ad2_SplashScreen.this, AdManager.admobInterstitialIds[3], AdManager.facebookInterstitialIds[0]);
                            // Fixed 4000 ms wait before routing; connectivity is checked again at
                            // that moment, so going offline during the wait keeps the user here
                            // with a toast when internetRequired is set.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (internetRequired && !PermissionHelper.isNetworkConnected(Ad2_SplashScreen.this)) {
                                        Toast.makeText(Ad2_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        goToNextScreen();
                                    }
                                }
                            }, 4000);
                        }else {
                            if(!internetRequired){
                                new AppOpenManager().showAd();
                            }else if(PermissionHelper.isNetworkConnected(Ad2_SplashScreen.this)){
                                new AppOpenManager().showAd();
                            }else {
                                Toast.makeText(Ad2_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            loadAdThenGoNext();
                        }
                    }
            }
            @Override
            public void onUpdate(String storeUrl) {
                Log.e ("my_log", "onUpdate: " + storeUrl);
                showUpdateDialog (storeUrl);
            }
            @Override
            public void onExtraData(JSONObject adData) {
                // Extra data is only logged; nothing else here reads it.
                Log.e("my_log", "ongetExtradata: " + adData.toString());
            }
        });
    }
    /**
     * Routes on the "TermCondition" preference: true opens Ad2_FirstSplashActivity, otherwise
     * Ad2_TermConditionActivity; finish keeps the splash out of the back stack either way.
     */
    private void goToNextScreen() {
        if (PermissionHelper.getBooleanPref(Ad2_SplashScreen.this,"TermCondition")){
            Intent mainIntent = new Intent(Ad2_SplashScreen.this, Ad2_FirstSplashActivity.class);
            startActivity(mainIntent);
            finish();

        } else {
            Intent mainIntent = new Intent(Ad2_SplashScreen.this, Ad2_TermConditionActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }
    /**
     * Same routing as goToNextScreen, but run from AdManager.showAppOpen's callback, so navigation
     * waits until that app-open flow reports back.
     */
    private void loadAdThenGoNext() {
        AdManager.getInstance(this).showAppOpen(this, new AdCallback() {
            @Override
            public void callbackCall() {
                if (PermissionHelper.getBooleanPref(Ad2_SplashScreen.this,"TermCondition")){
                    Intent mainIntent = new Intent(Ad2_SplashScreen.this, Ad2_FirstSplashActivity.class);
                    startActivity(mainIntent);
                    finish();
                }else {
                    Intent mainIntent = new Intent(Ad2_SplashScreen.this, Ad2_TermConditionActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }
        });
    }
    /**
     * Same routing as goToNextScreen, used on the path that shows no ad.
     */
    private void goToNextScreenNoAd() {
        if (PermissionHelper.getBooleanPref(Ad2_SplashScreen.this,"TermCondition")){
            Intent mainIntent = new Intent(Ad2_SplashScreen.this, Ad2_FirstSplashActivity.class);
            startActivity(mainIntent);
            finish();

        } else {
            Intent mainIntent = new Intent(Ad2_SplashScreen.this, Ad2_TermConditionActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }
    /**
     * Reads versionCode of this package from PackageManager; if the lookup throws
     * NameNotFoundException the trace is printed and 0 is returned.
     */
    public int getVersionCode() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * Dialog pointing to another app; the button never dismisses it and setCancelable(false)
     * blocks Back and outside taps, so it stays on screen after the user returns.
     */
    public void showInstallNewAppDialog (final String url) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View v = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(v);
        TextView update = v.findViewById(R.id.update);
        TextView title = v.findViewById(R.id.txt_title);
        TextView decription = v.findViewById(R.id.txt_decription);
        update.setText("Install Now");
        title.setText("Install our new app now and enjoy");
        decription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // openAppStore comes from the base class; only when it throws
                    // ActivityNotFoundException does the code fall back to viewing url, and a
                    // second failure is ignored without notice.
                    openAppStore(Ad2_SplashScreen.this);
                } catch (ActivityNotFoundException anfe) {
                    Uri  appUrl = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, appUrl);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            }
        });
        // create is called before show on Lollipop and later; older versions go straight to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        // Sizing happens after show, when the dialog window exists: full width, height wrapped to
        // content, and a transparent background so only the inflated layout's own drawing appears.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Same layout and window setup as showInstallNewAppDialog with the description hidden; the
     * button opens the given url directly and ignores a missing handler.
     */
    public void showUpdateDialog (final String url) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View v = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(v);
        TextView update = v.findViewById(R.id.update);
        TextView title = v.findViewById(R.id.txt_title);
        TextView decription = v.findViewById(R.id.txt_decription);
        update.setText("Update Now");
        title.setText("Update our new app now and enjoy");
        decription.setText("");
        decription.setVisibility(View.GONE);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri  appUrl = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, appUrl);
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
