/*
 * Menu screen of eleven tiles, each opening a different text-styling activity after an
 * interstitial ad call. onCreate binds the tiles and registers the activity itself as their shared
 * click listener. onClick matches the tapped view by reference and hands AdManager a callback.
 * That callback builds the target Intent, stores it in launchIntent, usually tags it with the tile
 * number under extraKey, and starts it. Navigation happens only inside a callback, so a tap opens
 * nothing until AdManager invokes it. Back and the header back button follow the same pattern but
 * finish this activity instead.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.VERSION_EmoticonGridActivity;
import com.draderex.gbversion.gbapk.R;

public class VERSION_HomeFraActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    /**
     * Shared by every launch callback and overwritten on each launch, so it holds only the most
     * recently built Intent.
     */
    Intent launchIntent;
    RelativeLayout item1Layout;
    RelativeLayout item10Layout;
    RelativeLayout item11Layout;
    RelativeLayout item2Layout;
    RelativeLayout item3Layout;
    RelativeLayout item4Layout;
    RelativeLayout item5Layout;
    RelativeLayout item6Layout;
    RelativeLayout item7Layout;
    RelativeLayout item8Layout;
    RelativeLayout item9Layout;
    /**
     * Each launch callback except the emoticon one puts its tile number as an int extra under this
     * key.
     */
    String extraKey = "Home";

    /**
     * Inner (non-static) class so callbackCall can reach the outer activity. Used for item1 and
     * opens the font screen with extra 1.
     */
    class FontLaunchCallback implements AdCallback {
        FontLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_FontFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 1);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item11. The extra 11 follows the tile number, not the order in which these classes
     * are declared.
     */
    class NumberStyleLaunchCallback implements AdCallback {
        NumberStyleLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_NumberStyleFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 11);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item2 and opens the decoration screen with extra 2.
     */
    class DecorationLaunchCallback implements AdCallback {
        DecorationLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_DecorationFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 2);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item3. Unlike the other callbacks, it adds no extra under extraKey, so the emoticon
     * grid receives no tile number.
     */
    class EmoticonLaunchCallback implements AdCallback {
        EmoticonLaunchCallback() {
        }

        public void callbackCall() {
            VERSION_HomeFraActivity.this.launchIntent = new Intent(VERSION_HomeFraActivity.this, VERSION_EmoticonGridActivity.class);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item4 and opens the emoji sheet screen with extra 4.
     */
    class EmojiSheetLaunchCallback implements AdCallback {
        EmojiSheetLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_EmojiSheetFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 4);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item5 and opens the glitch screen with extra 5.
     */
    class GlitchLaunchCallback implements AdCallback {
        GlitchLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_GiltchFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 5);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item6 and opens the repeat screen with extra 6.
     */
    class RepeatLaunchCallback implements AdCallback {
        RepeatLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_RepeatFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 6);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item7 and opens the emoji screen with extra 7.
     */
    class EmojiLaunchCallback implements AdCallback {
        EmojiLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_EmojiFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 7);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item8 and opens the text design screen with extra 8.
     */
    class TextDesignLaunchCallback implements AdCallback {
        TextDesignLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_TextDesignFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 8);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Used for item9 and opens the text play screen with extra 9.
     */
    class TextPlayLaunchCallback implements AdCallback {
        TextPlayLaunchCallback() {
        }

        public void callbackCall() {
            Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_TextPlayFragActivity.class);
            VERSION_HomeFraActivity.this.launchIntent = intent;
            intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 9);
            VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
        }
    }

    /**
     * Back goes through AdManager with innerClickCount, while tile taps go through AdManager with
     * mainClickCount.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                VERSION_HomeFraActivity.this.finish();

            }
        }, "", AdManager.innerClickCount);
    }


    /**
     * Compares the tapped view by reference against the fields set in onCreate, so those fields
     * must be assigned before any tap arrives. The checks are separate ifs rather than else-if,
     * and a view matching no field does nothing. Every tile passes mainClickCount and an empty
     * string to AdManager alongside its callback.
     */
    public void onClick(View view) {
        if (view == this.item1Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new FontLaunchCallback(), "", AdManager.mainClickCount);
        }
        if (view == this.item2Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new DecorationLaunchCallback(), "", AdManager.mainClickCount);
        }
        if (view == this.item3Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new EmoticonLaunchCallback(), "", AdManager.mainClickCount);
        }
        if (view == this.item4Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new EmojiSheetLaunchCallback(), "", AdManager.mainClickCount);
        }
        if (view == this.item5Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new GlitchLaunchCallback(), "", AdManager.mainClickCount);
        }
        if (view == this.item6Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new RepeatLaunchCallback(), "", AdManager.mainClickCount);
        }
        if (view == this.item7Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new EmojiLaunchCallback(), "", AdManager.mainClickCount);
        }
        if (view == this.item8Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new TextDesignLaunchCallback(), "", AdManager.mainClickCount);
        }
        if (view == this.item9Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new TextPlayLaunchCallback(), "", AdManager.mainClickCount);
        }
        // item10 uses an anonymous callback instead of a named inner class, with the same
        // build-store-tag-start steps and extra 10.
        if (view == this.item10Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(VERSION_HomeFraActivity.this, VERSION_ProNameFraActivity.class);
                    VERSION_HomeFraActivity.this.launchIntent = intent;
                    intent.putExtra(VERSION_HomeFraActivity.this.extraKey, 10);
                    VERSION_HomeFraActivity.this.startActivity(VERSION_HomeFraActivity.this.launchIntent);
                }
            }, "", AdManager.mainClickCount);
        }
        if (view == this.item11Layout) {
            AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new NumberStyleLaunchCallback(), "", AdManager.mainClickCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_home);

        Globals.animateHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);


        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Stores the exact view references that onClick later compares against.
        this.item1Layout = findViewById(R.id.item1);
        this.item2Layout = findViewById(R.id.item2);
        this.item3Layout = findViewById(R.id.item3);
        this.item4Layout = findViewById(R.id.item4);
        this.item5Layout = findViewById(R.id.item5);
        this.item6Layout = findViewById(R.id.item6);
        this.item7Layout = findViewById(R.id.item7);
        this.item8Layout = findViewById(R.id.item8);
        this.item9Layout = findViewById(R.id.item9);
        this.item10Layout = findViewById(R.id.item10);
        this.item11Layout = findViewById(R.id.item11);
        // All eleven tiles share this activity as their listener, so every tap is dispatched
        // through onClick.
        this.item1Layout.setOnClickListener(this);
        this.item2Layout.setOnClickListener(this);
        this.item3Layout.setOnClickListener(this);
        this.item4Layout.setOnClickListener(this);
        this.item5Layout.setOnClickListener(this);
        this.item6Layout.setOnClickListener(this);
        this.item7Layout.setOnClickListener(this);
        this.item8Layout.setOnClickListener(this);
        this.item9Layout.setOnClickListener(this);
        this.item10Layout.setOnClickListener(this);
        this.item11Layout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both native banners are requested again on every resume, each into its own container
        // with different string arguments.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }


}
