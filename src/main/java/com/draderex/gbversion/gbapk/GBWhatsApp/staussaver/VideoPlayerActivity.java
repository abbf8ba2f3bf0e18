/*
 * A full-screen activity that plays one video, taken from the "PathVideo" intent extra, in a
 * VideoView with standard playback controls. The no-title feature and the fullscreen flag are set
 * before setContentView, because window features must be requested before content is added. Back
 * press shows an interstitial ad and finishes only in its callback.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VideoPlayerActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VideoPlayerActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "",AdManager.innerClickCount);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        String path = getIntent().getStringExtra("PathVideo");
        // Parsing, controller setup and start share one try block, so any exception there is only
        // logged and the screen stays open without playback.
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            Uri video = Uri.parse(path);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
            // Calling start() before preparation is allowed: VideoView begins playback once the
            // media is prepared.
            videoView.start();

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
