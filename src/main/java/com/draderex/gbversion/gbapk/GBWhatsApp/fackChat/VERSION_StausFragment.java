/*
 * Shows saved status media on a screen of tabs, loading it in two ways that both start from
 * onCreate. StatusLoadTask walks the status folders on external storage on a background thread. It
 * puts the image files it finds into the shared StatusFileCache.cachedFiles list and hands that
 * list to a MediaGridAdapter in a two-column grid. Meanwhile initPermissionFlow checks for a
 * persisted document-tree permission; if one exists, PermissionScanTask lists that tree's entries
 * into permittedUris, and showLoadedStatuses turns the image and video entries into StatusItem
 * rows for a StatusAdapter. Without a permission, the allow-access view opens a dialog whose
 * button launches the system folder picker, and onActivityResult persists the chosen grant and
 * starts the scan.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.MediaGridAdapter;
import app.gallery.StatusAdapter;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_ShowItem;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.StatusItem;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusFileCache;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusHelper;
import com.draderex.gbversion.gbapk.R;

import documents.DocumentFileHelper;

import listener.ItemClickListener;
import listener.StatusAdapterListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs as an activity, since it calls setContentView, finish and startActivity on itself, and it
 * serves as the StatusAdapterListener passed to StatusAdapter.
 */
public class VERSION_StausFragment extends StoragePrefActivity implements StatusAdapterListener {
    /**
     * Status folders as paths relative to the external storage root. Each pair has a legacy form
     * and a form under Android/media, and StatusLoadTask uses the legacy one only when it exists
     * on disk, otherwise the Android/media one.
     */
    public static String statusPathAndroid11 = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String statusPath = "/WhatsApp/Media/.Statuses";
    public static String businessStatusPathAndroid11 = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
    public static String businessStatusPath = "/WhatsApp Business/Media/.Statuses";
    /**
     * Set to this activity in onCreate and used by onActivityResult to reach the content resolver.
     */
    private VERSION_StausFragment owner;
    LinearLayout chatTab;
    LinearLayout statusTab;
    LinearLayout callsTab;
    LinearLayout imageTab;
    LinearLayout videoTab;
    LinearLayout savedTab;
    LinearLayout statusesTab;
    private RelativeLayout deviceRelativeLayout;
    private RelativeLayout normalRelativeLayout;
    View imageLine;
    View videoLine;
    View savedLine;
    View statusesLine;
    TextView chatText;
    TextView statusText;
    TextView callsText;
    View chatLine;
    View statusTabLine;
    View callsLine;
    private ItemClickListener itemClickListener;
    private StatusHelper statusHelper;
    /**
     * Last folder chosen by StatusLoadTask.doInBackground; in the "wball" case it ends up holding
     * the business folder.
     */
    private String statusDirPath;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private MediaGridAdapter imageAdapter;
    private LayoutAnimationController layoutAnimation;
    LinearLayout allowAccessLayout;
    RecyclerView fileListView;
    TextView noResultView;
    /**
     * StatusItem rows shown by statusAdapter; refreshStatuses replaces it with an empty list
     * before showLoadedStatuses refills it.
     */
    ArrayList<StatusItem> statusItems;
    SwipeRefreshLayout swipeRefresh;
    TextView allowButton;
    /**
     * Document URIs of the entries in the permitted tree. PermissionScanTask appends to it off the
     * main thread, and showLoadedStatuses reads it after that task's onPostExecute.
     */
    private ArrayList<Uri> permittedUris;
    ProgressDialog progressDialog;
    private StatusAdapter statusAdapter;

    public VERSION_StausFragment() {
    }

