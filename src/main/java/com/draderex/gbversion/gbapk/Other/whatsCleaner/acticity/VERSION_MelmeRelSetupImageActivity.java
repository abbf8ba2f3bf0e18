/*
 * Shows one media file picked from the static list in WhatsImageAdapter, at the index given by the
 * "Position" extra. The file's extension decides how it is shown: jpg, png and jpeg go to the
 * image view through Glide, gif goes through Glide's GIF loader, and mp4 plays in the VideoView
 * with a controller. init does all of this and runs from onCreate and again from every onResume,
 * so the media is loaded again each time the screen comes back. The back button and the Back key
 * both route through onBackPressed, which shows an interstitial and finishes only inside the ad
 * callback.
 */
package com.draderex.gbversion.gbapk.Other.whatsCleaner.acticity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import java.io.File;

import app.zalvevo.adapter.WhatsImageAdapter;

public class VERSION_MelmeRelSetupImageActivity extends AppCompatActivity {

    VideoView videoView;
    /**
     * Stays 0 when the intent carries no extras, so the first list entry is shown in that case.
     */
    int position;
    ImageView selectedImageView;
    private ImageView backButton;

    public void init() {

        selectedImageView = findViewById(R.id.imgSetSelected);
        videoView = findViewById(R.id.videoView);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("Position");
        }

        // Needs WhatsImageAdapter.fileList to be non-empty and position to be within it; otherwise
        // get throws before anything is shown.
        String uri = WhatsImageAdapter.fileList.get(position).getFilePath();

        // File name split at the dots; the last part is taken as the extension
        String[] parts = WhatsImageAdapter.fileList.get(position).getFileName().split("\\.");
        // The match is exact and case-sensitive, so "a.JPG" yields "JPG", matches no branch, and
        // loads nothing. A name with no dot yields one part, and the whole name is compared.
        if (!parts[parts.length - 1].equals("jpg") && !parts[parts.length - 1].equals("png") && !parts[parts.length - 1].equals("jpeg")) {
            if (parts[parts.length - 1].equals("gif")) {
                Glide.with(this).asGif().load(new File(WhatsImageAdapter.fileList.get(position).getFilePath())).into(selectedImageView);
            } else if (parts[parts.length - 1].equals("mp4")) {

                // Video replaces the image view, so only one of the two views is visible.
                videoView.setVisibility(View.VISIBLE);
                selectedImageView.setVisibility(View.GONE);
                videoView.setVideoPath(uri);

                MediaController mediaController = new MediaController(VERSION_MelmeRelSetupImageActivity.this);
                mediaController.setAnchorView(videoView);
                mediaController.setMediaPlayer(videoView);

                // This is the controller attached to the video. It takes the Back key so that Back
                // hides the controls and then leaves through the activity's ad-gated back path.
                MediaController mediaControler = new MediaController(VERSION_MelmeRelSetupImageActivity.this) {

                    @Override
                    public boolean dispatchKeyEvent(KeyEvent event) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            super.hide();
                            // Back comes as a press and a release; only the release goes back.
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                VERSION_MelmeRelSetupImageActivity.this.onBackPressed();
                            }
                            // Both the press and the release are consumed, so the default Back
                            // handling never runs on top of this one.
                            return true;
                        }
                        return super.dispatchKeyEvent(event);
                    }
                };

                // The controller is attached and playback starts only once the player is prepared.
                // Each call to init sets the path again and installs a new listener.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        videoView.setMediaController(mediaControler);
                        videoView.start();
                    }
                });
            }
        } else {
            Glide.with(this).load(new File(WhatsImageAdapter.fileList.get(position).getFilePath())).into(selectedImageView);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only in the ad callback, so the screen closes only when the ad manager calls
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
        setContentView(R.layout.version_activity_whatsapp_cleaner_setup_image);
        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // On first launch init runs here and again in onResume, so the file loads twice.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the file on every return to the screen, for example after the interstitial
        // closes.
        init();
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
