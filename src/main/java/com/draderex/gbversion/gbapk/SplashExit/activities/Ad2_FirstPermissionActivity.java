/*
 * Screen for storage and camera permissions. bindViews, setupClickListeners and
 * refreshPermissionStatus run in that order in onCreate, because the listeners and the refresh use
 * the views bound first. The refresh runs again after every permission result. It marks each
 * granted permission as "Allowed" and reveals the next button once both are granted. Next shows an
 * interstitial, then opens the overlay/accessibility screen or, if those are already granted, the
 * second splash, finishing this screen either way.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import app.permission.PermissionHelper;

public class Ad2_FirstPermissionActivity extends AppCompatActivity {
    private TextView permissionButton, nextButton, storageStatusText, cameraStatusText;
    private ImageView storageIcon, cameraIcon;

    /**
     * Writes only the granted look; the not-granted text, icon and hidden next button come from
     * the layout. A permission seen as granted is never switched back by this method.
     */
    private void refreshPermissionStatus() {
        if (PermissionHelper.hasStoragePermissions(this)) {
            storageStatusText.setText("Allowed");
            storageStatusText.setTextColor(getResources().getColor(R.color.graytext));
            storageIcon.setImageDrawable(getResources().getDrawable(R.drawable.ad2_bt_true));
        }
        if (PermissionHelper.hasCameraPermission(this)) {
            cameraStatusText.setText("Allowed");
            cameraStatusText.setTextColor(getResources().getColor(R.color.graytext));
            cameraIcon.setImageDrawable(getResources().getDrawable(R.drawable.ad2_bt_true));
        }
        // The next button becomes visible only after both permissions are granted, so the user
        // cannot move on with only one.
        if (PermissionHelper.hasStorageAndCamera(this)) {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupClickListeners() {
        // The button asks for every permission at once. All requests here use code 1234, and the
        // result handler ignores the code.
        permissionButton.setOnClickListener(v -> PermissionHelper.requestAllPermissions(Ad2_FirstPermissionActivity.this, 1234));

        nextButton.setOnClickListener(v -> {
            AdManager.getInstance(Ad2_FirstPermissionActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                @Override
                public void callbackCall() {
                    Intent intent;
                    // Storage and camera are already granted here, because next is only shown
                    // then, so only overlay and accessibility are checked.
                    if (!PermissionHelper.hasOverlayAndAccessibility(Ad2_FirstPermissionActivity.this)) {
                        intent = new Intent(Ad2_FirstPermissionActivity.this, Ad2_SecondPermissionActivity.class);
                    } else {
                        intent = new Intent(Ad2_FirstPermissionActivity.this, Ad2_SecondSplashActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
            }, "", AdManager.mainClickCount);
        });

        storageStatusText.setOnClickListener(v -> {
            // Asks again only while the label reads "allow" in any letter case. After the refresh
            // it reads "Allowed", which does not equal "allow", so tapping a granted row does
            // nothing.
            String label = storageStatusText.getText().toString().toLowerCase();
            if (label.equals("allow")) {
                PermissionHelper.requestStoragePermissions(Ad2_FirstPermissionActivity.this, 1234);
            }
        });

        // Same rule for the camera row: the request goes out only while the label still reads
        // "allow".
        cameraStatusText.setOnClickListener(v -> {
            String label = cameraStatusText.getText().toString().toLowerCase();
            if (label.equals("allow")) {
                PermissionHelper.requestCameraPermission(Ad2_FirstPermissionActivity.this, 1234);
            }
        });
    }

    private void bindViews() {
        permissionButton = findViewById(R.id.tv_permission);
        nextButton = findViewById(R.id.tv_permission_next);
        storageIcon = findViewById(R.id.iv_storagepermission);
        storageStatusText = findViewById(R.id.tv_storagepermission);
        cameraIcon = findViewById(R.id.iv_camerapermission);
        cameraStatusText = findViewById(R.id.tv_camerapermission);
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
        setContentView(R.layout.ad2_activity_first_permission);

        bindViews();
        setupClickListeners();
        refreshPermissionStatus();
    }

    /**
     * Refreshes after any result, granted or denied; a denial leaves the views unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        refreshPermissionStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        // Banners are requested on every resume, so they reload when the permission dialog closes.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
