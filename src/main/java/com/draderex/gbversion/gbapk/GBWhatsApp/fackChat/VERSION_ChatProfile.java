/*
 * Collects a fake contact's details on one screen and writes them as a single row through
 * ChatDatabase.addUser. A tap on the picture starts the system picker, and onActivityResult
 * decodes and shrinks the chosen image into profileBitmap. That field is the only state shared
 * between picking and saving. saveProfile reads the text fields and check boxes when Save is
 * pressed, encodes the picture as PNG bytes and closes the screen, so nothing is stored before
 * then. Back, whether from the key or the toolbar arrow, waits for the interstitial callback
 * before finishing.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import chat.ChatDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Creates a fake contact: name, status line, online and typing flags and a picture (the default
 * picture when none is picked), stored in ChatDatabase.
 */
public class VERSION_ChatProfile extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches, so only this screen's picker result is handled.
     */
    private static final int PICK_IMAGE = 101;
    /**
     * Longest edge, in pixels, that a stored picture may have; scaleDown shrinks anything larger.
     */
    private static final int MAX_PICTURE_SIZE = 300;
    private CircleImageView profileImage;
    private EditText nameInput;
    private EditText statusInput;
    private CheckBox onlineCheck;
    private CheckBox typingCheck;
    /**
     * Holds the picked picture, already scaled. It stays null until a pick succeeds, which makes
     * saveProfile fall back to the default drawable.
     */
    private Bitmap profileBitmap;

    @Override
    public void onBackPressed() {
        // finish runs only inside the ad callback, so the screen stays open until the ad SDK calls
        // back.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_chat_profile);
        ImageView backButton = findViewById(R.id.iv_back);
        profileImage = findViewById(R.id.profile_image);
        nameInput = findViewById(R.id.et_name);
        statusInput = findViewById(R.id.et_status);
        onlineCheck = findViewById(R.id.cb_online);
        typingCheck = findViewById(R.id.cb_typing);
        Button saveButton = findViewById(R.id.btn_save);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar arrow through the same ad-then-finish path as the hardware
                // back key.
                onBackPressed();
            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content URI, leaves the previous picture in
        // place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = readBitmap(data.getData());
            if (bitmap != null) {
                profileBitmap = bitmap;
                profileImage.setImageBitmap(bitmap);
            } else {
                Toast.makeText(this, "Cannot read this picture", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Bitmap readBitmap(Uri uri) {
        try {
            InputStream input = getContentResolver().openInputStream(uri);
            if (input == null) {
                return null;
            }
            // decodeStream returns null for data it cannot decode, which leads to the toast in
            // onActivityResult.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap == null ? null : scaleDown(bitmap);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps the stored picture small enough for a database row. */
    private static Bitmap scaleDown(Bitmap bitmap) {
        // Scales by the longer edge so the aspect ratio is kept. A 1200x800 image gives factor
        // 0.25 and becomes 300x200, while a 300x100 image is returned as is.
        int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (largest <= MAX_PICTURE_SIZE) {
            return bitmap;
        }
        float factor = (float) MAX_PICTURE_SIZE / largest;
        // Math.max(1, ...) keeps a very thin image from rounding to a zero-pixel edge: 3000x4
        // gives 300x0.4, which rounds to 0 and is raised to 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)), Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }

    private void saveProfile() {
        // The name is trimmed for both the empty check and storage; the status text below is
        // stored untrimmed.
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "Please Enter The Name", Toast.LENGTH_SHORT).show();
            return;
        }
        // The default picture is decoded only at save time, so every stored contact has image
        // bytes.
        Bitmap picture = profileBitmap != null ? profileBitmap : BitmapFactory.decodeResource(getResources(), R.drawable.images);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect and the whole bitmap is kept
        // as bytes.
        picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // The flags are stored as the strings yes and no, which VERSION_UserChat compares against.
        // Note the argument order: the typing flag comes before the online flag.
        new ChatDatabase(this).addUser(name, statusInput.getText().toString(),
                typingCheck.isChecked() ? "yes" : "no", onlineCheck.isChecked() ? "yes" : "no", bytes.toByteArray());
        // Finishes directly, without the interstitial that back shows.
        finish();
    }
}
