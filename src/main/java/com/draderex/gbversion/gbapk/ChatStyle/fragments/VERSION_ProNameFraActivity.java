/*
 * Shows the typed name in every style, with FontAdapter fed by ChatStyleOrder through
 * updatePreview. updatePreview runs once after the adapter is attached and then on every text
 * change. The field is also kept in a static so the adapter can check whether a name has been
 * typed.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.ChatStyleOrder;
import com.draderex.gbversion.gbapk.R;

import adapters.FontAdapter;

/**
 * Stylish profile name: shows the typed name in every style from ChatStyleOrder. An empty field
 * previews "Your Name"; copy and share of a row are refused until a name is typed.
 */
public class VERSION_ProNameFraActivity extends AppCompatActivity {
    /**
     * Read by FontAdapter to refuse copy and share while the name is empty.
     */
    public static EditText editText;
    /**
     * Created in onCreate before the first updatePreview call, which needs it.
     */
    private ChatStyleOrder styleOrder;
    FontAdapter fontAdapter;
    private ImageView backButton;

    /**
     * An empty input is swapped for the placeholder, so the list never shows empty rows. For
     * example, "" previews "Your Name" in every style, while "Ann" previews "Ann".
     */
    private void updatePreview(String input) {
        fontAdapter.replaceItems(styleOrder.getStyledTexts(input.isEmpty() ? "Your Name" : input));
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
        setContentView(R.layout.version_fragment_pro_name);
        Globals.animateHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        styleOrder = new ChatStyleOrder(this);
        // Static, so each new instance of this screen overwrites the field that the adapter reads.
        editText = findViewById(R.id.edit_text_name);
        RecyclerView nameRecycler = findViewById(R.id.recycle_view_name);
        nameRecycler.setLayoutManager(new LinearLayoutManager(this));
        fontAdapter = new FontAdapter(this);
        nameRecycler.setAdapter(fontAdapter);
        // Fills the list before the watcher is attached, because the watcher fires only on later
        // edits.
        updatePreview(editText.getText().toString());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field instead of s; by the time onTextChanged runs, the field already
                // holds the new text.
                updatePreview(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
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
