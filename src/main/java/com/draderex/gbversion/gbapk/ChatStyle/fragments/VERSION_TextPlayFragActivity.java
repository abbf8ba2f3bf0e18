/*
 * Rewrites the input live into three outputs, each with its own copy and share button.
 * onTextChanged rebuilds all three from the full current input on every edit, using reverseString
 * and flipString. flipString maps characters through two string resources by matching position and
 * then reverses the result. The copy and share handlers read the shown TextViews, so they act on
 * whatever the last edit produced. The small delete button removes the last character on tap and
 * clears the input on long press. Back waits for an interstitial ad's callback before finishing,
 * and each resume requests two native banners.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.R;

public class VERSION_TextPlayFragActivity extends AppCompatActivity {
    ImageView copyButton;
    ImageView copyFlipButton;
    ImageView copyReverseButton;
    EditText inputText;
    TextView reverseView;
    TextView flipText;
    ImageView shareButton;
    ImageView shareFlipButton;
    ImageView shareReverseButton;
    TextView reverseFlipText;

    ImageView closeButton;

    private ImageView backButton;



    /**
     * For each char, indexOf finds its first position k in normal_text; if found, it is swapped
     * for the char at k in fliped_text, otherwise it is kept. The mapped string is then reversed.
     * If normal_text had 'a' at 0 and fliped_text 'X' at 0, with 'b' absent, "ab" maps to "Xb" and
     * returns "bX". fliped_text must be at least as long as any matched index, or charAt throws.
     */
    public String flipString(String original) {
        String normal = getString(R.string.normal_text);
        String flipped = getString(R.string.fliped_text);
        String result = "";
        for (int i = 0; i < original.length(); i++) {
            char ch = original.charAt(i);
            int index = normal.indexOf(ch);
            if (index != -1) {
                ch = flipped.charAt(index);
            }
            result += ch;
        }
        // Reversal comes after mapping, so wrapping this result in reverseString gives back the
        // mapped text in input order.
        StringBuilder reverseString = new StringBuilder(result).reverse();
        return reverseString.toString();
    }

    /**
     * StringBuffer.reverse keeps surrogate pairs together, so characters outside the basic plane
     * survive the reversal.
     */
    public String reverseString(String str) {
        StringBuffer strBuffer = new StringBuffer(str);
        strBuffer.reverse();
        return String.valueOf(strBuffer);
    }


    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_TextPlayFragActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new com.personal.adsdk.AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "",AdManager.innerClickCount);
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_fragment_text_play);
        Globals.animateHeader(VERSION_TextPlayFragActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        closeButton = findViewById(R.id.close22);
        this.inputText = findViewById(R.id.inputtext);
        this.reverseView = findViewById(R.id.result_reverse);
        this.reverseFlipText = findViewById(R.id.txt_reverseflip_text);
        this.flipText = findViewById(R.id.txt_flip_text);
        this.copyButton = findViewById(R.id.btncopy);
        this.copyFlipButton = findViewById(R.id.btncopy_flip);
        this.copyReverseButton = findViewById(R.id.btncopy_reverseflip);
        this.shareButton = findViewById(R.id.btnshare);
        this.shareFlipButton = findViewById(R.id.btnshare_flip);
        this.shareReverseButton = findViewById(R.id.btnshare_revrerseflip);

        this.reverseView.setMovementMethod(new ScrollingMovementMethod());
        this.reverseFlipText.setMovementMethod(new ScrollingMovementMethod());
        this.flipText.setMovementMethod(new ScrollingMovementMethod());
        final ClipboardHelper clipboardHelper = new ClipboardHelper(VERSION_TextPlayFragActivity.this);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // All three outputs come from the whole current text rather than the changed
                // range. Empty input gives three empty strings.
                reverseView.setText(reverseString(inputText.getText().toString()));
                // reverseFlipText gets the mapped and reversed text.
                reverseFlipText.setText(flipString(inputText.getText().toString()));
                // Despite its name, flipText gets the mapped text in input order, because the
                // second reversal undoes the one inside flipString.
                flipText.setText(reverseString(flipString(inputText.getText().toString())));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text as last shown, so it matches the most recent edit.
                clipboardHelper.copyText(reverseView.getText().toString());
            }
        });
        copyFlipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.copyText(flipText.getText().toString());
            }
        });
        copyReverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.copyText(reverseFlipText.getText().toString());
            }
        });

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the displayed text, just as the copy buttons copy it.
                clipboardHelper.shareText(VERSION_TextPlayFragActivity.this.reverseView.getText().toString());
            }
        });

        this.shareFlipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.shareText(VERSION_TextPlayFragActivity.this.flipText.getText().toString());
            }
        });

        this.shareReverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.shareText(VERSION_TextPlayFragActivity.this.reverseFlipText.getText().toString());
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int length = inputText.getText().length();
                if (length > 0) {
                    // The length guard skips empty input, where the start index would be -1.
                    inputText.getText().delete(length - 1, length);
                }
            }
        });
        this.closeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                VERSION_TextPlayFragActivity.this.inputText.getText().clear();
                // Returning false leaves the long press unconsumed, so the tap handler can still
                // run on release; the field is empty by then, so its guard does nothing.
                return false;
            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both banners are requested again each time the activity returns
        // to the foreground.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
