/*
 * Shows WhatsApp and WhatsApp Business status media in two-column grids. The layout and tabs shown
 * depend on the Android version. onCreate always starts ScanStatusFilesTask, which walks the
 * status folders on external storage named by StatusHelper's type into the shared
 * StatusFileCache.cachedFiles list and hands that list to a MediaGridAdapter. It also calls
 * setupStatusList, which works from a persisted document-tree grant. If a grant exists,
 * LoadPersistedUrisTask lists the tree into persistedUris and populateStatusGrid turns them into
 * StatusItems. If not, an allow-access panel launches the folder picker, and onActivityResult
 * persists the grant. Leaving the screen or opening another one goes through an AdManager
 * interstitial first.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.MediaGridAdapter;
import app.gallery.StatusAdapter;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.StatusItem;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusHelper;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusFileCache;
import com.draderex.gbversion.gbapk.R;
import listener.ItemClickListener;
import listener.StatusAdapterListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class VERSION_StatusActivity extends StoragePrefActivity implements StatusAdapterListener {
    /**
     * Rebuilt empty by setupStatusList and refreshStatuses, then appended to by
     * populateStatusGrid; the StatusAdapter is built over this list.
     */
    ArrayList<StatusItem> statusItems;
    TextView allowButton;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView fileList;
    TextView noResultText;
    LinearLayout allowAccessLayout;
    LinearLayout savedTab,imageTab,videoTab,statusTab;
    /**
     * Set to this in onCreate and used by onActivityResult to reach the content resolver when
     * persisting the picked folder.
     */
    private VERSION_StatusActivity statusActivity;
    private LayoutAnimationController layoutAnimation;
    private RecyclerView recyclerView;
    private TextView noDataView;
    private ProgressBar progressBar;
    private MediaGridAdapter adapter;
    private StatusHelper statusHelper;
    private ImageView backButton;
    private RelativeLayout normalLayout,rDeviceLayout;
    /**
     * Holds the folder being scanned. In the "wball" case it ends up pointing at the Business
     * folder.
     */
    private String currentDirPath;
    /**
     * Filled on a background thread by LoadPersistedUrisTask and read on the main thread by
     * populateStatusGrid. Only setupStatusList replaces it with a new list.
     */
    private ArrayList<Uri> persistedUris;
    private StatusAdapter statusAdapter;
    private ItemClickListener showItemListener;
    ProgressDialog progressDialog;
    /**
     * Paths are appended to the external storage root. Each app has a legacy and a scoped path,
     * and the scan uses the legacy one only when it exists.
     */
    public static String whatsAppStatusPath = "/WhatsApp/Media/.Statuses";
    public static String whatsAppScopedStatusPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String businessStatusPath = "/WhatsApp Business/Media/.Statuses";
    public static String businessScopedStatusPath = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";

    // Walks the folder tree and collects .png, .jpg and .gif files
    private List<File> listMediaFiles(File f) {
        List<File> mMediaFiles = new ArrayList<>();
        try {
            LinkedList<File> queue;
            // Breadth-first walk: directories are expanded at the back of the queue and matching
            // files are kept. Files in the root are therefore listed before files in subfolders.
            // The suffix test is case-sensitive, so "a.JPG", ".jpeg" and ".mp4" are skipped.
            queue = new LinkedList<>();

            // For a missing or unreadable folder listFiles gives null and Arrays.asList throws.
            // The catch below then returns what was collected so far, which is an empty list for a
            // missing root.
            List<File> files = Arrays.asList(f.listFiles());
            queue.addAll(files);
            while (!queue.isEmpty()) {
                File file = queue.remove();
                if (file.isDirectory()) {
                    files = Arrays.asList(file.listFiles());
                    queue.addAll(files);
                } else if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg")
                        || file.getName().endsWith(".gif") ) {
                    mMediaFiles.add(file);
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return mMediaFiles;
    }
    @SuppressLint("WrongConstant")
    private void setupStatusList() {

        this.persistedUris = new ArrayList<>();
        // The dialog must exist before it is shown below and before LoadPersistedUrisTask
        // dismisses it.
        initProgressDialog();
        statusItems = new ArrayList<>();
        this.persistedUris = new ArrayList<>();

        // Pull-to-refresh rebuilds the grid from the URIs already loaded; it does not list the
        // folder again.
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                VERSION_StatusActivity.this.refreshStatuses();
            }
        });
        // Any persisted grant counts here, even though the task only reads the first one.
        if (getContentResolver().getPersistedUriPermissions().size() > 0) {
            this.progressDialog.show();
            // The String parameter is unused, so an empty array is passed.
            new LoadPersistedUrisTask().execute(new String[0]);
            this.allowAccessLayout.setVisibility(View.GONE);
            this.fileList.setVisibility(View.VISIBLE);
        } else {
            this.allowAccessLayout.setVisibility(View.VISIBLE);
            this.fileList.setVisibility(View.GONE);
        }
        this.allowAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Dialog dialog = new Dialog(VERSION_StatusActivity.this, R.style.SheetDialog);
                // It must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_whatsapp_permission);
                VERSION_StatusActivity.this.allowButton = (TextView) dialog.findViewById(R.id.tvAllow);
                VERSION_StatusActivity.this.allowButton.setOnClickListener(new View.OnClickListener() {
                    // Captures the enclosing dialog so the Allow button can close it after
                    // launching the picker.
                    private final Dialog permissionDialog;

                    {
                        this.permissionDialog = dialog;
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                        // android.view.View.OnClickListener
                    public void onClick(View view2) {
                        try {
                            // The picker is only launched above Android 10. On older versions the
                            // click just closes the dialog.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                StorageManager storageManager = (StorageManager) VERSION_StatusActivity.this.getSystemService(Context.STORAGE_SERVICE);
                                // The default INITIAL_URI points at the volume root. Changing
                                // "/root/" to "/document/" and appending the URL-encoded
                                // ":Android/media/com.whatsapp/WhatsApp/Media/.Statuses" makes the
                                // picker open directly on the WhatsApp statuses folder.
                                Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                                Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                                String replace = uri.toString().replace("/root/", "/document/");
                                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(replace + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
                                VERSION_StatusActivity.this.startActivityForResult(intent, 2001);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs on every path, including after a caught exception, so the dialog
                        // never stays open.
                        this.permissionDialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
    @SuppressLint("WrongConstant")
    private void populateStatusGrid() {
        this.fileList.setVisibility(View.VISIBLE);
        this.allowAccessLayout.setVisibility(View.GONE);
        // At Android 10 and below only the visibility changes above take effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            for (int i = 0; i < this.persistedUris.size(); i++) {
                try {
                    Uri uri = this.persistedUris.get(i);
                    // Items are kept by URI suffix, and i counts every URI, so labels keep gaps.
                    // For example, [a.jpg, b.gif, c.mp4] yields "WhatsStatus: 1" and "WhatsStatus:
                    // 3".
                    if (uri.toString().endsWith(".png") || uri.toString().endsWith(".jpg")) {
                        // The path and name come from the URI text. getName is whatever follows
                        // the last '/' in the URI string.
                        statusItems.add(new StatusItem("WhatsStatus: " + (i + 1), uri, new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName()));
                    } else if (uri.toString().endsWith(".mp4")) {
                        statusItems.add(new StatusItem("WhatsStatus: " + (i + 1), uri, new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The first failure ends the whole method before the adapter is set, so the
                    // grid keeps its previous contents.
                    return;
                }
            }
            if (statusItems.size() != 0) {
                this.noResultText.setVisibility(View.GONE);
            } else {
                this.noResultText.setVisibility(View.VISIBLE);
            }
            // A new adapter is created on each call, with this activity as its
            // StatusAdapterListener.
            this.statusAdapter = new StatusAdapter(this, this.statusItems, this);
            this.fileList.setAdapter(this.statusAdapter);
        }
    }
    public void initProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.progressDialog = progressDialog;
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setTitle("Loading");
        this.progressDialog.setMessage("Loading Status. Please wait...");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }
    public void refreshStatuses() {
        // Starting from an empty list keeps repeated pulls from duplicating items, because
        // populateStatusGrid only appends.
        this.statusItems = new ArrayList<>();
        if (getContentResolver().getPersistedUriPermissions().size() > 0) {
            populateStatusGrid();
        }
        // Runs even when there is no grant, so the refresh spinner always stops.
        this.swipeRefresh.setRefreshing(false);
    }
    public class LoadPersistedUrisTask extends AsyncTask<String, String, String> {
        LoadPersistedUrisTask() {
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... strArr) {
            Activity activity = VERSION_StatusActivity.this;
            List<UriPermission> persistedUriPermissions = activity.getContentResolver().getPersistedUriPermissions();
            // Only the first persisted grant is read; any further grants are ignored.
            Uri uri = persistedUriPermissions.get(0).getUri();
            DocumentFile tree = DocumentFile.fromTreeUri(activity, uri);
            // Lists only the top level of the tree and skips subfolders and the .nomedia marker.
            // The results are appended to the shared list without clearing it.
            for (DocumentFile next : tree.listFiles()) {
                if (!next.isDirectory() && !next.getName().equals(".nomedia")) {
                    VERSION_StatusActivity.this.persistedUris.add(next.getUri());
                }
            }
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String str) {
            // Runs on the main thread, so it can touch the dialog and the grid. The dialog is
            // dismissed first so the grid is visible once filled.
            VERSION_StatusActivity.this.progressDialog.dismiss();
            VERSION_StatusActivity.this.populateStatusGrid();
        }

        @Override // android.os.AsyncTask
        public void onProgressUpdate(String... strArr) {
        }

        @Override // android.os.AsyncTask
        public void onCancelled() {
            super.onCancelled();
            // Hides the spinner if the task is cancelled, because onPostExecute is not called in
            // that case.
            VERSION_StatusActivity.this.progressDialog.dismiss();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // 2001 matches the request code passed to startActivityForResult. Cancelled picks are
            // ignored.
            if (requestCode == 2001 && resultCode == RESULT_OK) {
                Uri data = intent.getData();
                // A picked folder is accepted only if its URI contains ".Statuses". Any other
                // folder is dropped without persisting a grant.
                if (data.toString().contains(".Statuses")) {
                    // Read plus write. Persisting the grant lets later launches skip the
                    // picker, because setupStatusList checks for persisted permissions.
                    this.statusActivity.getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // The progress dialog is not shown on this path; onPostExecute's dismiss
                        // has no visible effect here.
                        new LoadPersistedUrisTask().execute(new String[0]);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only from the ad callback, so leaving waits for the interstitial
        // step to complete.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();

            }
        }, "", AdManager.innerClickCount);
    }

    public class ScanStatusFilesTask extends AsyncTask<String, String, String> {
        /**
         * onPostExecute shows the no-data view instead of the grid when this is true.
         */
        boolean failed = false;

        @Override
        public String doInBackground(String... strArr) {
            try {
                String type = statusHelper.getType();
                Log.e("ImageFragmentTAG", " type: " + type);
                // "w": WhatsApp, "wb": WhatsApp Business, "wball": both
                int hashCode = type.hashCode();
                // Each case is matched on hash and then on equals. For example, "w" has hash 119
                // and "wb" has hash 119*31+98 = 3787. Any other type leaves c at -1, so nothing is
                // scanned and the cache keeps its old contents.
                int c = -1;
                if (hashCode == 119) {
                    if (type.equals("w")) {
                        c = 0;
                    }
                } else if (hashCode == 3787) {
                    if (type.equals("wb")) {
                        c = 1;
                    }
                } else if (hashCode == 112915190 && type.equals("wball")) {
                    c = 2;
                }
                if (c == 0) {
                    File file;
                    VERSION_StatusActivity activity = VERSION_StatusActivity.this;
                    // The scoped path is used without an existence check. If it is missing too,
                    // listMediaFiles returns an empty list.
                    if (new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.whatsAppStatusPath).exists()) {
                        file = new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.whatsAppStatusPath);
                    } else {
                        file = new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.whatsAppScopedStatusPath);
                    }
                    String abspath = file.getAbsolutePath();
                    activity.currentDirPath = abspath;
                    File file1 = new File(VERSION_StatusActivity.this.currentDirPath);
                    // clear() empties the old list object in place for anything still holding it,
                    // and then the static field is pointed at the new list.
                    StatusFileCache.cachedFiles.clear();
                    StatusFileCache.cachedFiles = listMediaFiles(file1);
                    Log.e("file_size: 1 ", String.valueOf(StatusFileCache.cachedFiles.size()));
                } else if (c == 1) {
                    File file;
                    VERSION_StatusActivity activity = VERSION_StatusActivity.this;
                    if (new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.businessStatusPath).exists()) {
                        file = new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.businessStatusPath);
                    } else {
                        file = new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.businessScopedStatusPath);
                    }
                    String abspath = file.getAbsolutePath();
                    activity.currentDirPath = abspath;
                    File file1 = new File(VERSION_StatusActivity.this.currentDirPath);
                    StatusFileCache.cachedFiles.clear();
                    StatusFileCache.cachedFiles = listMediaFiles(file1);
                    // Same steps as the WhatsApp case above, applied to the Business folders.
                    Log.e("file_size: 2 ", String.valueOf(StatusFileCache.cachedFiles.size()));
                } else if (c == 2) {
                    File file;
                    VERSION_StatusActivity activity = VERSION_StatusActivity.this;
                    if (new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.whatsAppStatusPath).exists()) {
                        file = new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.whatsAppStatusPath);
                    } else {
                        file = new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.whatsAppScopedStatusPath);
                    }
                    String abspath = file.getAbsolutePath();
                    activity.currentDirPath = abspath;
                    File file1 = new File(VERSION_StatusActivity.this.currentDirPath);
                    // The WhatsApp results replace the cache first, and the Business results are
                    // appended after them. For example, 3 and 5 files give 8 entries, with
                    // WhatsApp files first.
                    StatusFileCache.cachedFiles.clear();
                    StatusFileCache.cachedFiles = listMediaFiles(file1);
                    File file2;
                    if (new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.businessStatusPath).exists()) {
                        file2 = new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.businessStatusPath);
                    } else {
                        file2 = new File(Environment.getExternalStorageDirectory()+VERSION_StatusActivity.businessScopedStatusPath);
                    }
                    VERSION_StatusActivity.this.currentDirPath = file2.getAbsolutePath();
                    StatusFileCache.cachedFiles.addAll(listMediaFiles(new File(VERSION_StatusActivity.this.currentDirPath)));
                    Log.e("file_size: 3 ", String.valueOf(StatusFileCache.cachedFiles.size()));
                }
            } catch (Exception e) {
                // Any failure is only logged. The cache keeps whatever it held at that point, and
                // onPostExecute shows it.
                Log.e("ImageFragmentTAG", " error: " + e.toString());
            }
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(String str) {
            // Runs on the main thread after the scan, so it can safely switch views and set the
            // adapter.
            if (!this.failed) {
                if (StatusFileCache.cachedFiles.size() == 0) {
                    VERSION_StatusActivity.this.noDataView.setVisibility(View.VISIBLE);
                    VERSION_StatusActivity.this.progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    VERSION_StatusActivity.this.noDataView.setVisibility(View.GONE);
                    VERSION_StatusActivity.this.progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < StatusFileCache.cachedFiles.size(); i++) {
                        String absolutePath = StatusFileCache.cachedFiles.get(i).getAbsolutePath();
                        // Each image is decoded only so the log line can include the bitmap; the
                        // decoded result is not kept.
                        Log.d("ImageFragmentTAG", "onPostExecute: " + absolutePath + "      " + BitmapFactory.decodeFile(absolutePath));
                    }

                    // The adapter is given the static cache list itself, with the "image"/"img"
                    // labels and statusHelper, whose ItemClickListener opens VERSION_ShowItem.
                    adapter = new MediaGridAdapter(VERSION_StatusActivity.this, StatusFileCache.cachedFiles, "image", "img", statusHelper);
                    recyclerView.setAdapter(adapter);
                    // The bottom-up layout animation is set together with the new adapter.
                    recyclerView.setLayoutAnimation(layoutAnimation);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                VERSION_StatusActivity.this.noDataView.setVisibility(View.VISIBLE);
            }
            // The progress bar is hidden on every path.
            VERSION_StatusActivity.this.progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(str));
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows only the spinner while scanning, hiding both the grid and the empty-state
            // text.
            VERSION_StatusActivity.this.progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            VERSION_StatusActivity.this.noDataView.setVisibility(View.GONE);
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_activity_status);
        RelativeLayout rl_anim_header = findViewById(R.id.rl_anim_header);
        // The last argument is passed through to Globals.animateHeader as given.
        Globals.animateHeader(VERSION_StatusActivity.this, rl_anim_header, 4);
        backButton=findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);
        statusTab = findViewById(R.id.status);
        rDeviceLayout = findViewById(R.id.rl_r_device);
        normalLayout = findViewById(R.id.rl_normal);

        // Above Android 10 the document-tree layout and status tab are shown. Otherwise the normal
        // layout with image and video tabs is shown.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            rDeviceLayout.setVisibility(View.VISIBLE);
            statusTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            statusTab.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }


        // This screen is the image/status tab, so those tabs are drawn as selected and the others
        // as unselected.
        statusTab.setBackground(getResources().getDrawable(R.drawable.btnselected));
        imageTab.setBackground(getResources().getDrawable(R.drawable.btnselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.btnunselected));
        savedTab.setBackground(getResources().getDrawable(R.drawable.btnunselected));

        // Clicking the current tab does nothing.
        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Switching tabs goes through an interstitial ad and then replaces this activity with no
        // transition animation. The saved tab below does the same.
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VERSION_StatusActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StatusActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent=new Intent(VERSION_StatusActivity.this, VERSION_VideoFragment.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0,0);

                    }
                }, "", AdManager.mainClickCount);
            }
        });
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VERSION_StatusActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StatusActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent=new Intent(VERSION_StatusActivity.this, VERSION_DownloadFragment.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0,0);

                    }
                }, "", AdManager.mainClickCount);
            }
        });

        // Must be built before StatusHelper, which takes it in its constructor. The clicked
        // position and type are passed unchanged to VERSION_ShowItem as intent extras.
        this.showItemListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                Log.e("type img: ", type);
                AdManager.getInstance(VERSION_StatusActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StatusActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {

                                Intent intent = new Intent(VERSION_StatusActivity.this, VERSION_ShowItem.class);
                                intent.putExtra("position", position);
                                intent.putExtra("type", type);
                                startActivity(intent);

                    }
                }, "", AdManager.mainClickCount);
            }
        };


        statusHelper = new StatusHelper(this, showItemListener);

        //Initializing Items
        progressBar = findViewById(R.id.progressbar_fragment);
        recyclerView = findViewById(R.id.recyclerView_fragment);
        noDataView = findViewById(R.id.textView_nodata_fragment);
        noDataView.setVisibility(View.GONE);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        recyclerView.setHasFixedSize(true);
        // Two-column grid for the directly scanned files.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Must start after progressBar, recyclerView and noDataView are bound, since onPreExecute
        // and onPostExecute use them.
        new ScanStatusFilesTask().execute();


        // onActivityResult relies on this field, so it has to be set before any picker result
        // arrives.
        this.statusActivity = this;
        try {
            // Creates Download/<app name>/ and its status/ subfolder if they are missing. Any
            // failure is only printed.
            String Dir = Environment.getExternalStorageDirectory() + "/Download/"+getResources().getString(R.string.app_name1)+"/";
            File file = new File(Dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String downloadPath = Environment.getExternalStorageDirectory() + "/Download/" +getResources().getString(R.string.app_name1)+ "/status/";
            file = new File(downloadPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These views must be bound before setupStatusList, which reads swipeRefresh,
        // allowAccessLayout, fileList and, through populateStatusGrid, noResultText.
        this.allowAccessLayout = (LinearLayout) findViewById(R.id.tvAllowAccess);
        this.fileList = (RecyclerView) findViewById(R.id.rv_fileList);
        this.fileList.setLayoutManager(new GridLayoutManager(this, 2));
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        this.noResultText = (TextView) findViewById(R.id.tv_NoResult);
        setupStatusList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Native banners are refilled on every resume into two containers, with the same id entry
        // and different slot labels.
        AdManager.getInstance(VERSION_StatusActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_StatusActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2],"");
    }

}