    /**
     * Back does not close the screen at once: finish runs only from the interstitial's callback,
     * so the activity stays open until the ad manager calls back. It passes innerClickCount, while
     * the tab and item handlers pass mainClickCount.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_status);
        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);
        statusesTab = findViewById(R.id.statuses);
        deviceRelativeLayout = findViewById(R.id.rl_r_device);
        normalRelativeLayout = findViewById(R.id.rl_normal);
        imageLine = findViewById(R.id.imageline);
        videoLine = findViewById(R.id.videoline);
        savedLine = findViewById(R.id.savedline);
        statusesLine = findViewById(R.id.statusesline);
        // The image tab starts underlined as the current one; the video and saved underlines are
        // INVISIBLE rather than GONE, so they keep their space.
        statusesLine.setVisibility(View.VISIBLE);
        imageLine.setVisibility(View.VISIBLE);
        videoLine.setVisibility(View.INVISIBLE);
        savedLine.setVisibility(View.INVISIBLE);
        // SDK_INT above Q means Android 11 or newer. That case shows the device layout with the
        // single statuses tab and hides the separate image and video tabs, while older versions
        // show the normal layout with image and video tabs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            deviceRelativeLayout.setVisibility(View.VISIBLE);
            statusesTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            statusesTab.setVisibility(View.GONE);
            normalRelativeLayout.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }
        chatTab = findViewById(R.id.chat);
        statusTab = findViewById(R.id.status);
        callsTab = findViewById(R.id.calls);
        chatText = findViewById(R.id.chattext);
        statusText = findViewById(R.id.statustext);
        callsText = findViewById(R.id.callstext);
        chatLine = findViewById(R.id.chatline);
        statusTabLine = findViewById(R.id.statusline);
        callsLine = findViewById(R.id.callsline);

        // The chat, calls, video and saved tabs each show an interstitial, then start their
        // activity and finish this one. They pass 0, 0 to overridePendingTransition so the switch
        // has no animation, and finishing keeps these tab screens from piling up on the back
        // stack.
        chatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VERSION_StausFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StausFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent statusIntent = new Intent(VERSION_StausFragment.this, VERSION_MainFackChat.class);
                        startActivity(statusIntent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);

            }
        });
        // Tapping the status tab, or the image tab below, does nothing, so the user stays on this
        // screen.
        statusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        callsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VERSION_StausFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StausFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent statusIntent = new Intent(VERSION_StausFragment.this, VERSION_CallsFragment.class);
                        startActivity(statusIntent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);

            }
        });
        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VERSION_StausFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StausFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent statusIntent = new Intent(VERSION_StausFragment.this, VERSION_StatusVideoActivity.class);
                        startActivity(statusIntent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);

            }
        });
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VERSION_StausFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StausFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent statusIntent = new Intent(VERSION_StausFragment.this, VERSION_StatusDownloadActivity.class);
                        startActivity(statusIntent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);

            }
        });

        // Handed to StatusHelper for grid item taps. After the interstitial it opens
        // VERSION_ShowItem with the tapped position and type as extras; unlike the tab handlers it
        // does not finish, so Back returns here.
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                Log.e("type img: ", type);
                AdManager.getInstance(VERSION_StausFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StausFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(VERSION_StausFragment.this, VERSION_ShowItem.class);
                        intent.putExtra("position", position);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }, "", AdManager.mainClickCount);
            }
        };

        // StatusHelper must exist before StatusLoadTask runs, because doInBackground reads its
        // type and onPostExecute passes it to the adapter.
        statusHelper = new StatusHelper(this, itemClickListener);

        progressBar = findViewById(R.id.progressbar_fragment);
        recyclerView = findViewById(R.id.recyclerView_fragment);
        noDataText = findViewById(R.id.textView_nodata_fragment);

        noDataText.setVisibility(View.GONE);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Started before owner and the later views are set. The task uses only statusHelper,
        // layoutAnimation and the progress, grid and no-data views found above, so those lookups
        // must stay before this line.
        new StatusLoadTask().execute();

        owner = this;
        // Creates the app's folder and its status subfolder under Download on external storage.
        // The mkdirs results are not checked and any exception is only printed, so onCreate goes
        // on either way.
        try {
            String path = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/";
            File imgFile = new File(path);
            if (!imgFile.exists()) {
                imgFile.mkdirs();
            }
            String path1 = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/status/";
            File imgFile1 = new File(path1);
            if (!imgFile1.exists()) {
                imgFile1.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        allowAccessLayout = findViewById(R.id.tvAllowAccess);
        fileListView = (RecyclerView) findViewById(R.id.rv_fileList);
        fileListView.setLayoutManager(new GridLayoutManager(this, 2));
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        noResultView = (TextView) findViewById(R.id.tv_NoResult);
        // Must run after swipeRefresh, allowAccessLayout and fileListView are found, because it
        // wires the refresh listener and sets their visibility straight away.
        initPermissionFlow();
    }

    /**
     * Breadth-first walk below root that collects files whose names end in .png, .jpg or .gif; the
     * check is case-sensitive and skips videos. The outer loop queues a batch of children, and the
     * inner loop pops entries, adding matches, until it reaches a directory, whose children become
     * the next batch. For root/a.jpg and root/sub/b.png it returns [a.jpg, b.png] in either
     * listing order. If listFiles returns null, Arrays.asList throws, the exception is logged and
     * the files gathered so far are returned.
     */
    private List<File> collectMediaFiles(File root) {
        ArrayList<File> files = new ArrayList<>();
        try {
            LinkedList<File> directories = new LinkedList<>();
            List<File> children = Arrays.asList(root.listFiles());
            while (true) {
                directories.addAll(children);
                while (true) {
                    if (directories.isEmpty()) {
                        return files;
                    }
                    File child = directories.remove();
                    if (child.isDirectory()) {
                        children = Arrays.asList(child.listFiles());
                        break;
                    } else if (child.getName().endsWith(".png") || child.getName().endsWith(".jpg") || child.getName().endsWith(".gif")) {
                        files.add(child);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }

        return files;
    }

    /**
     * Loads the file-based statuses into StatusFileCache.cachedFiles in the background. The
     * progress bar shows from onPreExecute until onPostExecute picks either the grid or the
     * no-data text.
     */
    public class StatusLoadTask extends AsyncTask<String, String, String> {
        boolean autoCancel = false;

        @Override
        public String doInBackground(String... strings) {
            try {
                // The type from StatusHelper picks which folders are scanned: "w" the statusPath
                // pair, "wb" the business pair, "wball" both. Any other value matches no case and
                // leaves cachedFiles as it was.
                String type = statusHelper.getType();
                Log.e("ImageFragmentTAG", " type: " + type);
                switch (type) {
                    case "w":
                        if (new File(Environment.getExternalStorageDirectory() + statusPath).exists()) {
                            statusDirPath = Environment.getExternalStorageDirectory() + statusPath;
                        } else {
                            statusDirPath = Environment.getExternalStorageDirectory() + statusPathAndroid11;
                        }

                        File statusDir = new File(statusDirPath);

                        // Clearing before reassigning also empties the old list object, which any
                        // adapter built from it still holds.
                        StatusFileCache.cachedFiles.clear();
                        StatusFileCache.cachedFiles = collectMediaFiles(statusDir);
                        Log.e("file_size: 1 ", String.valueOf(StatusFileCache.cachedFiles.size()));

                        break;
                    case "wb":
                        if (new File(Environment.getExternalStorageDirectory() + businessStatusPath).exists()) {
                            statusDirPath = Environment.getExternalStorageDirectory() + businessStatusPath;
                        } else {
                            statusDirPath = Environment.getExternalStorageDirectory() + businessStatusPathAndroid11;
                        }

                        statusDir = new File(statusDirPath);

                        StatusFileCache.cachedFiles.clear();
                        StatusFileCache.cachedFiles = collectMediaFiles(statusDir);
                        Log.e("file_size: 2 ", String.valueOf(StatusFileCache.cachedFiles.size()));
                        break;
                    case "wball":
                        if (new File(Environment.getExternalStorageDirectory() + statusPath).exists()) {
                            statusDirPath = Environment.getExternalStorageDirectory() + statusPath;
                        } else {
                            statusDirPath = Environment.getExternalStorageDirectory() + statusPathAndroid11;
                        }

                        statusDir = new File(statusDirPath);
                        StatusFileCache.cachedFiles.clear();
                        // cachedFiles now holds the first folder's images, and the business
                        // folder's images are appended after them, so with 3 and 2 files the
                        // logged size is 5.
                        StatusFileCache.cachedFiles = collectMediaFiles(statusDir);
                        if (new File(Environment.getExternalStorageDirectory() + businessStatusPath).exists()) {
                            statusDirPath = Environment.getExternalStorageDirectory() + businessStatusPath;
                        } else {
                            statusDirPath = Environment.getExternalStorageDirectory() + businessStatusPathAndroid11;
                        }

                        StatusFileCache.cachedFiles.addAll(collectMediaFiles(new File(statusDirPath)));
                        Log.e("file_size: 3 ", String.valueOf(StatusFileCache.cachedFiles.size()));
                        break;
                }
            } catch (Exception e) {
                // Any exception, such as a null type reaching the switch, is only logged;
                // onPostExecute still runs and reports on whatever cachedFiles holds.
                Log.e("ImageFragmentTAG", " error: " + e.toString());
            }

            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the scan, leaving only the progress bar visible until
            // onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String s) {
            // An empty cache shows the no-data text; otherwise the grid gets a new adapter and the
            // loaded layout animation.
            if (!autoCancel) {
                if (StatusFileCache.cachedFiles.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter is given the shared cache list itself, so later changes to
                    // StatusFileCache.cachedFiles reach it.
                    imageAdapter = new MediaGridAdapter(VERSION_StausFragment.this, StatusFileCache.cachedFiles, "image", "img", statusHelper);
                    recyclerView.setAdapter(imageAdapter);
                    recyclerView.setLayoutAnimation(layoutAnimation);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            // Hides the progress bar on every path, including the autoCancel branch that does not
            // hide it itself.
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(s));
        }
    }

    /**
     * Sets up the document-tree path: it builds the progress dialog and lists and wires
     * pull-to-refresh. Whether it scans at once or shows the allow-access prompt depends on
     * whether the app holds any persisted URI permission.
     */
    @SuppressLint("WrongConstant")
    private void initPermissionFlow() {
        permittedUris = new ArrayList<Uri>();
        // initProgressDialog must come before the show call below, which would otherwise hit a
        // null progressDialog.
        initProgressDialog();
        statusItems = new ArrayList<StatusItem>();
        permittedUris = new ArrayList<Uri>();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStatuses();
            }
        });
        // Any persisted grant counts, not only one for a statuses folder, and PermissionScanTask
        // then reads the first one. The dialog stays up until that task finishes or is cancelled.
        if (getContentResolver().getPersistedUriPermissions().size() > 0) {
            progressDialog.show();
            new PermissionScanTask().execute();
            allowAccessLayout.setVisibility(View.GONE);
            fileListView.setVisibility(View.VISIBLE);
        } else {
            allowAccessLayout.setVisibility(View.VISIBLE);
            fileListView.setVisibility(View.GONE);
        }
        // Tapping the prompt opens a sheet-styled dialog. Its allow button launches the folder
        // picker and then dismisses the dialog, even when the picker could not be started.
        allowAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog bottomSheetDialog = new Dialog(VERSION_StausFragment.this, R.style.SheetDialog);
                bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bottomSheetDialog.setContentView(R.layout.dialog_whatsapp_permission);
                allowButton = bottomSheetDialog.findViewById(R.id.tvAllow);
                allowButton.setOnClickListener(new View.OnClickListener() {
                    public void openTreePicker(Dialog dialog, View view) {
                        try {
                            // The picker intent is built only on Android 11 or newer; on older
                            // versions the button just closes the dialog.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                                Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                                // Start the tree picker inside the WhatsApp statuses folder
                                Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                                // Turns the volume's root URI into a document URI by swapping the
                                // /root/ segment and appending a fixed encoded path. If the intent
                                // carries no initial URI, toString throws and the catch only
                                // prints it. Request code 2001 is matched in onActivityResult.
                                String scheme = uri.toString();
                                scheme = scheme.replace("/root/", "/document/");
                                scheme += "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                                uri = Uri.parse(scheme);
                                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                                startActivityForResult(intent, 2001);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick(View v) {
                        openTreePicker(bottomSheetDialog, v);
                    }
                });
                bottomSheetDialog.show();
            }
        });
    }

