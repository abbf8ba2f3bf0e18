/*
 * Shows typed text rendered in several font styles as a vertical list. onCreate builds a
 * NumberAdapter from the FontStyles name and character tables, the digits string and styleIndex,
 * publishes it in a static field and attaches it to the RecyclerView. The StylishTextWatcher on
 * the input is constructed with no reference to the list or adapter. The close button deletes the
 * last character, or clears the input on a long press. Back goes through an interstitial ad call
 * that finishes the activity.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.NumberAdapter;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.utils.FontStyles;
import com.draderex.gbversion.gbapk.ChatStyle.utils.StylishTextWatcher;
import com.draderex.gbversion.gbapk.R;

public class VERSION_NumberStyleFragActivity extends AppCompatActivity {
    /**
     * These static fields outlive the activity. Each onCreate replaces the adapter and onDestroy
     * drops it, while styleIndex keeps its last value across instances.
     */
    public static String digits = "0123456789";
    public static NumberAdapter adapter;
    EditText inputText;
    ImageView closeButton;
    private ImageView backButton;
    public static int styleIndex = 1;
    RecyclerView recyclerView;


    @Override
    public void onBackPressed() {
        // Does not call super, so the activity finishes only when AdManager runs the callback.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                VERSION_NumberStyleFragActivity.this.finish();

            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_number_style);

        Globals.animateHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);


        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        inputText = findViewById(R.id.inputtext_stylish);
        recyclerView = findViewById(R.id.recycler_view);
        // The layout manager is set before the adapter so the list can lay out rows as soon as it
        // has data.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Builds a new adapter on every creation and assigns it to the static field before
        // attaching it. The static field therefore points at the newest instance's adapter.
        adapter = new NumberAdapter(this, FontStyles.fontNames, FontStyles.fontChars, digits, styleIndex);
        recyclerView.setAdapter(adapter);
        // The watcher receives no reference to the list or adapter when it is constructed.
        inputText.addTextChangedListener(new StylishTextWatcher());
        closeButton = (ImageView) findViewById(R.id.closebtn);


        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same guard as elsewhere: on empty input nothing is deleted. For text of length
                // 4, delete(3, 4) removes the final char.
                int length = inputText.getText().length();
                if (length > 0) {
                    inputText.getText().delete(length - 1, length);
                }
            }
        });

        closeButton.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Clears the whole input, which notifies the attached StylishTextWatcher of the
                // change.
                inputText.getText().clear();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this runs, the static adapter is null until the next onCreate, so code reading it
        // must handle null.
        adapter = null;
    }
}
