/*
 * Shows a grid of image and video thumbnails loaded from file paths, with long-press multi-select.
 * Selection state is static and mirrored into `MediaFragment.allSelected` on every tap. Outside
 * selection mode, a tap shows an interstitial ad. The ad's callback opens the viewer activity with
 * this adapter's view type, the row position and the file path.
 */
package app.zalvevo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.melmerel.MediaFragment;

import com.bumptech.glide.Glide;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.CleanerItem;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.VERSION_WhatsClearDataLoad;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.acticity.VERSION_MelmeRelSetupImageActivity;
import com.draderex.gbversion.gbapk.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("LongLogTag")
public class WhatsImageAdapter extends RecyclerView.Adapter<WhatsImageAdapter.ImageViewHolder> {
    /**
     * Static, so the newest adapter's list is the one every instance reads.
     */
    public static ArrayList<CleanerItem> fileList;
    public static int selectedCount;
    public static boolean isSelectionMode;
    /**
     * Stored from the constructor and sent as the "type" extra; the `viewType` parameter of
     * `onCreateViewHolder` hides it there.
     */
    int viewType;
    private Context context;

    public WhatsImageAdapter(Context context, ArrayList<CleanerItem> list, int viewType) {
        this.context = context;
        this.viewType = viewType;
        fileList = list;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.version_custom_row_for_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        CleanerItem item = fileList.get(position);
        String filePath = item.getFilePath();
        Log.e("file path in adapter " + position + "  ", filePath);

        Log.e("file image is visiblity or not", item.getSelected() + "");

        // Paths ending in ".mp4" or ".gif" get the overlay icon.
        if (filePath.endsWith(".mp4") || filePath.endsWith(".gif")) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }


        if (fileList.get(position).getSelected()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setImageResource(R.drawable.checked_item);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }

        // Glide decodes the thumbnail from the file itself on each bind.
        Glide.with(context).load(new File(filePath)).into(holder.image);

        // Returning false lets the click listener also run after a long press, which selects the
        // pressed image.
        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isSelectionMode = true;
                return false;
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 5 images and 4 selected, selecting the last sets the count to 5,
                // and allSelected becomes true.
                if (isSelectionMode) {
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    if (fileList.get(position).getSelected()) {
                        fileList.get(position).setSelected(false);
                        selectedCount = selectedCount - 1;
                    } else {
                        fileList.get(position).setSelected(true);
                        selectedCount = selectedCount + 1;
                    }

                    if (fileList.get(position).getSelected()) {
                        holder.checkedIcon.setImageResource(R.drawable.checked_item);
                    } else {
                        holder.checkedIcon.setVisibility(View.GONE);
                    }
                    if (selectedCount == 0) {
                        isSelectionMode = false;
                        selectedCount = 0;
                        MediaFragment.allSelected = false;
                    } else if (selectedCount == fileList.size()) {
                        isSelectionMode = true;
                        selectedCount = fileList.size();
                        MediaFragment.allSelected = true;
                    } else {
                        MediaFragment.allSelected = false;
                    }
                } else {
                    // The context must be a `VERSION_WhatsClearDataLoad` activity or these casts
                    // throw. The viewer opens only from the ad callback.
                    AdManager.getInstance((VERSION_WhatsClearDataLoad) context).showInterstitialAd(com.draderex.gbversion.gbapk.R.mipmap.ad_ic_launcher, (VERSION_WhatsClearDataLoad) context, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(context, VERSION_MelmeRelSetupImageActivity.class);
                            intent.putExtra("type", viewType);
                            // The position captured at bind time is passed on, so the viewer gets
                            // the same row the path came from.
                            intent.putExtra("Position", position);
                            intent.putExtra("Vplay", fileList.get(position).getFilePath());
                            context.startActivity(intent);
                            Log.e("position of recycler view", fileList.get(position).getFilePath() + "");

                        }
                    }, "", AdManager.mainClickCount);

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list instead of reading the size.
        if (fileList != null && fileList.size() > 0) {
            return fileList.size();

        }
        return 0;
    }

    /**
     * `selectCard` is looked up, but the click handlers are on `image`.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView checkedIcon;
        ImageView videoIcon;
        CardView selectCard;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.img);
            this.checkedIcon = itemView.findViewById(R.id.selectAndunSelect);
            this.videoIcon = itemView.findViewById(R.id.ivforImage);
            this.selectCard = itemView.findViewById(R.id.cv_itemSelect);

        }


    }

}
