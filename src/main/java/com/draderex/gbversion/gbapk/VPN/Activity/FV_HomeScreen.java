/*
 * Runs a VPN session through UnifiedSDK. On creation it checks for a network, configures the
 * backend and logs in anonymously, then fetches the country list, splits it and connects to the
 * country with the most servers, or restores the last saved connection if the VPN is already up.
 * Each start or stop updates the status views and a one-second timer, and it reads and writes a
 * JSON connection history through WebApplication, whose entries are tied together by the static
 * connectionId. The static fields connectionId, connectedCountryCode and statusListener keep their
 * values across instances of this screen. After a connect attempt succeeds or fails, an
 * interstitial ad is shown, and its callback opens the next screen based on AdManager flags and
 * permission checks.
 */
package com.draderex.gbversion.gbapk.VPN.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.partner.api.response.IpInfo;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.SplashExit.activities.Ad2_ExtraScreen1;
import com.draderex.gbversion.gbapk.SplashExit.activities.Ad2_ExtraScreen2;
import com.draderex.gbversion.gbapk.SplashExit.activities.Ad2_FirstPermissionActivity;
import com.draderex.gbversion.gbapk.SplashExit.activities.Ad2_SecondPermissionActivity;
import com.draderex.gbversion.gbapk.SplashExit.activities.Ad2_SecondSplashActivity;
import com.draderex.gbversion.gbapk.VPN.Utils.BillingProducts;
import com.draderex.gbversion.gbapk.VPN.Utils.FV_VpnService;
import com.draderex.gbversion.gbapk.WebApplication;
import app.permission.PermissionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks for the connect and country layouts through onClick. Because onBackPressed is
 * overridden with an empty body, the back key does nothing on this screen.
 */
