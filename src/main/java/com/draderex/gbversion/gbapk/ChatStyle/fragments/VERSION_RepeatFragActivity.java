/*
 * Repeats the typed text a chosen number of times and shows the result in a preview, with an
 * optional newline after each copy. The Add button and the line switch both call repeatText, which
 * writes the shared field repeatedText, and then copy that field into previewText. Copy, share and
 * clear act on the preview's text, not on repeatedText. The small delete button removes the last
 * typed character on tap and empties the input on long press. Back, from the header arrow or the
 * system, first shows an interstitial ad and finishes only from its callback, and each resume
 * requests a native banner.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.R;

public class VERSION_RepeatFragActivity extends AppCompatActivity {
    EditText editText;
    EditText numberInput;
    /**
     * Last result built by repeatText, kept between calls, so callers that read it after a skipped
     * rebuild get the previous text again.
     */
    String repeatedText = "";
    SwitchCompat lineSwitch;

    TextView previewText;

    ImageView closeButton;

    private ImageView backButton;



    private void repeatText() {
        String textToRepeat = editText.getText().toString();
        String number = numberInput.getText().toString();

        // Text made only of whitespace counts as empty: it shows the toast and empties the result.
        if (!editText.getText().toString().trim().isEmpty() && !textToRepeat.isEmpty()) {

            // An empty count, or one that is no int, skips the rebuild, so repeatedText keeps its
            // previous value.
            if (!number.equals("")) {

                int repeatCount;
                try {
                    // Parses the field's text again, which is the same text as number. A count of
                    // zero or a negative count runs the loop zero times, so the result is empty.
                    repeatCount = Integer.parseInt(numberInput.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                // Reset before the loop so each build starts fresh instead of appending to the
                // previous result.
                repeatedText = "";
                for (int i = 0; i < repeatCount; i++) {

                    if (lineSwitch.isChecked()) {
                        // Each copy, the last included, gets a newline: "hi" with count 3 gives
                        // "hi\nhi\nhi\n" with the switch on, and "hihihi" with it off.
                        repeatedText += textToRepeat + "\n";
                    } else {
                        repeatedText += textToRepeat;
                    }

                }

            }

        } else {
            repeatedText = "";
            Toast.makeText(VERSION_RepeatFragActivity.this, R.string.toast, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onBackPressed() {
        // The activity stays open until the ad SDK invokes callbackCall, since finish is only
        // called there.
        AdManager.getInstance(VERSION_RepeatFragActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new com.personal.adsdk.AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "",AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.version_fragment_repeat);
        Globals.animateHeader(VERSION_RepeatFragActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        closeButton = findViewById(R.id.close22);
        editText = findViewById(R.id.editText);
        numberInput = findViewById(R.id.number);
        lineSwitch = (SwitchCompat) findViewById(R.id.nLine);
        previewText = findViewById(R.id.preview_text);

        final ClipboardHelper clipboardHelper = new ClipboardHelper(this);


        Button buttonToAdd = findViewById(R.id.button);
        buttonToAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                repeatText();

                // Shows repeatedText even when repeatText returned early, so an unparsable count
                // shows the previous result again.
                previewText.setText(repeatedText);

            }
        });

        ImageView clipboard = findViewById(R.id.copy);
        clipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboardHelper.copyText(previewText.getText().toString());
            }
        });

        ImageView cleared = findViewById(R.id.clear);
        cleared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previewText.getText().toString().isEmpty()) {
                    Toast.makeText(VERSION_RepeatFragActivity.this, "Nothing To Delete", Toast.LENGTH_SHORT).show();

                } else {
                    // Only the preview is emptied; repeatedText keeps its value, so the next Add
                    // with a bad count brings the old text back.
                    previewText.setText(null);

                }
            }
        });

        ImageView sharing = findViewById(R.id.share);
        sharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.shareText(previewText.getText().toString());
            }
        });


        // Toggling rebuilds repeatedText and shows it at once. With empty text, toggling shows the
        // toast.
        lineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    repeatText();
                    previewText.setText(repeatedText);

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int length = editText.getText().length();
                if (length > 0) {
                    // The length guard skips empty input, where the start index would be -1.
                    editText.getText().delete(length - 1, length);
                }
            }
        });
        closeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                editText.getText().clear();
                // Returning false leaves the long press unconsumed, so the tap handler can still
                // run on release; the field is empty by then, so its guard does nothing.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();



        // Runs on every resume, so the banner is requested again each time the activity returns to
        // the foreground.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
