/*
 * Terms screen that records whether the user accepted the privacy terms and moves on to
 * Ad2_FirstSplashActivity once they have. Two text lines carry clickable "Privacy Policy" spans
 * that open Ad2_WebActivity, and a checkbox swaps which of the agree and not-agree buttons is
 * visible. Agreeing runs an interstitial and, in its callback, writes the checkbox state to the
 * "TermCondition" preference that Ad2_SplashScreen reads on later launches.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionHelper;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

public class Ad2_TermConditionActivity extends AppCompatActivity {
    private TextView tv_agree, tv_notagree, tv_1, tv_2;
    private CheckBox cb_check1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_term_condition);
        bindViews();
        setupTermsAndButtons();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both interstitial slots are reloaded each time the screen resumes, with an empty second
        // id.
        AdManager.getInstance(this).reloadAds(this, AdManager.admobInterstitialIds[1], "");
        AdManager.getInstance(this).reloadAds(this, AdManager.admobInterstitialIds[2], "");

    }

    private void setupTermsAndButtons() {
        //Privacy Policy
        Spannable span1 = Spannable.Factory.getInstance().newSpannable("For more information, please refer to our Privacy Policy.");
        // Offsets 42 to 57 cover "Privacy Policy." in the 57-character text, period included;
        // changing the wording needs new offsets, or the span lands on the wrong characters or
        // throws when past the end.
        span1.setSpan(new ClickableSpan() {
            @Override
            public void onClick (View v) {
                // Needs a connection and a non-null privacyPolicyLink; otherwise the internet
                // toast shows.
                if (PermissionHelper.isNetworkConnected(Ad2_TermConditionActivity.this) && AdManager.getInstance(Ad2_TermConditionActivity.this).privacyPolicyLink != null) {
                    Intent i = new Intent(Ad2_TermConditionActivity.this, Ad2_WebActivity.class);
                    startActivity(i);
                } else
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();

            }
        }, 42, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the span; without it, tapping the link does nothing.
        tv_1.setMovementMethod(LinkMovementMethod.getInstance());
        tv_1.setText(span1);

        // Second TextView
        Spannable span2 = Spannable.Factory.getInstance().newSpannable("I've read and agree to Privacy Policy");
        // Offsets 23 to 37 mark "Privacy Policy" at the end of the 37-character string, with no
        // period.
        span2.setSpan(new ClickableSpan() {
            @Override
            public void onClick (View v) {
                if (PermissionHelper.isNetworkConnected(Ad2_TermConditionActivity.this) && AdManager.getInstance(Ad2_TermConditionActivity.this).privacyPolicyLink != null) {
                    Intent i = new Intent(Ad2_TermConditionActivity.this, Ad2_WebActivity.class);
                    startActivity(i);

                } else
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();

            }
        }, 23, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_2.setMovementMethod(LinkMovementMethod.getInstance());
        tv_2.setText(span2);
        tv_notagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Checked before the listener is attached, so this initial state fires no callback and the
        // first visibility of the two buttons comes from the layout.
        cb_check1.setChecked(true);
        cb_check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After any toggle, exactly one of the agree and not-agree buttons is visible.
                if (isChecked) {
                    tv_agree.setVisibility(View.VISIBLE);
                    tv_notagree.setVisibility(View.GONE);

            } else {
                    tv_agree.setVisibility(View.GONE);
                    tv_notagree.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(Ad2_TermConditionActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, Ad2_TermConditionActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // The checkbox state is stored first and then read back, so the branch
                        // below follows the saved value: true opens the first splash and finishes,
                        // false shakes the checkbox.
                        PermissionHelper.setBooleanPref(Ad2_TermConditionActivity.this, cb_check1.isChecked(), "TermCondition");
                        if (PermissionHelper.getBooleanPref(Ad2_TermConditionActivity.this, "TermCondition")) {
                            Intent intent = new Intent(Ad2_TermConditionActivity.this, Ad2_FirstSplashActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (!PermissionHelper.getBooleanPref(Ad2_TermConditionActivity.this, "TermCondition")) {
                            Animation shake = AnimationUtils.loadAnimation(Ad2_TermConditionActivity.this, R.anim.ad2_shake);
                            cb_check1.startAnimation(shake);
                        }
                    }
                }, "", AdManager.mainClickCount);

            }

        });


    }
    private void bindViews() {
        cb_check1 = findViewById(R.id.cb_check1);
        tv_agree = findViewById(R.id.tv_agree);
        tv_notagree = findViewById(R.id.tv_notagree);
        tv_1 = findViewById(R.id.tv1);
        tv_2 = findViewById(R.id.tv2);

    }
    @Override

    public void onBackPressed() {

        // Back finishes only after the interstitial flow completes.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }
}
