/*
 * Lists StatusItem entries in a RecyclerView and saves a tapped one into a status folder under
 * Download in external storage, named after the app_name1 string. Above SDK level Q, an AsyncTask
 * reads the item through its content URI, copies it in the background, then reports the result and
 * asks the media scanner to index the file. On lower levels the file path is copied on the calling
 * thread, then scanned and renamed. Playing a video item is gated behind an interstitial ad, and
 * the shared fileName field carries the name from saveStatus into each new DownloadTask.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.StatusItem;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.VideoPlayerActivity;
import com.draderex.gbversion.gbapk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import listener.StatusAdapterListener;

import org.apache.commons.io.FileUtils;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusHolder> {

    private ArrayList<StatusItem> statusFiles;
    private StatusAdapterListener listener;
    private Context context;
    private LayoutInflater inflater;
    ProgressDialog progressDialog;
    /**
     * Set by saveStatus. Each DownloadTask keeps its own copy, taken when it is created, so a later
     * tap does not change the name a running task writes and scans.
     */
    String fileName="";

    /**
     * Context must be an Activity, because the play click casts it to that type.
     */
    public StatusAdapter(Context context, ArrayList<StatusItem> statusFiles, StatusAdapterListener listener) {
        // The list is kept by reference, so changes to it show once the adapter is notified. The
        // progress dialog is built once per adapter.
        this.context = context;
        this.statusFiles = statusFiles;
        this.listener = listener;
        initProgressDialog();
    }

    /**
     * Builds an indeterminate spinner dialog that a touch outside cannot dismiss; this method only
     * configures it and does not show it.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Saving");
        progressDialog.setMessage("Saving. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, parent, false);
        return new StatusHolder(view);
    }

    @SuppressLint("WrongConstant")
    public void saveStatus(StatusItem statusItem, final View view) {



        // Levels above Q take the content-URI route through DownloadTask, while Q and below copy
        // the file by path. The same check picks the URI or the path for thumbnails in
        // onBindViewHolder, so the two checks must stay in step.
        if (Build.VERSION.SDK_INT >Build.VERSION_CODES.Q) {

            // The path is an encoded content URI: keep the part after the last "%2F"
            int filePosition = statusItem.getPath().lastIndexOf("%2F");
            // For a path ending in "Statuses%2Fabc.jpg", the last "%2F" starts at the '%', so the
            // substring is "2Fabc.jpg" and dropping two more characters leaves "abc.jpg". Without
            // any "%2F" the index is -1, the whole path is kept and its first two characters are
            // dropped.
            fileName = statusItem.getPath().substring(filePosition + 1, statusItem.getPath().length());
            fileName=fileName.substring(2);

            String folder = "/Download/"+context.getResources().getString(R.string.app_name1)+"/status/" + fileName;
            String displayFolder = Environment.getExternalStorageDirectory() + folder;

            // The target file, including fileName. The exists check keeps
            // an earlier saved copy from being overwritten.
            File targetFile = new File(displayFolder);


            if (!targetFile.exists()) {

                // The task copies fileName from the field when it is constructed, so the
                // assignment above must come first. The task is given the URI string, not the
                // path.
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.execute(statusItem.getUri().toString());

            } else {
                Toast.makeText(context, "File Already Exist", Toast.LENGTH_SHORT).show();
            }
        } else {

            // On this route the path is a plain file path, so the name is everything after the
            // last '/'. This local fileName hides the field, which this route leaves unchanged.
            String filepath = statusItem.getPath();
            int filePosition = filepath.lastIndexOf("/");
            String fileName = filepath.substring(filePosition + 1);

            String folder = "/Download/"+context.getResources().getString(R.string.app_name1)+"/status/";

            String displayFolder = Environment.getExternalStorageDirectory() + folder;

            // copyToDirectory keeps the source name inside displayFolder and creates the folder
            // when needed. The copy runs on the calling thread, which here is the click handler.
            try {
                // A failed copy ends the save here: no scan, rename or completion toast.
                FileUtils.copyToDirectory(new File(filepath), new File(displayFolder));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }

            // The saved copy is renamed to its name without the first 12 characters, so a
            // 20-character name becomes 8 characters. A name shorter than 12 characters makes
            // substring throw.
            String fileName2 = fileName.substring(12);
            MediaScannerConnection.scanFile(context, new String[]{new File(displayFolder + fileName2).getAbsolutePath()}, new String[]{statusItem.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                }

                @Override
                public void onScanCompleted(String s, Uri uri) {
                }
            });

            File from = new File(displayFolder, fileName);
            File to = new File(displayFolder, fileName2);
            from.renameTo(to);
            Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(StatusHolder holder, final int position) {
        // Both branches pick the same view and differ only in visibility, so the icon shows just
        // for URIs ending in ".mp4".
        final StatusItem statusItem = this.statusFiles.get(position);
        ImageView imageView;
        int visibility;
        if (statusItem.getUri().toString().endsWith(".mp4")) {
            imageView = holder.playIcon;
            visibility = View.VISIBLE;
        } else {
            imageView = holder.playIcon;
            visibility = View.GONE;
        }
        imageView.setVisibility(visibility);

        if (Build.VERSION.SDK_INT >Build.VERSION_CODES.Q) {
            Glide.with(this.context).load(statusItem.getUri()).into(holder.thumbnail);
        } else {
            Glide.with(this.context).load(statusItem.getPath()).into(holder.thumbnail);
        }

        // Tapping anywhere on the cell saves that item; the view is passed along but saveStatus
        // does not read it.
        holder.container.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                saveStatus( statusItem, view);
            }
        });

        // Playing a video is gated behind an interstitial ad
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // VideoPlayerActivity starts only from the ad callback and gets the URI string,
                // not the path, under the "PathVideo" key.
                AdManager.getInstance((Activity) context).showInterstitialAd(R.mipmap.ad_ic_launcher, (Activity) context, new AdCallback() {
                    @Override
                    public void callbackCall() {

                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("PathVideo", statusItem.getUri().toString());
                        context.startActivity(intent);
                    }
                },"",AdManager.mainClickCount);
            }
        });


    }

    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no cells.
        if (this.statusFiles == null) {
            return 0;
        }
        return this.statusFiles.size();
    }

    // Copies a content URI into the app's status download folder
    /**
     * The result string is null on success and the error on failure.
     */
    class DownloadTask extends AsyncTask<String, String, String> {
        String fileName = StatusAdapter.this.fileName;

        /**
         * Copies the stream at uris[0] to path plus fileName in 1024-byte chunks, writing only the
         * bytes each read returns. The first read that reports end of stream (-1) closes both
         * streams and ends the copy. An IOException at any step returns its text, which
         * onPostExecute treats as failure.
         */
        public String doInBackground(String... uris) {

            try {
                String folder = "/Download/"+context.getResources().getString(R.string.app_name1)+"/status/";

                String path = Environment.getExternalStorageDirectory() + folder;

                InputStream input = context.getContentResolver().openInputStream(Uri.parse(uris[0])
                );
                // The folder is created here when it is missing.
                new File(path).mkdirs();
                File file = new File(path + File.separator + fileName);
                file.setWritable(true, false);
                FileOutputStream output = new FileOutputStream(file);
                byte[] data = new byte[1024];
                while (true) {
                    int read = input.read(data);
                    if (read > 0) {
                        output.write(data, 0, read);
                    } else {
                        output.close();
                        input.close();
                        return null;
                    }
                }
            } catch (IOException e) {
                System.out.println("error in creating a file");
                e.printStackTrace();
                return e.toString();
            }
        }

        public void onProgressUpdate(String... values) {
        }

        public void onPostExecute(String str) {
            // A failed copy is reported and not scanned.
            if (str != null) {
                Toast.makeText(StatusAdapter.this.context, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(StatusAdapter.this.context, ""+context.getResources().getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
            String folder = "/Download/"+context.getResources().getString(R.string.app_name1)+"/status/";
            String path = Environment.getExternalStorageDirectory() + folder;
            try {

                // From KITKAT on, the scanner indexes the single file, and the null MIME type lets
                // it infer the type from the extension. Older levels broadcast
                // ACTION_MEDIA_MOUNTED for the file URI instead, and the return keeps that
                // broadcast from also running on newer levels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    MediaScannerConnection.scanFile(StatusAdapter.this.context, new String[]{new File(path + File.separator + fileName).getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String str, Uri uri) {
                        }
                    });
                    return;
                }

                StatusAdapter.this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(path + File.separator + fileName))));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Holds the views of one cell: container receives the save tap and playIcon the play tap,
     * while mainLayout and downloadLabel are only looked up here.
     */
    public class StatusHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView playIcon;
        ImageView thumbnail;

        RelativeLayout mainLayout;

        TextView downloadLabel;

        public StatusHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.RLM);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.pcw);
            this.mainLayout=(RelativeLayout)itemView.findViewById(R.id.rl_main);
            this.downloadLabel=(TextView)itemView.findViewById(R.id.tv_download);
        }
    }
}
