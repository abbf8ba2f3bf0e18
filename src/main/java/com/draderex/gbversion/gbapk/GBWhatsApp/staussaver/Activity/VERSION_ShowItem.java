/*
 * Pages through one of the static StatusFileCache lists, chosen by intent extras, so it shows the
 * same files in the same order that the grid filled before opening it; the position extra indexes
 * that list. ImagePagerAdapter draws each page according to the type string. saveCurrent copies
 * the file under the current page into the download folder and asks the media scanner to index the
 * copy. Back waits for the interstitial callback before finishing.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusFileCache;
import com.draderex.gbversion.gbapk.R;

import app.gallery.ImagePagerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Full-screen pager over the list the calling grid showed, opened at the tapped "position". "from"
 * = "fromdownload" means the saved files; otherwise "type" "video" means the status videos and
 * anything else the status images. Statuses (not saved files) can be saved into
 * Download/<app_name1>/status/.
 */
public class VERSION_ShowItem extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Holds the same list object the grid filled, not a copy, so the pager and saveCurrent see its
     * current contents.
     */
    private List<File> files;

    @Override
    public void onBackPressed() {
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
        setContentView(R.layout.version_activity_show_item);

        int position = getIntent().getIntExtra("position", 0);
        String type = getIntent().getStringExtra("type");
        // A missing type falls back to image, which both selects the image list and tells the
        // adapter to draw pictures.
        if (type == null) {
            type = "image";
        }
        // fromdownload takes precedence over type when the list is chosen.
        boolean fromDownload = "fromdownload".equals(getIntent().getStringExtra("from"));
        if (fromDownload) {
            files = StatusFileCache.files;
        } else if (type.equals("video")) {
            files = StatusFileCache.statusFiles;
        } else {
            files = StatusFileCache.cachedFiles;
        }

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView saveButton = findViewById(R.id.iv_save);
        // Saved files are already in the download folder.
        saveButton.setVisibility(fromDownload ? View.GONE : View.VISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrent();
            }
        });

        viewPager = findViewById(R.id.viewPager_show);
        viewPager.setAdapter(new ImagePagerAdapter(this, files, type));
        viewPager.setCurrentItem(position);
    }

    private void saveCurrent() {
        // An empty list has no current page to save.
        if (files.isEmpty()) {
            return;
        }
        File file = files.get(viewPager.getCurrentItem());
        File folder = new File(Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/status/");
        // The copy keeps the original file name, so a status that was already saved is detected by
        // name alone.
        File saved = new File(folder, file.getName());
        if (saved.exists()) {
            Toast.makeText(this, "File Already Exist", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // copyToDirectory creates the folder when it is missing and keeps the file name, so
            // the result lands at saved.
            FileUtils.copyToDirectory(file, folder);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning the new path makes the copy visible to gallery apps; no scan callback is
        // needed.
        MediaScannerConnection.scanFile(this, new String[]{saved.getAbsolutePath()}, null, null);
        Toast.makeText(this, getResources().getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
    }
}
