/*
 * Shows one decoded or stored text with its date and time, and lets the user open it in a browser
 * or share it as plain text. onCreate reads the "Status" extra. "First" takes new text from
 * "QRDetails", underlines it, stamps the current date and time and saves that pair through
 * HistoryLoader. "Second" shows a stored "URL" and "TIME" and saves nothing. openLink and
 * shareResult read the text back from resultWeb, so they act on whatever onCreate placed there.
 */
package com.draderex.gbversion.gbapk.Other.qrcode;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import history.HistoryLoader;

import java.text.DateFormat;
import java.util.Date;

/**
 * Handles its own clicks: onCreate registers this activity as the listener for the result text and
 * both action rows.
 */
public class VERSION_DisplayResultActivity extends AppCompatActivity implements View.OnClickListener {
    TextView resultWeb;
    TextView dateText;
    LinearLayout openQrLinkLayout;
    LinearLayout shareQrLinkLayout;
    /**
     * url and time are only assigned in the "Second" branch of onCreate.
     */
    String url;
    String time;
    HistoryLoader history;
    /**
     * Copy of the "Status" extra. Only "First" and "Second" fill the screen, and any other value
     * leaves the text and date empty.
     */
    String status;
    /**
     * Overwritten from the displayed text each time openLink or shareResult runs.
     */
    String qrText;
    String type;
    String qrDetails;

    @SuppressLint("WrongConstant")
    private void openLink() {
        // toString drops the underline span, so the plain text is what gets matched and opened.
        qrText = resultWeb.getText().toString();
        // Needs non-empty text, because charAt(0) on an empty string throws
        // StringIndexOutOfBoundsException.
        String matchLatter = String.valueOf(qrText.charAt(0));
        Log.d("MATCH LATTER IS", matchLatter);
        if (qrText.startsWith("http://") || qrText.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qrText));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Chrome is tried first. If it is not installed, startActivity throws
            // ActivityNotFoundException, and the catch clears the package so any browser can take
            // the intent.
            intent.setPackage("com.android.chrome");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent.setPackage(null);
                startActivity(intent);
            }
        } else {
            // Uri.encode makes the whole text one query value, so for example "a b&c" becomes
            // "a%20b%26c" instead of splitting at the ampersand.
            String searchBarUrl = "http://www.google.com/#q=" + Uri.encode(qrText);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(searchBarUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent.setPackage(null);
                // Here a failure of the fallback is caught and only printed, so the dialog closes
                // with no visible effect.
                try {
                    startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void shareResult() {
        // The shared body puts "QR Result" and a newline before the displayed text, and the
        // subject goes separately in EXTRA_SUBJECT.
        String shareBody = "QR Result \n" + resultWeb.getText().toString();
        qrText = resultWeb.getText().toString();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "QR Reader Result");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The chooser asks for a target on every share instead of using a remembered default app.
        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
    }

    private ImageView backIcon;

    @Override
    public void onBackPressed() {
        // finish() runs only from the ad callback, so the screen stays open until AdManager invokes
        // it.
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
        setContentView(R.layout.version_activity_display_result);
        // The back icon calls onBackPressed, so it takes the same ad-then-finish path as the
        // system back key.
        backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Created before the status check because the "First" branch saves to it.
        history = new HistoryLoader(this);
        resultWeb = findViewById(R.id.result_web);
        dateText = findViewById(R.id.date_time);
        openQrLinkLayout = findViewById(R.id.open_qrlink);
        shareQrLinkLayout = findViewById(R.id.share_qrlink);
        openQrLinkLayout.setOnClickListener(this);
        shareQrLinkLayout.setOnClickListener(this);
        resultWeb.setOnClickListener(this);
        // The selected state lets a TextView scroll as a marquee when its layout sets marquee
        // ellipsizing.
        resultWeb.setSelected(true);
        // Requires extras with a "Status" string, because status.equals throws on a missing key.
        status = getIntent().getExtras().getString("Status");
        if (status.equals("First")) {
            type = getIntent().getExtras().getString("Type");
            qrDetails = getIntent().getExtras().getString("QRDetails");
            SpannableString content = new SpannableString(qrDetails);
            // The span covers the whole text, from 0 to content.length().
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            resultWeb.setText(content);
            // Formatted in the device's default locale. The same string is shown and saved, so the
            // history entry matches what the user saw.
            String currentTime = DateFormat.getDateTimeInstance().format(new Date());
            dateText.setText(currentTime);
            history.saveHistory(qrDetails, currentTime);
        }
        // The two status values exclude each other, so at most one of these blocks runs.
        if (status.equals("Second")) {
            url = getIntent().getExtras().getString("URL");
            time = getIntent().getExtras().getString("TIME");
            resultWeb.setText(url);
            dateText.setText(time);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view ID among the three views that onCreate registered.
        if (view.getId() == R.id.share_qrlink) {
            shareResult();
        } else if (view.getId() == R.id.result_web) {
            // Tapping the text and tapping the open row both show this confirmation. Only Yes
            // calls openLink, and No has a null listener, so it just dismisses.
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want redirect to web?")
                    .setPositiveButton((Html.fromHtml("<font color='#008000'>Yes</font>")), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openLink();
                        }
                    })
                    .setNegativeButton((Html.fromHtml("<font color='#FF0000'>No</font>")), null)
                    .show();
        } else if (view.getId() == R.id.open_qrlink) {
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want redirect to web?")
                    .setPositiveButton((Html.fromHtml("<font color='#008000'>Yes</font>")), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openLink();
                        }
                    })
                    .setNegativeButton((Html.fromHtml("<font color='#FF0000'>No</font>")), null)
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both banners are requested on every resume, including returns from the browser or the
        // share chooser.
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
