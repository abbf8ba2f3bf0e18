/*
 * Three-page guide in a ViewPager. Each page is built by GuidePagerAdapter from the GIF,
 * description and title at the same index. Whenever a page is selected, the listener records its
 * index in currentPage and sets the arrows and start button for that page; the arrow clicks read
 * currentPage to step one page. The start button appears only on the last page. It shows an
 * interstitial and then runs the same storage/camera, then overlay/accessibility, then second
 * splash chain as the other intro screens.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.permission.PermissionHelper;

public class Ad2_ExtraScreen2 extends AppCompatActivity {

    private ViewPager introPager;
    private GuidePagerAdapter pagerAdapter;
    private DotsIndicator dotsIndicator;
    private ImageView leftBackButton, rightBackButton, startButton;

    /**
     * The three arrays are index-aligned; page i uses entry i of each, so they must stay the same
     * length. The button logic assumes exactly three pages, indexes 0 to 2.
     */
    int[] gifResIds = {
            R.raw.ad2_extre3gif,
            R.raw.ad2_extre4gif,
            R.raw.ad2_extre5gif
    };

    String[] descriptions = {
            "Free WhatsApp tool It’s simple, reliable, and private, so you can easily access.",
            "Simple and Easy to use and has a Dual Chat and Whatscan web option.",
            "Best Status Download funny videos, and images from WhatsApp."
    };

    String[] titles = {
            "GB WhatsApp",
            "Whatscan For Web Whatsapp",
            "Whatsapp Status Saver"
    };

    /**
     * Mirrors the pager position. It is written only in onPageSelected and read by the
     * arrow clicks.
     */
    private int currentPage = 0;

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
        setContentView(R.layout.ad2_activity_extrascreen2);

        introPager = findViewById(R.id.innerguidePager);
        dotsIndicator = findViewById(R.id.dots_indicator);
        leftBackButton = findViewById(R.id.leftBack);
        rightBackButton = findViewById(R.id.rightBack);
        // Sets the page-0 look before any page event. The listener is added only after the pager
        // starts on item 0, so no selection callback fires for the first page. The left arrow and
        // start button keep their layout state.
        rightBackButton.setImageResource(R.drawable.ad2_rback1);
        startButton = findViewById(R.id.startBtn);

        pagerAdapter = new GuidePagerAdapter(this, gifResIds, descriptions, titles);
        introPager.setAdapter(pagerAdapter);
        introPager.setCurrentItem(0);
        // The dots are bound after the adapter is set, because they read the page count from the
        // pager.
        dotsIndicator.setViewPager(introPager);

        // Only onPageSelected acts. It stores the position and sets the buttons. On page 0 the left arrow
        // has no image and start is hidden. On page 1 both arrows show. On page 2 the right arrow
        // gives way to the start button.
        introPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                if (currentPage == 0) {
                    leftBackButton.setImageResource(0); // transparent
                    rightBackButton.setImageResource(R.drawable.ad2_rback1);
                    rightBackButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                } else if (currentPage == 1) {
                    leftBackButton.setImageResource(R.drawable.ad2_lback1);
                    rightBackButton.setImageResource(R.drawable.ad2_rback1);
                    rightBackButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                } else if (currentPage == 2) {
                    leftBackButton.setImageResource(R.drawable.ad2_lback1);
                    // On the last page the right arrow is hidden, so it can never ask for a page
                    // beyond 2.
                    rightBackButton.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // On page 0 neither branch matches, so the blank left arrow does nothing when tapped. For
        // example, from page 2 a tap selects page 1, and onPageSelected then shows both arrows.
        leftBackButton.setOnClickListener(v -> {
            if (currentPage == 1) {
                introPager.setCurrentItem(0);
            } else if (currentPage == 2) {
                introPager.setCurrentItem(1);
            }
        });

        // Only pages 0 and 1 step forward; on page 2 the arrow is hidden and has no branch.
        rightBackButton.setOnClickListener(v -> {
            if (currentPage == 0) {
                introPager.setCurrentItem(1);
            } else if (currentPage == 1) {
                introPager.setCurrentItem(2);
            }
        });

        startButton.setOnClickListener(v -> AdManager.getInstance(Ad2_ExtraScreen2.this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                Intent intent;
                // Missing storage or camera permission comes first, then overlay or accessibility;
                // only when all are granted does the second splash open.
                if (!PermissionHelper.hasStorageAndCamera(Ad2_ExtraScreen2.this)) {
                    intent = new Intent(Ad2_ExtraScreen2.this, Ad2_FirstPermissionActivity.class);
                } else if (!PermissionHelper.hasOverlayAndAccessibility(Ad2_ExtraScreen2.this)) {
                    intent = new Intent(Ad2_ExtraScreen2.this, Ad2_SecondPermissionActivity.class);
                } else {
                    intent = new Intent(Ad2_ExtraScreen2.this, Ad2_SecondSplashActivity.class);
                    // The second splash opens without finish, so this guide stays underneath. The
                    // permission screens, by contrast, replace it through the finish below.
                    startActivity(intent);
                    return;
                }
                startActivity(intent);
                finish();
            }
        }, "", AdManager.mainClickCount));
    }

    @Override
    protected void onResume() {
        super.onResume();

        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        // Same pair of native banners as the other intro screens, requested again on every resume.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
