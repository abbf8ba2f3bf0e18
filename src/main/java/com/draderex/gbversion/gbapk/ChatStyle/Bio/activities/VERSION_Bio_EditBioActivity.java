/*
 * Edits one bio and lets the user preview, save, copy or share it. onCreate reads the text and
 * model from the intent, fills the EditText and wires every button, and each button reads the live
 * EditText contents when pressed. The save button and checkeditSaveItem both use the database
 * helper created in onCreate, so neither works before onCreate has run. Native banners are
 * reloaded in onResume. Back only closes the screen once the interstitial callback fires.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

/**
 * Edits one bio passed in through the "biodata" text and "modelobject" extras, and offers preview,
 * save, copy and share.
 */
public class VERSION_Bio_EditBioActivity extends AppCompatActivity {
    /**
     * Shared database helper; it is assigned in onCreate before any listener that uses it can be
     * pressed.
     */
    VERSION_SQLLightDatabase sqlLightDatabase;

    /**
     * finish() runs only inside the AdCallback, so the screen closes when showInterstitialAd calls
     * back, not when back is pressed.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    /**
     * Loads every stored edited bio and compares ids with equals, returning true at the first
     * match; a null list or no match gives false. The whole list is read on each call, so the cost
     * grows with the number of saved edits.
     */
    public boolean checkeditSaveItem(VERSION_Bio_Model model) {
        ArrayList<VERSION_Bio_Model> models = sqlLightDatabase.getEditbio();
        if (models == null) {
            return false;
        } else {
            for (VERSION_Bio_Model bio_model : models) {
                if (bio_model.getId().equals(model.getId())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_activity_edit_bio_activitu);
        // Must be created before the save listener below is clicked, because that listener and
        // checkeditSaveItem dereference it.
        sqlLightDatabase = new VERSION_SQLLightDatabase(VERSION_Bio_EditBioActivity.this);


        final EditText editText = (EditText) findViewById(R.id.add_text_edit_text);


// Ask for focus in the edittext
        editText.requestFocus();
// Open keyboard directly
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.
                INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open on entry so the user can type at once; the focus request
        // above puts the input in the EditText.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        String txt = getIntent().getStringExtra("biodata");


        // The save listener reads model.id, so callers must supply this extra along with
        // "biodata".
        final VERSION_Bio_Model model = getIntent().getParcelableExtra("modelobject");

        editText.setText(txt);
        // Puts the cursor after the last character so typing appends to the loaded bio.
        editText.setSelection(editText.getText().length());


        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onBackPressed only starts the ad, and finish() waits for its callback, so the
                // activity is still alive when the keyboard is hidden next.
                onBackPressed();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
        Button priviewbutton = (Button) findViewById(R.id.priviewbutton);
        priviewbutton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {

                // The catch covers getCurrentFocus() returning null when no view holds focus.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }


                // A new dialog is built on each press, so it shows a snapshot of the text at that
                // moment and later edits do not reach an open preview.
                final Dialog dialog = new Dialog(VERSION_Bio_EditBioActivity.this);
                dialog.setContentView(R.layout.version_bio_preview);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setGravity(Gravity.CENTER);

                TextView textView = dialog.findViewById(R.id.previewtext);


                // Lets long bios scroll inside the fixed-size preview TextView.
                textView.setMovementMethod(new ScrollingMovementMethod());

                textView.setText(editText.getText().toString());


                LinearLayout close = dialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                dialog.show();
            }
        });


        ImageView saveedit = (ImageView) findViewById(R.id.save);
        saveedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three-way save decision. An unknown id inserts a new row. A known id whose
                // current text is already stored shows "Alredy Exists". Otherwise a known id found
                // by checkeditSaveItem is updated. Example: reopening a saved bio and changing its
                // text gives check_entry true, check_bio false and checkeditSaveItem true, so
                // onUpdate runs. When no branch matches, nothing is written and no toast appears.
                if (!sqlLightDatabase.check_entry(model.id)) {
                    sqlLightDatabase.addeditbio(model, editText.getText().toString());
                    Toast.makeText(VERSION_Bio_EditBioActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                } else if (sqlLightDatabase.check_bio(editText.getText().toString())) {
                    Toast.makeText(VERSION_Bio_EditBioActivity.this, "Alredy Exists", Toast.LENGTH_SHORT).show();
                } else if (checkeditSaveItem(model)) {
                    sqlLightDatabase.onUpdate(model, editText.getText().toString());
                    Toast.makeText(VERSION_Bio_EditBioActivity.this, "Changes Saved Successfully", Toast.LENGTH_SHORT).show();
                }

                // Hides the keyboard after any save outcome; as in preview, the catch absorbs a
                // null current focus.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }


            }
        });

        ImageView copy = findViewById(R.id.copybio);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the current EditText text as plain text with the label "biotext",
                // replacing whatever the clipboard held.
                ClipData clip = ClipData.newPlainText("biotext", editText.getText().toString());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(VERSION_Bio_EditBioActivity.this, "Bio Copied", Toast.LENGTH_SHORT).show();
            }
        });


        ImageView share = findViewById(R.id.sharebio);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                String sub = "Subject Here";
                String body = editText.getText().toString();
                // Wraps an ACTION_SEND intent in a chooser so the user picks the target app every
                // time; the body is the current edited text.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sharingIntent, "Share text via"));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both banners use the same native id entry, index 2, and differ only in their container
        // and the "2" or "4" argument. Because they run in onResume, they reload every time the
        // screen returns to the foreground.
        AdManager.getInstance(this).showNativeBanner(
                (ViewGroup) findViewById(R.id.native_container),
                "EFEBEB", "2",
                AdManager.admobNativeIds[2], "");

        AdManager.getInstance(this).showNativeBanner(
                (ViewGroup) findViewById(R.id.native_container1),
                "EFEBEB", "4",
                AdManager.admobNativeIds[2], "");

    }


}
