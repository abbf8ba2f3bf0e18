/*
 * Turns typed text into glitch-styled text and shows it live in a preview. Every input event (a
 * text edit, a seek bar move, or toggling any of the three direction check boxes) calls
 * refreshPreview, which rebuilds the whole styled string from the current widget state through
 * buildStyledText and GlitchTextGenerator. Copy and share act on whatever the preview currently
 * holds, not on the raw input. The clear, delete-last-character and long-press-clear controls only
 * edit the input or preview, and input edits flow back into the preview through the text watcher.
 * Leaving the screen goes through an interstitial ad call whose callback finishes the activity.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.GlitchTextGenerator;
import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.R;

public class VERSION_GiltchFragActivity extends AppCompatActivity {

    ImageView closeButton;
    ImageView copyButton;
    private CheckBox downwardsCheckBox;
    private SeekBar seekBar;
    private CheckBox middleCheckBox;
    private TextView previewText;
    ImageView shareButton;
    private EditText inputText;
    private CheckBox upwardsCheckBox;

    ImageView clearButton;

    private ImageView backButton;


    /**
     * Reads the current input and turns seek bar progress into an intensity offset by 2, so
     * progress 0 gives 2 and progress 5 gives 7. Each unchecked direction gets 0 instead. For
     * example, with upward and downward checked, middle unchecked and progress 3, the call is
     * generate(text, 5, 0, 5).
     */
    private String buildStyledText() {
        String chatBoxText = this.inputText.getText().toString();
        int intensity = this.seekBar.getProgress() + 2;
        return GlitchTextGenerator.generate(chatBoxText,
                upwardsCheckBox.isChecked() ? intensity : 0,
                middleCheckBox.isChecked() ? intensity : 0,
                downwardsCheckBox.isChecked() ? intensity : 0);
    }

    /**
     * Replaces the preview with a fresh render every time instead of patching it, so the preview
     * always matches the input, the seek bar and the boxes at the moment of the call.
     */
    private void refreshPreview() {
        this.previewText.setText(buildStyledText());
    }


    /**
     * Does not call super, so the activity closes only when AdManager invokes the callback, which
     * calls finish.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                VERSION_GiltchFragActivity.this.finish();

            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_glitch);

        Globals.animateHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);


        backButton = findViewById(R.id.iv_back);

        // Routes the header back button through onBackPressed so it takes the same ad-then-finish
        // path as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        inputText = (EditText) findViewById(R.id.editText);
        closeButton = (ImageView) findViewById(R.id.close33);
        previewText = (TextView) findViewById(R.id.preview_text);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        copyButton = (ImageView) findViewById(R.id.copy);
        clearButton = (ImageView) findViewById(R.id.clear);
        shareButton = (ImageView) findViewById(R.id.share);
        upwardsCheckBox = (CheckBox) findViewById(R.id.upwards);
        middleCheckBox = (CheckBox) findViewById(R.id.middle);
        downwardsCheckBox = (CheckBox) findViewById(R.id.downwards);
        // These defaults are set before any check-box listener is attached, so they trigger no
        // refreshPreview. The preview stays as the layout defines it until the first input event.
        upwardsCheckBox.setChecked(true);

        downwardsCheckBox.setChecked(true);
        // Local helper captured by both the copy and share listeners, so both use one instance.
        ClipboardHelper clipboardHelper = new ClipboardHelper(this);
        // afterTextChanged also fires for programmatic edits, so the clear, delete-last and
        // long-press handlers below refresh the preview through this watcher.
        this.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                VERSION_GiltchFragActivity.this.refreshPreview();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shows the toast only when both the input and the preview are empty. Otherwise it
                // empties both. Clearing the input first re-renders the preview through the
                // watcher, and the next line then empties it again, so the preview ends up empty.
                if (inputText.getText().toString().isEmpty() && previewText.getText().toString().isEmpty()) {

                    Toast.makeText(VERSION_GiltchFragActivity.this, "Nothing To Delete", Toast.LENGTH_SHORT).show();
                } else {
                    VERSION_GiltchFragActivity.this.inputText.setText(null);
                    VERSION_GiltchFragActivity.this.previewText.setText(null);
                }
            }
        });
        // The fromUser flag is ignored, so programmatic progress changes re-render the preview as
        // well as user drags do.
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VERSION_GiltchFragActivity.this.refreshPreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the styled preview text, not the input. An empty preview yields an empty
                // string.
                clipboardHelper.copyText(VERSION_GiltchFragActivity.this.previewText.getText().toString());
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.shareText(VERSION_GiltchFragActivity.this.previewText.getText().toString());
            }
        });
        this.upwardsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VERSION_GiltchFragActivity.this.refreshPreview();
            }
        });
        this.middleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VERSION_GiltchFragActivity.this.refreshPreview();
            }
        });
        this.downwardsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VERSION_GiltchFragActivity.this.refreshPreview();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Removes one char from the end. The length check skips the empty case, where
                // delete(-1, 0) would be out of range. For example, "abc" has length 3, so
                // delete(2, 3) leaves "ab".
                int length = VERSION_GiltchFragActivity.this.inputText.getText().length();
                if (length > 0) {
                    VERSION_GiltchFragActivity.this.inputText.getText().delete(length - 1, length);
                }
            }
        });
        // A long press clears the whole input, and the watcher then re-renders the preview from
        // the empty text.
        this.closeButton.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                VERSION_GiltchFragActivity.this.inputText.getText().clear();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the native banner is requested again each time the screen
        // returns to the foreground.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