    /**
     * Builds StatusItem rows from permittedUris on Android 11 or newer, keeping URIs that end in
     * .png, .jpg or .mp4, with no .gif here unlike collectMediaFiles. Titles number from the URI's
     * index plus one, so the third URI is titled "WhatsStatus: 3" even when earlier ones were
     * skipped. An exception on any entry returns before the adapter is set, leaving the previous
     * adapter in place. Items are appended to statusItems, so a caller that wants a fresh list
     * resets it first, as refreshStatuses does.
     */
    @SuppressLint("WrongConstant")
    private void showLoadedStatuses() {
        fileListView.setVisibility(View.VISIBLE);
        allowAccessLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            for (int i = 0; i < permittedUris.size(); i++) {
                try {
                    Uri imagepath = permittedUris.get(i);
                    Log.d("ImageFragmentTAG", "getData: " + permittedUris.get(i));
                    // Both branches build the same item; only the suffix check differs.
                    if (imagepath.toString().endsWith(".png") || imagepath.toString().endsWith(".jpg")) {
                        StatusItem statusItem = new StatusItem("WhatsStatus: " + (i + 1), imagepath, new File(imagepath.toString()).getAbsolutePath(), new File(imagepath.toString()).getName());
                        statusItems.add(statusItem);
                    } else if (imagepath.toString().endsWith(".mp4")) {
                        StatusItem statusItem = new StatusItem("WhatsStatus: " + (i + 1), imagepath, new File(imagepath.toString()).getAbsolutePath(), new File(imagepath.toString()).getName());
                        statusItems.add(statusItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The empty-state text follows the item count, and the adapter is set even for zero
            // items, replacing any earlier one.
            if (statusItems.size() != 0) {
                noResultView.setVisibility(View.GONE);
            } else {
                noResultView.setVisibility(View.VISIBLE);
            }
            // The activity is passed both as context and as the StatusAdapterListener.
            statusAdapter = new StatusAdapter(VERSION_StausFragment.this, statusItems, VERSION_StausFragment.this);
            fileListView.setAdapter(statusAdapter);
        }

    }

    /**
     * Indeterminate spinner that outside taps cannot dismiss. It is shown only from
     * initPermissionFlow and dismissed by PermissionScanTask.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Loading Status. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Pull-to-refresh handler: while some persisted permission exists, it rebuilds the rows from
     * the URIs the last scan stored in permittedUris, without listing the folder again. The
     * refresh spinner is stopped in every case.
     */
    public void refreshStatuses() {
        statusItems = new ArrayList<StatusItem>();
        if (getContentResolver().getPersistedUriPermissions().size() > 0) {
            showLoadedStatuses();
        }
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Lists the first persisted permission's tree on a background thread and keeps the URI of each
     * entry that is not hidden and not named .nomedia; the main-thread callbacks then close the
     * progress dialog and build the rows. Callers start it only after checking or taking a
     * persisted permission, because get(0) throws on an empty list.
     */
    public class PermissionScanTask extends AsyncTask<String, String, String> {
        PermissionScanTask() {

        }

        @Override
        public String doInBackground(String... strings) {
            VERSION_StausFragment activity = VERSION_StausFragment.this;
            ContentResolver contentResolver = activity.getContentResolver();
            List<UriPermission> persistedUriPermissions = contentResolver.getPersistedUriPermissions();
            Uri rootUri = persistedUriPermissions.get(0).getUri();
            DocumentFileHelper rootDoc = DocumentFileHelper.fromTreeUri(activity, rootUri);
            // Only the tree's direct children are listed, not the contents of subfolders, and
            // their URIs are appended to permittedUris without clearing it.
            for (DocumentFileHelper df : rootDoc.listFiles()) {
                if (!df.isHidden() && !df.getName().equals(".nomedia")) {
                    permittedUris.add(df.getUri());
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... strings) {
        }

        @Override
        public void onPostExecute(String s) {
            progressDialog.dismiss();
            showLoadedStatuses();
        }

        /**
         * Also closes the dialog if the task is cancelled, so the screen is not left behind a
         * dialog that outside taps cannot dismiss.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }
    }

    /**
     * Handles the folder picker result for request 2001. The chosen tree is accepted only if its
     * URI text contains .Statuses, and then its read and write grant is persisted so later
     * launches find it in initPermissionFlow. A cancelled pick, any other request, or a thrown
     * exception (caught and printed) changes nothing.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == 2001 && resultCode == RESULT_OK) {
                Uri uri = intent.getData();
                String uriString = uri.toString();
                if (uriString.contains(".Statuses")) {
                    owner.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // On Android 11 or newer a scan starts right away, without the progress
                        // dialog being shown; when it finishes, showLoadedStatuses hides the
                        // allow-access view and shows the list.
                        new PermissionScanTask().execute();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads both native banner containers on every resume, each with the same native ad id entry
     * and a different third argument.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(VERSION_StausFragment.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_StausFragment.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
