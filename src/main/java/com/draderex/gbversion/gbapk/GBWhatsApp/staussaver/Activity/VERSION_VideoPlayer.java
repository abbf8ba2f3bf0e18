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
import com.personal.adsdk.AdHelper;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import java.io.File;

import n6.t_2;

import app.util.o0_2;

import y4.a1_2;
import y4.k2_2;
import y4.x1_2;

import y5.h0_2;

/**
 * Plays one local video file named by the "link" extra, full-screen behind a transparent status
 * bar.
 */
public class VERSION_VideoPlayer extends AppCompatActivity {

    private PlayerView playerView;
    private k2_2 player;
    private ProgressBar progressBar;


    private void makeStatusBarTransparent() {
        // setStatusBarColor exists from API 21. The flag is needed for the window to draw its own
        // status bar colour at all.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        // The same three player calls run again in onDestroy. The null check covers a back press
        // before onCreate has created the player.
        if (player != null) {
            player.y(false);
            player.V();
            player.Q0();
        }

        AdHelper.getInstance(this).showBackAd(com.draderex.gbversion.gbapk.R.mipmap.ad_ic_launcher, this, new AdCallback() {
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
            // Lets the layout extend under the status bar so the transparent bar sits over the
            // video.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        makeStatusBarTransparent();

        String videoLink = getIntent().getStringExtra("link");
        Log.d("videoLink", videoLink);
        playerView = findViewById(R.id.player_view);

        progressBar = findViewById(R.id.progressBar_video_play);
        progressBar.setVisibility(View.VISIBLE);
        player = new k2_2.b_2(this).x();
        playerView.setPlayer(player);

        // The extra is treated as a filesystem path and wrapped with Uri.fromFile, so a content or
        // http link would not resolve as intended.
        h0_2 mediaSource = new h0_2.b_2(new t_2(
                this, o0_2.a0(this, getResources().getString(R.string.app_name)))).a(Uri.fromFile(new File(videoLink)));

        // Prepare the player with the source.
        player.O0(mediaSource);
        player.y(true);


        player.A(new x1_2.e_2() {
            @Override
            public void r(a1_2 error) {
                Log.d("show_error", error.toString());

            }

            @Override
            public void w(int s) {
                progressBar.setVisibility(View.GONE);

            }
        });


    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.y(false);
            player.V();
            player.Q0();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.y(false);
        }
        super.onPause();
    }
}
