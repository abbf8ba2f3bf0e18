/*
 * Shows the symbols from the decorations string array in a four-column grid. The grid's
 * StyleSheetAdapter is given this activity as its EmojiSelectListener, so a tap reaches
 * insertEmoji and appends that symbol to the field. Copy and share read the field's current text
 * through ClipboardHelper, and the clear button empties the field. Back and the ad slots work as
 * on the other style screens.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;
import java.util.Arrays;

import adapters.StyleSheetAdapter;
import listeners.EmojiSelectListener;

/**
 * Text decoration: each tapped decoration symbol is appended to the field, which can be copied,
 * shared or cleared.
 */
public class VERSION_DecorationFragActivity extends AppCompatActivity implements EmojiSelectListener {
    private EditText inputField;
    private ImageView backButton;

    /**
     * The symbol always goes at the end of the text, wherever the cursor is; the position argument
     * plays no part.
     */
    @Override
    public void insertEmoji(int position, String emoji) {
        // inputField is set in onCreate before the adapter is attached, so it is already set when
        // a tap arrives.
        inputField.getEditableText().append(emoji);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_decoration);
        Globals.animateHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        inputField = findViewById(R.id.edittx);
        RecyclerView decorationGrid = findViewById(R.id.rv_decorations);
        // Four columns; a decorations array of 10 fills two full rows plus a row of two.
        decorationGrid.setLayoutManager(new GridLayoutManager(this, 4));
        // Copied into a real ArrayList because the adapter takes an ArrayList, and Arrays.asList
        // only gives a fixed-size list view.
        ArrayList<String> decorations = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.decorations)));
        decorationGrid.setAdapter(new StyleSheetAdapter(this, decorations, this));
        final ClipboardHelper clipboardHelper = new ClipboardHelper(this);
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is copied as an empty string; nothing here refuses it.
                clipboardHelper.copyText(inputField.getText().toString());
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboardHelper.shareText(inputField.getText().toString());
            }
        });
        findViewById(R.id.close22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the same Editable in place, so the field and its listeners stay attached.
                inputField.getText().clear();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
