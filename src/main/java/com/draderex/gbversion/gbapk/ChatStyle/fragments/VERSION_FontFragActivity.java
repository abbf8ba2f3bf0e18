/*
 * Turns whatever the user types into a list of styled variants and shows them in a vertical list.
 * The activity is its own TextWatcher: every text change passes the field's content to
 * updatePreview, which asks ChatStyleOrder for the styled strings and hands them to FontAdapter.
 * The converter and adapter are created before the watcher is attached, since updatePreview needs
 * both. A delete button removes the last character on tap and clears the field on long press.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.ChatStyleOrder;
import com.draderex.gbversion.gbapk.ChatStyle.utils.KeyboardUtils;
import com.draderex.gbversion.gbapk.R;

import adapters.FontAdapter;

public class VERSION_FontFragActivity extends AppCompatActivity implements TextWatcher {
    /**
     * Static, so each onCreate replaces it with the newest instance's field; onDestroy drops it.
     */
    public static EditText inputText;
    private ChatStyleOrder fancyTextConverter;
    RecyclerView fontRecycler;
    FontAdapter fontAdapter;
    ImageView deleteButton;
    ImageView symbolsButton;
    private ImageView backButton;

    /**
     * Empty input previews the placeholder instead. Clearing the field shows styled versions of
     * "Fancy Text", while "hi" shows styled versions of "hi".
     */
    private void updatePreview(String input) {
        String textToConvert = input.isEmpty() ? "Fancy Text" : input;
        fontAdapter.replaceItems(fancyTextConverter.getStyledTexts(textToConvert));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s; the content is the same. Runs once per edit, so typing
        // "abc" rebuilds the list three times.
        updatePreview(inputText.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_FontFragActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_FontFragActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_font);
        Globals.animateHeader(VERSION_FontFragActivity.this, findViewById(R.id.rl_anim_header), 4);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        fancyTextConverter = new ChatStyleOrder(this);
        deleteButton = findViewById(R.id.closebtn);
        symbolsButton = findViewById(R.id.symbols);

        symbolsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputText.requestFocus();
                KeyboardUtils.showKeyboard(VERSION_FontFragActivity.this,inputText);
            }
        });


        fontRecycler = findViewById(R.id.recycle_view_FF);
        fontRecycler.setLayoutManager(new LinearLayoutManager(this));
        inputText = findViewById(R.id.edit_text_FF);
        fontRecycler.setHasFixedSize(true);

        fontAdapter = new FontAdapter(this);
        fontRecycler.setAdapter(fontAdapter);


        inputText.requestFocus();

        inputText.addTextChangedListener(this);

        // The watcher only reacts to later edits, so the empty starting field gets the placeholder
        // preview here. This is the same result updatePreview gives for empty input.
        if(inputText.getText().toString().isEmpty()) {

            //Here We Can Set Some Default Text
            fontAdapter.replaceItems(fancyTextConverter.getStyledTexts("Fancy Text"));
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With "abc" the length is 3, and delete(2, 3) leaves "ab". The length check stops
                // a delete from -1 on an empty field. The edit fires onTextChanged, which
                // refreshes the list.
                int length = inputText.getText().length();
                if (length > 0) {
                    inputText.getText().delete(length - 1, length);
                }
            }
        });

        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                inputText.getText().clear();
                // Returning false leaves the long press unconsumed, so the tap listener can still
                // run when the finger lifts. By then the length is 0 and it deletes nothing.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so each return here requests both banners again.
        AdManager.getInstance(VERSION_FontFragActivity.this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_FontFragActivity.this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputText = null;
    }
}
