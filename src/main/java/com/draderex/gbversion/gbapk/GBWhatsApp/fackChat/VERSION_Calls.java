/*
 * Shows an in-call screen with a caller name, a picture and a count-up clock. The name and picture
 * come from the launching intent. When ID is 1 the picture is loaded from the PROFILEPIC content
 * URI; otherwise it comes from the static bitmap in VERSION_UserChat, and both branches fall back
 * to a drawable. The clock is a Runnable posted on a Handler from onCreate, and it writes mm : ss
 * into the time text. Both the end-call button and the back action remove that Runnable before
 * finishing; back does so only once the interstitial callback runs.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import java.io.IOException;

public class VERSION_Calls extends androidx.appcompat.app.AppCompatActivity {

    TextView nameText;
    TextView timeText;

    ImageView profileImage;
    ImageView endCallButton;

    String callerName;
    /**
     * Milliseconds since startTime, recomputed on every timer pass; the end-call listener folds it
     * into accumulatedTime.
     */
    long elapsedTime = 0L;
    /**
     * Added on top of elapsedTime for the displayed total; it starts at 0 and only the end-call
     * listener adds to it, after the timer is removed.
     */
    long accumulatedTime = 0L;
    long totalTime = 0L;


    LinearLayout speakerButton;
    LinearLayout messageButton;
    LinearLayout muteButton;


    /**
     * Built with the default constructor, so it posts to the looper of the thread that constructs
     * the activity, letting the timer update views directly.
     */
    private Handler handler = new Handler();
    private long startTime = 0L;
    private Runnable timerTask = new TimerRunnable();


    @Override
    public void onBackPressed() {
        // Finishing waits for the interstitial callback, so the clock keeps ticking until that
        // callback removes the timer task.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                handler.removeCallbacks(timerTask);
                VERSION_Calls.this.finish();
            }
        },
                "",
                AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_calls);
        nameText = (TextView) findViewById(R.id.txtname);
        // A TextView only scrolls a marquee-ellipsized text while it is selected, so this lets a
        // long name scroll if the layout uses that mode.
        nameText.setSelected(true);
        timeText = (TextView) findViewById(R.id.txtTime);
        profileImage = (ImageView) findViewById(R.id.rlProfile);
        endCallButton = (ImageView) findViewById(R.id.imEndCall);


        speakerButton = (LinearLayout) findViewById(R.id.speaker);
        messageButton = (LinearLayout) findViewById(R.id.msg);
        muteButton = (LinearLayout) findViewById(R.id.mute);

        speakerButton.setOnClickListener(new SpeakerClickListener());
        messageButton.setOnClickListener(new MessageClickListener());
        muteButton.setOnClickListener(new MuteClickListener());

        Uri profileUri = null;
        // Extras must be present; VERSION_CallsFragment always supplies NAME and ID 1, and adds
        // PROFILEPIC only once a picture was picked.
        if (getIntent().getExtras().getString("PROFILEPIC") != null) {
            profileUri = Uri.parse(getIntent().getExtras().getString("PROFILEPIC"));
        }
        if (getIntent().getExtras().getInt("ID") == 1) {
            callerName = getIntent().getExtras().getString("NAME");
            if (profileUri != null) {
                Bitmap bm = null;
                try {
                    // If loading fails, bm stays null and the default drawable is shown.
                    bm = MediaStore.Images.Media.getBitmap(getContentResolver(), profileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.e("Set Profile1:", "1");
                if (bm != null) {
                    profileImage.setImageBitmap(bm);
                } else {
                    profileImage.setImageResource(R.drawable.images);
                }
            } else {


                Log.e("Set Profile1:", "2");
                profileImage.setImageResource(R.drawable.images);
            }
        } else {
            // Any ID other than 1, including a missing one that getInt reads as 0, skips the URI
            // and uses the bitmap held statically by VERSION_UserChat.
            callerName = getIntent().getExtras().getString("NAME");
            if (VERSION_UserChat.profileBitmap != null) {
                Log.e("Set Profile1:", "3");
                profileImage.setImageBitmap(VERSION_UserChat.profileBitmap);
            } else {
                Log.e("Set Profile1:", "4");
                profileImage.setImageResource(R.drawable.images);
            }
        }

        nameText.setText(callerName);

        // uptimeMillis does not advance during deep sleep, so the clock counts awake time; the
        // first zero-delay post shows 00 : 00 at once.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(timerTask, 0);
        endCallButton.setOnClickListener(new EndCallClickListener());
    }

    private class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // Example: 125,400 ms gives 125 whole seconds, 2 minutes and 5 seconds, shown as "02 :
            // 05"; past 99 minutes %02d widens to three digits.
            elapsedTime = SystemClock.uptimeMillis() - startTime;
            totalTime = accumulatedTime + elapsedTime;
            int seconds = (int) (totalTime / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            timeText.setText(String.format("%02d", minutes)
                    + " : " + String.format("%02d", seconds));

            // Zero delay re-posts this task on every pass of the main loop. The end-call listener
            // and the back callback remove it.
            handler.postDelayed(this, 0);
        }
    }


    private class SpeakerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class MessageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }

    private class MuteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class EndCallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The task must be removed before finish, or the re-posting Runnable would keep
            // writing to the views of a finished activity.
            accumulatedTime += elapsedTime;
            handler.removeCallbacks(timerTask);

            VERSION_Calls.this.finish();

        }
    }


}
