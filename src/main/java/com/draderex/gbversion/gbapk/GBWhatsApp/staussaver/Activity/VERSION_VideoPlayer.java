/*
 * Plays one local video file in a full-screen ExoPlayer view with a transparent status bar; the
 * file's path arrives as the "link" intent extra. onCreate builds the player, wraps the file in a
 * progressive media source and starts playback, and the spinner is hidden on the first playback
 * state change. onPause only pauses, while onDestroy and onBackPressed stop and release the
 * player. Back finishes the activity only through the interstitial ad callback.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import java.io.File;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VERSION_VideoPlayer extends AppCompatActivity {

    private PlayerView playerView;
    private SimpleExoPlayer player;
    private ProgressBar progressBar;


    /**
     * Runs only on Lollipop and later, where setStatusBarColor exists. Together with the
     * layout-fullscreen flags set in onCreate, the video draws under a clear status bar.
     */
    private void makeStatusBarTransparent() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped and the player released before the interstitial is shown, so no
        // audio plays behind the ad.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }

        AdManager.getInstance(this).showInterstitialAd(com.draderex.gbversion.gbapk.R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.draderex.gbversion.gbapk.R.layout.version_activity_video_player2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        makeStatusBarTransparent();

        // Treated as a file-system path: it is wrapped in a File and turned into a file Uri below,
        // not parsed as a web address.
        String videoLink = getIntent().getStringExtra("link");
        Log.d("videoLink", videoLink);
        playerView = findViewById(R.id.player_view);

        progressBar = findViewById(R.id.progressBar_video_play);
        progressBar.setVisibility(View.VISIBLE);
        // A new player is created for each activity instance and attached to the view before the
        // source is prepared.
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        // The user agent is built from the app name. Because the Uri is a file Uri, the default
        // data source factory reads the local file.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(
                this, Util.getUserAgent(this, getResources().getString(R.string.app_name)))).createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(videoLink))));

        // Prepare the player with the source.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);


        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // Errors are only logged; no message is shown to the user.
                Log.d("show_error", error.toString());

            }

            @Override
            public void onPlaybackStateChanged(int s) {
                // Any state change, including buffering or ended, hides the spinner, so it shows
                // only until the player's first transition.
                progressBar.setVisibility(View.GONE);

            }
        });


    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Pauses but keeps the player and its position; the player is released only in
            // onDestroy or onBackPressed.
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }
}