public class FV_HomeScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the FV_VpnService reached through the LocalBinder while bound, and clears it to null
     * when the service disconnects.
     */
    private ServiceConnection vpnConnection = new ServiceConnection() {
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
     * Static, so one listener is shared by all instances and replaced by each setStatusListener
     * call. It is told CONNECTED after a new connection's IP is shown, and DISCONNECTED after a
     * stop completes.
     */
    public static VpnStatusListener statusListener;
    /**
     * UUID of the history entry for the current connection, or empty when none is open.
     * markDisconnected matches it against each entry's connectionId, ignoring case.
     */
    public static String connectionId = "";
    /**
     * Region code of the active connection. It is cleared when a start fails or a stop completes,
     * and set early by onActivityResult before the connection exists.
     */
    public static String connectedCountryCode = "";
    /**
     * Both server lists stay null until the first successful fetch, and connectToBestServer reads
     * null as "not fetched yet". splitServers replaces both lists together on every fetch.
     */
    public List<Country> primaryServers;
    public List<Country> secondaryServers;
    /**
     * Shared BillingProducts singleton, whose products field receives each fetched country list.
     */
    private BillingProducts vpnHolder = BillingProducts.getInstance();
    private FV_VpnService vpnService;
    private boolean serviceBound = false;
    /**
     * Set to true when a connect attempt begins and back to false when it succeeds or fails.
     */
    private boolean connecting = false;
    private TextView statusText;
    private ImageView connectButton;
    private ImageView nextButton;
    private TextView countryText;
    private ImageView flagImage;
    private TextView ipText;
    private TextView timerText;
    private LottieAnimationView vpnAnimation;
    private AlertDialog alertDialog;
    public Dialog disconnectDialog;
    private LinearLayout countryLayout;
    private LinearLayout connectLayout;
    /**
     * At most one Timer runs at a time. startTimer replaces it, and both the stop path and
     * onDestroy cancel it.
     */
    private Timer timer;
    private u3.a_2 billingService;
    /**
     * Seconds counted since the last startTimer call. It is written on the Timer's own thread.
     */
    private long elapsedSeconds;

    /**
     * Precondition: createErrorDialog has run, otherwise showAlert shows nothing. When no network
     * is active the method stops after the alert, so no login or fetch takes place.
     */
    private void startConnection() {

        if (!isNetworkAvailable()) {
            showAlert("Please make sure your device is connected to internet and try again.");
            return;
        }
        // The backend config is set before connectWithSession, so that login and the later country
        // fetch use it.
        initBackend("https://backend.northghost.com", "YOUR_CARRIER_ID");
        vpnAnimation.setVisibility(View.VISIBLE);
        connectWithSession();

    }

    /**
     * Only entries with a non-null getCountry() compete, and the strictly-greater test keeps the
     * earliest on ties: getServers() values 3, 7, 7 pick index 1. If no entry qualifies, index 0 is
     * used even when its getCountry() is null. A list not fetched yet is fetched; an empty one
     * falls back to the best of
     * secondaryServers (a single country), and only when both are empty is the choice left to the
     * SDK (region ""), as fetching again would only loop.
     */
    private void connectToBestServer(List<Country> servers) {
        if (servers != null && servers.size() != 0) {
            // picks the entry with the highest server count
            int bestServerIndex = 0;
            int maxServers = 0;
            for (int i = 0; i < servers.size(); i++) {
                // maxServers starts at 0, so an entry that reports zero servers never wins either.
                // If every entry has 0 servers or a null country, index 0 is used.
                if (servers.get(i).getCountry() != null && maxServers < servers.get(i).getServers()) {
                    maxServers = servers.get(i).getServers();
                    bestServerIndex = i;
                }
            }
            Log.e("aks", "16");
            selectRegion(servers.get(bestServerIndex).getCountry());
        } else if (servers == null) {
            Log.e("aks", "13");
            fetchServers();
        } else if (secondaryServers.size() != 0) {
            // This recursion ends after one step. secondaryServers is non-empty here, so the first
            // branch runs, and the list exists because splitServers always creates both lists
            // together.
            connectToBestServer(secondaryServers);
        } else {
            selectRegion("");
        }
    }


    /**
     * Called only after a successful start and IP lookup. It adds one history entry for the
     * connection built from selectedRegion, the given country name and the looked-up IP.
     */
    private void saveConnection(IpInfo ipInfo, String countryName) {
        JSONArray connectionArray = WebApplication.getHistory();
        JSONObject jsonObject = new JSONObject();
        try {
            // A fresh UUID is stored in the static field before the entry is written, so
            // markDisconnected can later find this exact entry.
            connectionId = UUID.randomUUID().toString();
            jsonObject.put("connectionId", connectionId);
            jsonObject.put("countryName", countryName);
            jsonObject.put("countryCode", selectedRegion);
            jsonObject.put("ipAddress", ipInfo.getIp());
            jsonObject.put("connectedTime", System.currentTimeMillis());
            // 0 marks the entry as still open until markDisconnected writes the real end time.
            jsonObject.put("disconnectedTime", 0);
            // The array from WebApplication.getHistory() is changed in place and then handed back
            // through WebApplication.saveHistory.
            connectionArray.put(jsonObject);
            WebApplication.saveHistory(connectionArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once in onCreate and reused by showDisconnectDialog. Disconnect runs stopVpn before
     * dismissing, and Cancel only dismisses.
     */
    private void createDisconnectDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.ad2_disconnect_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView disconnect = dialog.findViewById(R.id.disconnect_dis);
        TextView cancel = dialog.findViewById(R.id.cancel_dis);
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopVpn();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // create() builds the dialog's views now, ahead of its first show(). The dialog is kept in
        // disconnectDialog, and showDisconnectDialog does nothing while that field is null.
        dialog.create();
        disconnectDialog = dialog;
    }

    /**
     * Builds the alert that showAlert reuses, replacing its message each time. "Try again" reruns
     * startConnection and then calls this class's empty onBackPressed. "Cancel" finishes the
     * activity.
     */
    private void createErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Alert");
        dialog.setMessage("Please make sure your device is connected to internet or not.");
        dialog.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startConnection();
                onBackPressed();
            }
        });

        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // Stored instead of shown, so that later failures can display the same alert.
        alertDialog = dialog.create();
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        countryLayout = findViewById(R.id.countryLinear);
        connectLayout = findViewById(R.id.connectBtnLinear);
        flagImage = findViewById(R.id.imgFlag);
        statusText = findViewById(R.id.txtConnectionStatus);
        countryText = findViewById(R.id.txtCountry);
        ipText = findViewById(R.id.txtIpAddress);
        timerText = findViewById(R.id.txtConnectionTimer);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectLayout.setElevation(5);
        }
        connectLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);

        // The IP line stays hidden until a connection shows an address. "AUTO" is the timer text
        // whenever no session is being timed.
        ipText.setVisibility(View.GONE);
        timerText.setText("AUTO");


        ServiceConnection serviceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                billingService = u3.a_2.a_3.F0(iBinder);
                WebApplication.isRemoveAdsPurchased();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };

        // Binds by an implicit action limited to the com.android.vending package. When the
        // connection comes up, the binder is wrapped and stored in billingService.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConn, BIND_AUTO_CREATE);

    }

    /**
     * Stamps disconnectedTime on every history entry whose id equals connectionId, saves the
     * array, then clears connectionId. Once the id is cleared, a second call matches no entry that
     * saveConnection wrote, because those all carry a UUID. An entry without a connectionId key
     * makes getString throw, which skips the save and leaves connectionId set.
     */
    private void markDisconnected() {
        try {
            JSONArray connectionArray = WebApplication.getHistory();
            for (int i = 0; i < connectionArray.length(); i++) {
                if (connectionArray.getJSONObject(i).getString("connectionId").equalsIgnoreCase(connectionId)) {
                    connectionArray.getJSONObject(i).put("disconnectedTime", System.currentTimeMillis());
                }
            }
            WebApplication.saveHistory(connectionArray);
            connectionId = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both lists on every fetch, so earlier contents are dropped. Integer division sends
     * the extra entry to the secondary list: 5 entries give indices 0-1 to primary and 2-4 to
     * secondary. A single entry leaves primaryServers empty, so connectToBestServer takes it from
     * secondaryServers.
     */
    private void splitServers(List<Country> serverList) {
        primaryServers = new ArrayList<>();
        secondaryServers = new ArrayList<>();
        // first half goes to the primary list, the rest to the secondary list
        for (int i = 0; i < serverList.size(); i++) {
            if (i < (serverList.size() / 2)) {
                primaryServers.add(serverList.get(i));
            } else {
                secondaryServers.add(serverList.get(i));
            }
        }
        // Each successful fetch goes straight into a connect attempt. That is how the first login
        // starts a connection without a click.
        connectFromList();
    }

    /**
     * Builds a Locale with no language and the upper-cased code, and returns that region's display
     * name in the default locale. For example, "de" becomes "Germany" on an English device. A null
     * code throws.
     */
    private String getCountryName(String code) {
        return new Locale("", code.toUpperCase()).getDisplayCountry();
    }

    /**
     * Reads assets/flags/<CODE>.png; for example, "us" opens flags/US.png. A null code, or a
     * missing asset that raises IOException, falls back to the bundled default flag, and
     * try-with-resources closes the stream.
     */
    private Drawable loadFlag(String code) {
        if (code != null) {
            try (InputStream flag = getAssets().open("flags/" + code.toUpperCase() + ".png")) {
                return Drawable.createFromStream(flag, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return getResources().getDrawable(R.drawable.ad2_default_flag);
    }

    @SuppressLint("WrongConstant")
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * On success the list is stored in vpnHolder.products and then split, which starts a connect
     * attempt. On failure only the status text and a toast change, so the server lists keep their
     * previous values.
     */
    private void fetchServers() {
        UnifiedSDK.getInstance().getBackend().countries(new Callback<AvailableCountries>() {
            @Override
            public void failure(VpnException error) {
                Log.e("aks", "14");
                statusText.setText("You are disconnected");
                showToast("Problem occurred. Try again later");
            }

            @Override
            public void success(AvailableCountries freeServeLocations) {
                vpnHolder.products = freeServeLocations.getCountries();
                Log.e("aks", "15");
                splitServers(vpnHolder.products);
            }
        });
    }

    public static void setStatusListener(VpnStatusListener listener) {
        statusListener = listener;
    }

    /**
     * Does nothing if the dialog was never built or is already on screen, so repeated failures
     * never stack alerts.
     */
    private void showAlert(String msg) {
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.setMessage(msg);
            alertDialog.show();
        }
    }

    private void showDisconnectDialog() {
        if (disconnectDialog != null && !disconnectDialog.isShowing()) {
            disconnectDialog.show();
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so a new one replaces any old one. The count
     * restarts at 0, and with a delay of 0 the first tick runs at once, showing 00:00:01.
     */
    private void startTimer() {

        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }

        elapsedSeconds = 0;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer thread once per second, with each run scheduled relative to
                // when the previous one ran.
                elapsedSeconds += 1;

                // For 3725 seconds: hours = 1, minute = 62 - 60 = 2, second = 3725 - 3720 = 5,
                // shown as "01:02:05". Hours are not wrapped at 24, and %02d only sets a minimum
                // width, so 100 hours shows as "100".
                long hours = TimeUnit.SECONDS.toHours(elapsedSeconds);
                long minute = TimeUnit.SECONDS.toMinutes(elapsedSeconds) -
                        (TimeUnit.SECONDS.toHours(elapsedSeconds) * 60);
                long second = TimeUnit.SECONDS.toSeconds(elapsedSeconds) -
                        (TimeUnit.SECONDS.toMinutes(elapsedSeconds) * 60);

                // The views are only touched on the main thread, so the text is posted there from
                // the Timer thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timerText.setText(String.format("%1$02d", hours) + ":" + String.format("%1$02d", minute) + ":" +
                                String.format("%1$02d", second));
                    }
                });
            }
        }, 0, 1000);

    }

    @SuppressLint("WrongConstant")
    public void connectToRegion(String region) {
        statusText.setText("Connecting to vpn..");
        timerText.setText("AUTO");
        connecting = true;
        selectRegion(region);
    }

    /**
     * Uses the same login check as isLoggedIn. When it is false only a toast is shown and nothing
     * else changes.
     */
    public void startVpn() {
        // When not logged in, no session starts and only the toast appears.
        if (UnifiedSDK.getInstance().getBackend().isLoggedIn()) {

            // The session requests selectedRegion as its virtual location, with the reason "m_ui"
            // and an empty transport fallback list.
            UnifiedSDK.getInstance().getVPN().start(new SessionConfig.Builder()
                            .withReason("m_ui")
                            .withVirtualLocation(selectedRegion)
                            .withTransportFallback(new LinkedList<String>())
                            .build(),
                    new CompletableCallback() {
                        @Override
                        public void error(VpnException throwable) {
                            throwable.printStackTrace();
                            System.out.println(">>>>start vpn failed......." + throwable.getMessage());
                            // Failure path: the state goes back to disconnected and
                            // connectedCountryCode is cleared before the error is reported and the
                            // ad is shown.
                            connecting = false;
                            statusText.setText("You are disconnected");
                            connectedCountryCode = "";
                            timerText.setText("AUTO");
                            handleError(throwable);
                            Log.e("aks", "11");
                            AdManager.getInstance(FV_HomeScreen.this).showInterstitialAd(R.mipmap.ad_ic_launcher, FV_HomeScreen.this, new AdCallback() {
                                @Override
                                public void callbackCall() {
                                    // After the ad, extraScreen1 or extraScreen2 equal to "1"
                                    // picks an extra screen. Otherwise missing storage/camera
                                    // permissions, then missing overlay/accessibility permissions,
                                    // pick a permission screen, and with both granted the second
                                    // splash opens. Every branch except the last falls through to
                                    // finish(), and the return in the last branch keeps this
                                    // activity alive.
                                    if (AdManager.extraScreen1.equals("1")) {
                                        startActivity(new Intent(FV_HomeScreen.this, Ad2_ExtraScreen1.class));
                                    } else if (AdManager.extraScreen2.equals("1")) {
                                        startActivity(new Intent(FV_HomeScreen.this, Ad2_ExtraScreen2.class));
                                    } else {
                                        if (!PermissionHelper.hasStorageAndCamera(FV_HomeScreen.this)) {
                                            startActivity(new Intent(FV_HomeScreen.this, Ad2_FirstPermissionActivity.class));
                                        } else if (!PermissionHelper.hasOverlayAndAccessibility(FV_HomeScreen.this)) {
                                            startActivity(new Intent(FV_HomeScreen.this, Ad2_SecondPermissionActivity.class));
                                        } else {
                                            startActivity(new Intent(FV_HomeScreen.this, Ad2_SecondSplashActivity.class));
                                            return;
                                        }
                                    }
                                    finish();
                                }
                            }, "", AdManager.mainClickCount);
                        }

                        @Override
                        public void complete() {
                            System.out.println(">>>>start vpn success.......");
                            // The UI only switches to connected if this IP lookup succeeds. When
                            // the lookup fails, only a toast appears and no history entry is
                            // written.
                            UnifiedSDK.getInstance().getBackend().ipInfo(new Callback<IpInfo>() {
                                @Override
                                public void failure(VpnException throwable) {
                                    showToast("Error connecting to vpn.");
                                }

                                @Override
                                public void success(IpInfo result) {

                                    runOnUiThread(new Runnable() {
                                        @SuppressLint("WrongConstant")
                                        @Override
                                        public void run() {
                                            connecting = false;
                                            countryText.setVisibility(View.VISIBLE);
                                            ipText.setVisibility(View.VISIBLE);
                                            final String country = getCountryName(selectedRegion);
                                            flagImage.setImageDrawable(loadFlag(selectedRegion));
                                            countryText.setText("" + country);
                                            System.out.println(">>>> ip:::" + result.getIp());
                                            ipText.setText("Your Ip : " + result.getIp());
                                            statusText.setText("You are connected");
                                            connectedCountryCode = selectedRegion;
                                            connectButton.setVisibility(View.GONE);
                                            nextButton.setVisibility(View.VISIBLE);
                                            // The timer restarts at zero for the new session.
                                            // saveConnection then writes the history entry and
                                            // sets a new connectionId.
                                            startTimer();
                                            saveConnection(result, country);

                                            AdManager.getInstance(FV_HomeScreen.this).showInterstitialAd(R.mipmap.ad_ic_launcher, FV_HomeScreen.this, new AdCallback() {
                                                @Override
                                                public void callbackCall() {
                                                    // Same post-ad routing as the failure path: an extra
                                                    // screen, a permission screen, or the second splash,
                                                    // with finish() skipped only for the splash.
                                                    if (AdManager.extraScreen1.equals("1")) {
                                                        startActivity(new Intent(FV_HomeScreen.this, Ad2_ExtraScreen1.class));
                                                    } else if (AdManager.extraScreen2.equals("1")) {
                                                        startActivity(new Intent(FV_HomeScreen.this, Ad2_ExtraScreen2.class));
                                                    } else {
                                                        if (!PermissionHelper.hasStorageAndCamera(FV_HomeScreen.this)) {
                                                            startActivity(new Intent(FV_HomeScreen.this, Ad2_FirstPermissionActivity.class));
                                                        } else if (!PermissionHelper.hasOverlayAndAccessibility(FV_HomeScreen.this)) {
                                                            startActivity(new Intent(FV_HomeScreen.this, Ad2_SecondPermissionActivity.class));
                                                        } else {
                                                            startActivity(new Intent(FV_HomeScreen.this, Ad2_SecondSplashActivity.class));
                                                            return;
                                                        }
                                                    }
                                                    finish();
                                                }
                                            }, "", AdManager.mainClickCount);
                                            WebApplication.isSubscribed();
                                            // The listener is told about CONNECTED only after the
                                            // views, timer and history have been updated.
                                            if (statusListener != null) {
                                                statusListener.onStatusChanged(FV_VpnService.VpnState.CONNECTED);
                                            }
                                            Log.e("aks", "2");
                                        }
                                    });
                                }
                            });
                        }
                    });
        } else {
            showToast("Login please");
        }
    }

    /**
     * Stops the session with the reason "m_ui". Both outcomes post their UI work to the main
     * thread, and on error the UI is left as it was.
     */
    public void stopVpn() {
        UnifiedSDK.getInstance().getVPN().stop("m_ui",
                new CompletableCallback() {
                    @Override
                    public void error(VpnException throwable) {
                        runOnUiThread(new Runnable() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void run() {
                                Toast.makeText(FV_HomeScreen.this, "Problem occurred, Try again.", Toast.LENGTH_LONG).show();
                            }
                        });
                        handleError(throwable);
                    }

                    @Override
                    public void complete() {
                        runOnUiThread(new Runnable() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void run() {
                                Toast.makeText(FV_HomeScreen.this, "VPN is disconnected.", Toast.LENGTH_LONG).show();
                                // When the activity is finishing (the notification's DISCONNECT
                                // reaches this screen after it has moved on), only the UI reset is
                                // skipped: the disconnect is still stamped and reported.
                                if (!isFinishing()) {
                                    timerText.setText("AUTO");
                                    flagImage.setImageResource(R.drawable.ad2_default_flag);
                                    countryText.setText("Select server");
                                    statusText.setText("You are disconnected");
                                    ipText.setVisibility(View.GONE);
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                }
                                // connectedCountryCode is cleared even when the UI reset is
                                // skipped. markDisconnected still uses the unchanged connectionId
                                // to find the open entry.
                                connectedCountryCode = "";
                                markDisconnected();
                                if (statusListener != null) {
                                    statusListener.onStatusChanged(FV_VpnService.VpnState.DISCONNECTED);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Only NetworkRelatedException produces a user-visible message. VpnException is only logged, and
     * any other type is ignored.
     */
    public void handleError(Throwable throwable) {
        if (throwable instanceof NetworkRelatedException) {
            throwable.printStackTrace();
            showToast("Check internet connection");
        } else if (throwable instanceof VpnException) {
            Log.e("aks", "6");
        }
    }

    @SuppressLint("WrongConstant")
    public boolean isLoggedIn() {
        try {
            return UnifiedSDK.getInstance().getBackend().isLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Please wait.. getting vpn servers.", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * The token read from getAccessToken() is passed to AuthMethod before login() is called with the
     * anonymous method.
     */
    public void connectWithSession() {
        AuthMethod authMethod = AuthMethod.anonymous();
        final String token = UnifiedSDK.getInstance().getBackend().getAccessToken();
        AuthMethod.firebase(token);
        AuthMethod.customOauth(token);
        UnifiedSDK.getInstance().getBackend().login(authMethod, new Callback<User>() {
            @Override
            public void failure(VpnException throwable) {
                handleError(throwable);
            }

            @Override
            public void success(User result) {
                // On login success the country fetch starts, and it leads to a connect attempt
                // through splitServers. The VPN state is checked at the same time; if a session is
                // already up, that attempt opens the disconnect dialog instead.
                fetchServers();
                UnifiedSDK.getVpnState(new Callback<VPNState>() {
                    @Override
                    public void failure(VpnException throwable) {
                        Log.e("aks", "5");
                    }

                    @Override
                    public void success(VPNState vpnState) {
                        Log.e("aks", "4");
                        if (vpnState == VPNState.CONNECTED) {
                            // already connected: restore the last saved connection in the UI
                            runOnUiThread(new Runnable() {
                                @SuppressLint("WrongConstant")
                                @Override
                                public void run() {
                                    Log.e("aks", "5");
                                    JSONArray connectionArray = WebApplication.getHistory();
                                    try {
                                        // The last history entry is taken to be the live
                                        // connection. With an empty history, getJSONObject(-1)
                                        // throws a JSONException, which is caught and logged as
                                        // "8", and the UI stays as it was. connectionId is not set
                                        // here and keeps whatever the static field already holds.
                                        JSONObject jsonObject = connectionArray.getJSONObject(connectionArray.length() - 1);
                                        connecting = false;
                                        countryText.setVisibility(View.VISIBLE);
                                        ipText.setVisibility(View.VISIBLE);
                                        final String country = getCountryName(jsonObject.getString("countryCode"));
                                        flagImage.setImageDrawable(loadFlag(jsonObject.getString("countryCode")));
                                        countryText.setText("" + country);
                                        ipText.setText("Ip Address : " + jsonObject.getString("ipAddress"));
                                        statusText.setText("You are connected");
                                        connectedCountryCode = jsonObject.getString("countryCode");
                                        connectButton.setVisibility(View.GONE);
                                        nextButton.setVisibility(View.VISIBLE);
                                        // The timer restarts from zero, so it counts from this
                                        // restore, not from the original connect time.
                                        startTimer();

                                        AdManager.getInstance(FV_HomeScreen.this).showInterstitialAd(R.mipmap.ad_ic_launcher, FV_HomeScreen.this, new AdCallback() {
                                            @Override
                                            public void callbackCall() {
                                                // Same post-ad routing as in startVpn, with finish()
                                                // skipped only when the second splash opens.
                                                if (AdManager.extraScreen1.equals("1")) {
                                                    startActivity(new Intent(FV_HomeScreen.this, Ad2_ExtraScreen1.class));
                                                } else if (AdManager.extraScreen2.equals("1")) {
                                                    startActivity(new Intent(FV_HomeScreen.this, Ad2_ExtraScreen2.class));
                                                } else {
                                                    if (!PermissionHelper.hasStorageAndCamera(FV_HomeScreen.this)) {
                                                        startActivity(new Intent(FV_HomeScreen.this, Ad2_FirstPermissionActivity.class));
                                                    } else if (!PermissionHelper.hasOverlayAndAccessibility(FV_HomeScreen.this)) {
                                                        startActivity(new Intent(FV_HomeScreen.this, Ad2_SecondPermissionActivity.class));
                                                    } else {
                                                        startActivity(new Intent(FV_HomeScreen.this, Ad2_SecondSplashActivity.class));
                                                        return;
                                                    }
                                                }
                                                finish();
                                            }
                                        }, "", AdManager.mainClickCount);

                                        if (!WebApplication.isSubscribed()) {
                                            Log.e("aks", "7");
                                        }
                                    } catch (JSONException e) {
                                        Log.e("aks", "8");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            Log.e("aks", "61");
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the region and then checks the VPN state. A live session is stopped before startVpn
     * runs, and if the state query fails, startVpn runs anyway.
     */
    public void selectRegion(String region) {
        selectedRegion = region;
        System.out.println(">>> region selected::::" + selectedRegion);
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void failure(VpnException throwable) {
                showToast("Reconnecting to VPN with " + selectedRegion);
                System.out.println(">>>>vpn is not started.......");
                startVpn();
            }

            @Override
            public void success(VPNState vpnState) {
                if (vpnState == VPNState.CONNECTED) {
                    UnifiedSDK.getInstance().getVPN().stop("m_ui", new CompletableCallback() {
                        @Override
                        public void error(VpnException throwable) {
                            System.out.println(">>>>stopped vpn error.......");
                            // If the stop fails, the region is cleared to "" before restarting, so
                            // the new start does not request the region passed in.
                            selectedRegion = "";
                            startVpn();
                        }

                        @Override
                        public void complete() {
                            System.out.println(">>>>stopped vpn complete.......");
                            // After a clean stop, the open history entry is stamped before the new
                            // session starts, so its disconnectedTime is set before saveConnection
                            // writes the next entry.
                            markDisconnected();
                            startVpn();
                        }
                    });
                } else {
                    System.out.println(">>>>vpn is not started.......");
                    startVpn();
                }
            }
        });
    }

    /**
     * Hands the URL and carrier id to WebApplication.updateVpnConfig.
     */
    public void initBackend(String url, String carrierId) {
        ((WebApplication) getApplication()).updateVpnConfig(url, carrierId);
    }

    @SuppressLint("WrongConstant")
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Request code 1 is the one onActivityResult handles.
     */
    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 is handled. The "region" extra is passed to
        // connectToRegion and also copied into connectedCountryCode before the connection exists;
        // a failed start clears that field again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            connectToRegion(data.getExtras().getString("region"));
            connectedCountryCode = data.getExtras().getString("region");
        }
    }

    @Override
    public void onBackPressed() {
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connectBtnLinear:
                System.out.println(">>> on connect button clicked");
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (connectivityManager.getActiveNetworkInfo() != null) {
                    if (isLoggedIn()) {
                        System.out.println(">>> on connect button user is logged in");
                        UnifiedSDK.getVpnState(new Callback<VPNState>() {
                            @Override
                            public void failure(VpnException throwable) {
                                throwable.printStackTrace();
                                Toast.makeText(FV_HomeScreen.this, "Problem occurred. Try again later", Toast.LENGTH_LONG).show();
                            }

                            @SuppressLint("WrongConstant")
                            @Override
                            public void success(VPNState vpnState) {
                                if (vpnState == VPNState.CONNECTED) {
                                    showDisconnectDialog();
                                } else {
                                    timerText.setText("AUTO");
                                    statusText.setText("Connecting to vpn...");
                                    connecting = true;
                                    // If no fetch has succeeded yet, primaryServers is null, so
                                    // this call fetches first and reaches this point again through
                                    // connectFromList.
                                    connectToBestServer(primaryServers);
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, "Problem occurred. Try again later", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Internet Not Available", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.countryLinear:
                startForResult(new Intent(this, FV_CountriesScreen.class), 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_fv_home_screen);
        vpnAnimation = findViewById(R.id.lottieVpn);
        connectButton = findViewById(R.id.btnConnect);
        nextButton = findViewById(R.id.btnNext);

        connectButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        initViews();
        createErrorDialog();
        startConnection();
        createDisconnectDialog();
        // Any action the service reports reaches vpnStatusCallback, which stops the VPN.
        FV_VpnService.setActionListener(vpnStatusCallback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide(Gravity.LEFT);
            slide.excludeTarget(android.R.id.navigationBarBackground, true);
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            slide.excludeTarget(R.id.TAGALOG, true);
            getWindow().setExitTransition(slide);
        }
    }

    /**
     * The timer thread would otherwise keep updating this screen after it has gone, and the
     * service bind would hold on to it.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (serviceBound) {
            unbindService(vpnConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    /**
     * Ignores the status string, so every action stops the session. As a field initializer, it
     * exists before onCreate passes it to setActionListener.
     */
    FV_VpnService.ActionListener vpnStatusCallback = new FV_VpnService.ActionListener() {
        @Override
        public void onAction(String status) {
            stopVpn();
        }
    };

    /**
     * The region last requested by selectRegion. It is read by startVpn for the session location,
     * and by the success path for the flag, the country name and the history entry.
     */
    private String selectedRegion = "";

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        WebApplication.isRemoveAdsPurchased();
        // Binding gives access to the service through vpnConnection, and startService keeps it
        // running after unbinding. Both run again on every resume (a repeated bind reuses the same
        // connection), serviceBound records whether the bind succeeded, and onDestroy unbinds.
        Intent serviceIntent = new Intent(this, FV_VpnService.class);
        serviceIntent.setAction("START_SERVICE");
        serviceBound = bindService(serviceIntent, vpnConnection, BIND_AUTO_CREATE);
        startService(serviceIntent);
    }

    /**
     * Runs the same network, login and state checks as the connect button, but with no click. It
     * is reached after every successful country fetch.
     */
    public void connectFromList() {
        Log.e("aks", "10");
        System.out.println(">>> on connect button clicked");
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            if (isLoggedIn()) {
                System.out.println(">>> on connect button user is logged in");
                UnifiedSDK.getVpnState(new Callback<VPNState>() {
                    @Override
                    public void failure(VpnException throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(FV_HomeScreen.this, "Problem occurred. Try again later", Toast.LENGTH_LONG).show();
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void success(VPNState vpnState) {
                        if (vpnState == VPNState.CONNECTED) {
                            showDisconnectDialog();
                        } else {
                            timerText.setText("AUTO");
                            statusText.setText("Connecting to vpn...");
                            connecting = true;
                            Log.e("aks", "12");
                            // primaryServers is non-null here because splitServers has just
                            // created it. If it is empty, the best of the secondary list is used.
                            connectToBestServer(primaryServers);
                        }
                    }
                });
            } else {
                Toast.makeText(this, "Problem occurred. Try again later", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Internet Not Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives CONNECTED after a new connection's IP is shown, and DISCONNECTED after a stop
     * completes, from startVpn and stopVpn.
     */
    public interface VpnStatusListener {
        void onStatusChanged(FV_VpnService.VpnState vpnState);
    }

}
