/*
 * Walks the user through granting overlay and accessibility access, then offers a Next button that
 * leads to Ad2_SecondSplashActivity. onCreate binds the views, attaches listeners and paints the
 * current grant state, and each return through onActivityResult paints that state again. The Next
 * button stays hidden until PermissionHelper reports both grants. Next and Back both run an
 * interstitial first and act only in its callback. Native banners are requested on every resume,
 * so they refresh whenever the user comes back from a settings screen.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionHelper;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

public class Ad2_SecondPermissionActivity extends AppCompatActivity {
    private TextView tv_submit, tv_next;
    private ImageView iv_overlay, iv_accesibility;
    private TextView tv_overlay, tv_accesibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_second_permission);
        bindViews();
        setClickListeners();
        // Painting the status here covers the case where both grants already exist on first
        // launch, so Next shows without any click.
        refreshPermissionStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code triggers the repaint, and the check reads live permission state rather
        // than resultCode; the helper calls below all pass 1234.
        refreshPermissionStatus();
    }

    /**
     * Only moves rows toward "Allowed": a revoked grant is not painted back, and once Next is
     * shown it is never hidden again in this activity instance.
     */
    private void refreshPermissionStatus() {
        if(PermissionHelper.canDrawOverlays(this)) {
            tv_overlay.setText("Allowed");
            tv_overlay.setTextColor(getResources().getColor(R.color.graytext));
            iv_overlay.setImageDrawable(getResources().getDrawable(R.drawable.ad2_bt_true));
        }
        if(PermissionHelper.hasAccessibilityService(this)) {
            tv_accesibility.setText("Allowed");
            tv_accesibility.setTextColor(getResources().getColor(R.color.graytext));
            iv_accesibility.setImageDrawable(getResources().getDrawable(R.drawable.ad2_bt_true));
        }
        // Next follows the helper's combined answer, which is checked separately from the two row
        // checks above.
        if(PermissionHelper.hasOverlayAndAccessibility(this)) {
            tv_next.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        tv_submit = findViewById(R.id.tv_permission);
        tv_next = findViewById(R.id.tv_permission_next);
        iv_overlay = findViewById(R.id.iv_manage_overlay_permission);
        tv_overlay = findViewById(R.id.tv_manage_overlay_permission);
        iv_accesibility = findViewById(R.id.iv_manage_accessibility_permission);
        tv_accesibility = findViewById(R.id.tv_manage_accessibility_permission);
    }

    private void setClickListeners() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button asks for both grants through the helper, using the same 1234 code
                // that onActivityResult reacts to.
                PermissionHelper.requestSetupPermissions(Ad2_SecondPermissionActivity.this, 1234);
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial callback does the navigation, so the next screen opens only
                // after the ad flow ends; finish removes this screen from the back stack.
                AdManager.getInstance(Ad2_SecondPermissionActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, Ad2_SecondPermissionActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(Ad2_SecondPermissionActivity.this, Ad2_SecondSplashActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        tv_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row acts only while its label reads "allow" in any case; once
                // refreshPermissionStatus sets "Allowed", the lowercase "allowed" no longer
                // matches and further taps do nothing.
                if(tv_overlay.getText().toString().toLowerCase().equals("allow"))
                    PermissionHelper.requestOverlayPermission(Ad2_SecondPermissionActivity.this, 1234);
            }
        });
        tv_accesibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tv_accesibility.getText().toString().toLowerCase().equals("allow"))
                    PermissionHelper.showAccessibilityDialog(Ad2_SecondPermissionActivity.this, 1234);
            }
        });
    }
    @Override
    public void onBackPressed() {

        // Back is held until the interstitial flow completes, and finish in the callback then
        // closes only this activity.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }
}
