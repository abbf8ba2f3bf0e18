/*
 * Binds a grid of file thumbnails in a RecyclerView. Each cell is sized from the helper's thumb
 * size and loaded with Glide, and .mp4 files get a play icon under the "down" and "vid" filters. A
 * tap works out a type string from the filter and the file extension, then hands it with the
 * position to the helper's onItemClick, which decides what to open. The same helper object
 * supplies the size once, in the constructor, and receives every click.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusHelper;
import com.draderex.gbversion.gbapk.R;

import com.bumptech.glide.load.engine.GlideException;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.List;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.ThumbnailHolder> {

    private Activity activity;
    private List<File> files;
    private String defaultType;
    private String filter;
    private int thumbSize;

    private StatusHelper clickListener;

    public MediaGridAdapter(Activity activity, List<File> files, String defaultType, String filter, StatusHelper clickListener) {

        this.activity = activity;
        this.files = files;
        this.defaultType = defaultType;
        this.filter = filter;
        this.clickListener = clickListener;
        // The size is read once here, so a later change in the helper's thumb size does not resize
        // cells of this adapter.
        thumbSize = clickListener.getThumbSize();

    }

    @Override
    public void onBindViewHolder(final ThumbnailHolder holder, final int position) {
        // Each thumbnail is a square of half the thumb size: 400 gives 200 by 200. Integer
        // division drops the remainder, so 401 also gives 200.
        holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(thumbSize / 2, thumbSize / 2));


            // For any other filter the icon's visibility is not set here, so it keeps whatever the
            // layout or a recycled holder left.
            if (filter.equals("down")||filter.equals("vid")){
          if ( String.valueOf(this.files.get(position)).endsWith(".mp4")){

                holder.playIcon.setVisibility(View.VISIBLE);

            } else {
                holder.playIcon.setVisibility(View.GONE);
            }

        }


        Glide.with(activity)
                .load(files.get(position))
                .placeholder(R.drawable.place_holder)
                .listener(new RequestListener<Drawable>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.thumbnail.setImageDrawable(resource);
                        return false;
                    }
                })

                .into (holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String type;

                // With filter "down" the type is "all" for every file. Otherwise an .mp4 ending
                // gives "video" and anything else falls back to the constructor's defaultType; for
                // example, "clip.mp4" under "vid" gives "video".
                if (  (filter.equals("down"))){

                    type="all";

                }else {

                    if(( String.valueOf(MediaGridAdapter.this.files.get(position))).endsWith(".mp4")){
                        type="video";
                    }else {
                        type = defaultType;
                    }
                }

                Log.e("image view",type);

                clickListener.onItemClick(position, type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.version_view_adapter, viewGroup, false);
        return new ThumbnailHolder(root);
    }

    /**
     * Looks up the thumbnail, play icon and progress bar once per inflated cell, so binding only
     * changes their state.
     */
    public class ThumbnailHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        ImageView playIcon;
        private SmoothProgressBar progressBar;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail =  itemView.findViewById(R.id.imageView_view_adapter);
            playIcon =  itemView.findViewById(R.id.imageView_play);
            progressBar =  itemView.findViewById(R.id.smoothProgressBar_view_adapter);
        }
    }
}
