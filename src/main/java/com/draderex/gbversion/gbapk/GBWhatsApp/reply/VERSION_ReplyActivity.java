/*
 * Shows nine ready-made reply strings, loaded from string resources, in a vertical RecyclerView
 * through ReplyAdapter. The back key and the back icon both go through an interstitial ad whose
 * callback finishes the activity. onResume loads two native ad containers every time the screen
 * comes to the front.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.reply;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

public class VERSION_ReplyActivity extends AppCompatActivity {
    ReplyAdapter adapter;
    RecyclerView messageRecycler;
    ArrayList<String> messages;
    private ImageView backButton;

    
    public void onBackPressed() {
		// finish() runs only from the AdCallback, so closing waits on the AdManager flow.
		AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
			@Override
			public void callbackCall() {
				finish();
			}
		}, "", AdManager.innerClickCount);
	}

    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_activity_reply);
        Globals.animateHeader(VERSION_ReplyActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        backButton = (ImageView) findViewById(R.id.iv_back);
        // Sends the icon through onBackPressed so it gets the same ad-then-finish path.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The order of the adds is the display order. The adapter stores this same list, so later
        // changes here would show only after the adapter is notified.
        this.messages = new ArrayList();
        this.messages.add(getResources().getString(R.string.msg1));
        this.messages.add(getResources().getString(R.string.msg2));
        this.messages.add(getResources().getString(R.string.msg3));
        this.messages.add(getResources().getString(R.string.msg4));
        this.messages.add(getResources().getString(R.string.msg5));
        this.messages.add(getResources().getString(R.string.msg6));
        this.messages.add(getResources().getString(R.string.msg7));
        this.messages.add(getResources().getString(R.string.msg8));
        this.messages.add(getResources().getString(R.string.msg9));
        this.messageRecycler = (RecyclerView) findViewById(R.id.messagerv);
        // The default LinearLayoutManager lays rows out vertically, one per string.
        this.messageRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new ReplyAdapter(this, this.messages);
        this.messageRecycler.setAdapter(this.adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls use admobNativeIds[2] and run on every resume, so the two containers are
        // refilled each time the activity returns to the front.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }


}
