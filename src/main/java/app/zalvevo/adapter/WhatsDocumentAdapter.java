/*
 * Lists document files; each row has an open button and takes part in long-press multi-select. The
 * selected count and mode are static and shared with the other adapters' pattern. Each tap updates
 * `DocumentsFragment.allSelected` so that fragment can read the selection. Opening a file builds a
 * content URI through the app's FileProvider and picks a MIME type from substrings of the path.
 * Recognized types go through a chooser. Anything else is sent straight to an activity, and a
 * toast is shown when no app can handle it.
 */
package app.zalvevo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.melmerel.DocumentsFragment;

import com.draderex.gbversion.gbapk.Other.whatsCleaner.CleanerItem;
import com.draderex.gbversion.gbapk.R;

import java.io.File;
import java.util.ArrayList;

public class WhatsDocumentAdapter extends RecyclerView.Adapter<WhatsDocumentAdapter.DocumentViewHolder> {
    /**
     * Static: the constructor's assignment replaces the list for every instance.
     */
    public static ArrayList<CleanerItem> fileList;
    public static int selectedCount;
    public static boolean isSelectionMode;
    Context context;

    public WhatsDocumentAdapter(Context context, ArrayList<CleanerItem> fileList) {
        this.context = context;
        // Writes the static field through the instance.
        this.fileList = fileList;
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WhatsDocumentAdapter.DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.version_layout_document_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final DocumentViewHolder holder, final int position) {
        // The context must be an Activity or this cast throws.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        holder.title.setText(fileList.get(position).getFileName());

        // Rows are views that get reused, so the check icon is set both ways on every bind.
        if (fileList.get(position).getSelected()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setImageResource(R.drawable.checked_item);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        holder.title.setSelected(true);

        // Returning false lets the click listener also run after the long press, so the pressed
        // row gets selected.
        holder.selectCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isSelectionMode = true;
                return false;
            }
        });

        holder.selectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this row and keeps the shared count in step. Example: 1 of 4 selected;
                // tapping that row again makes the count 0, which ends selection mode.
                if (isSelectionMode) {
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    if (!fileList.get(position).getSelected()) {
                        fileList.get(position).setSelected(true);
                        selectedCount = selectedCount + 1;
                    } else {
                        fileList.get(position).setSelected(false);
                        selectedCount = selectedCount - 1;
                    }

                    if (fileList.get(position).getSelected()) {
                        holder.checkedIcon.setImageResource(R.drawable.checked_item);
                    } else {
                        holder.checkedIcon.setVisibility(View.GONE);
                    }
                    if (selectedCount == 0) {
                        isSelectionMode = false;
                        selectedCount = 0;
                        DocumentsFragment.allSelected = false;
                    } else if (selectedCount == fileList.size()) {
                        isSelectionMode = true;
                        selectedCount = fileList.size();
                        DocumentsFragment.allSelected = true;
                    } else {
                        DocumentsFragment.allSelected = false;
                    }
                }
            }
        });

        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                try {
                    // The authority is the package name plus ".provider" and must match a provider
                    // declared for the app.
                    Uri uri = FileProvider.getUriForFile(context.getApplicationContext(),
                            context.getApplicationContext().getPackageName() + ".provider", new File(fileList.get(position).getFilePath()));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    boolean knownType = true;
                    // Tests run in order and match anywhere in the path, directory names included.
                    // ".docx" already satisfies ".doc", and "notes.pdf.txt" is sent as PDF because
                    // the PDF test comes before text.
                    if (fileList.get(position).getFilePath().toString().contains(".doc") || fileList.get(position).getFilePath().toString().contains(".docx")) {
                        intent.setDataAndType(uri, "application/msword");
                    } else if (fileList.get(position).getFilePath().toString().contains(".pdf")) {
                        intent.setDataAndType(uri, "application/pdf");
                    } else if (fileList.get(position).getFilePath().toString().contains(".ppt") || fileList.get(position).getFilePath().toString().contains(".pptx")) {
                        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                    } else if (fileList.get(position).getFilePath().toString().contains(".xls") || fileList.get(position).getFilePath().toString().contains(".xlsx")) {
                        intent.setDataAndType(uri, "application/vnd.ms-excel");
                    } else if (fileList.get(position).getFilePath().toString().contains(".zip") || fileList.get(position).getFilePath().toString().contains(".rar")) {
                        // A path containing both ".zip" and ".rar" is treated as zip.
                        intent.setDataAndType(uri, fileList.get(position).getFilePath().toString().contains(".zip") ? "application/zip" : "application/x-rar-compressed");
                    } else if (fileList.get(position).getFilePath().toString().contains(".rtf")) {
                        intent.setDataAndType(uri, "application/rtf");
                    } else if (fileList.get(position).getFilePath().toString().contains(".wav") || fileList.get(position).getFilePath().toString().contains(".mp3")) {
                        intent.setDataAndType(uri, "audio/x-wav");
                    } else if (fileList.get(position).getFilePath().toString().contains(".gif")) {
                        intent.setDataAndType(uri, "image/gif");
                    } else if (fileList.get(position).getFilePath().toString().contains(".jpg") || fileList.get(position).getFilePath().toString().contains(".jpeg") || fileList.get(position).getFilePath().toString().contains(".png")) {
                        intent.setDataAndType(uri, "image/jpeg");
                    } else if (fileList.get(position).getFilePath().toString().contains(".txt")) {
                        intent.setDataAndType(uri, "text/plain");
                    } else if (fileList.get(position).getFilePath().toString().contains(".3gp") || fileList.get(position).getFilePath().toString().contains(".mpg") ||
                            fileList.get(position).getFilePath().toString().contains(".mpeg") || fileList.get(position).getFilePath().toString().contains(".mpe") ||
                            fileList.get(position).getFilePath().toString().contains(".mp4") || fileList.get(position).getFilePath().toString().contains(".avi")) {
                        intent.setDataAndType(uri, "video/*");
                    } else {
                        // Unknown types fall back to a wildcard type so any viewer may offer to
                        // open the file.
                        intent.setDataAndType(uri, "*/*");
                        knownType = false;
                    }
                    // Only recognized file types are offered through the chooser
                    if (knownType) {
                        startChooser(intent);
                        return;
                    }
                    // This direct start needs NEW_TASK and the read grant, because it skips
                    // `startChooser`.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Also covers the chooser path, since both starts are inside this try.
                    Toast.makeText(context, "No Application Found Which Can Open The File", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * `setFlags` replaces every earlier flag with NO_HISTORY before the read grant is added back.
     * The chooser is started from the adapter's context.
     */
    public void startChooser(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Open File"));
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView openButton;
        ImageView checkedIcon;
        CardView selectCard;

        public DocumentViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtdbName);
            selectCard = view.findViewById(R.id.cv_itemSelect);
            openButton = view.findViewById(R.id.open);
            checkedIcon=view.findViewById(R.id.checkedOrNot);
        }
    }

}
