/*
 * Lists audio files with a play/pause button per row and a long-press multi-select mode. One
 * `MediaPlayer` and `playingPosition` track which row is playing. Each item's checked flag marks
 * the playing row, and the bind step draws a stop or play icon from it. Selection state lives in
 * static fields. Every tap updates the selected count and sets
 * `WhatsCleanerDatabaseFragment.allSelected`, so other screens can read the selection without a
 * reference to the adapter.
 */
package app.zalvevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.melmerel.WhatsCleanerDatabaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.CleanerItem;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.VERSION_WhatsCleanerMainActivity;
import com.draderex.gbversion.gbapk.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WhatsAudioAdapter extends RecyclerView.Adapter<WhatsAudioAdapter.AudioViewHolder>
{
    /**
     * Static, so the constructor replaces the list seen by every instance and by any code reading
     * it statically.
     */
    public static ArrayList<CleanerItem> fileList;
    Context context;
    /**
     * A player exists before the first tap; the first play releases it and makes a new one.
     */
    MediaPlayer player=new MediaPlayer();
    /**
     * Shared across all instances; it only changes through row taps here.
     */
    public static int selectedCount;
    public static boolean isSelectionMode;

    public AudioActionListener listener;


    public WhatsAudioAdapter(Context context,ArrayList<CleanerItem>list,AudioActionListener listener) {
        this.context=context;
        fileList=list;
        this.listener=listener;
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new AudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.version_db_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final AudioViewHolder holder, final int position) {
        // The context must be an Activity or this cast throws.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        holder.title.setText(fileList.get(position).getFileName());

        if (fileList.get(position).getSelected()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setImageResource(R.drawable.checked_item);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }


        holder.title.setSelected(true);
        // The checked flag marks the playing row, which shows the stop icon.
        if (fileList.get(position).isChecked()) {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.stop)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(holder.playButton);
        } else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.play2)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(holder.playButton);
        }

        // Outside the "Audio" type the play button is hidden and the row's playing flag is cleared
        // on every bind.
        if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Audio"))
        {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.stopButton.setVisibility(View.GONE);

        }
        else {
            holder.playButton.setVisibility(View.GONE);
            fileList.get(position).setChecked(false);
            holder.playButton.setClickable(false);
        }


        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switching rows stops and frees the other row's player and forgets its position
                // before a new player is made.
                if (playingPosition != -1 && playingPosition != position)
                {
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                        playingPosition = -1;
                    }

                }

                // A paused row also takes this branch, because pausing clears the checked flag. It
                // frees the old player and starts a new one from the beginning.
                if (fileList.get(position).isChecked() == false) {
                    // Set before the player is built so the catch below can reset it.
                    playingPosition = position;

                    releasePlayer();
                    player = new MediaPlayer();
                    try {
                        player.setDataSource(fileList.get(position).getFilePath() + File.separator);
                        player.prepare();
                        player.start();
                    } catch (IOException e) {
                        // A file that cannot be read plays nothing, and no row shows as playing.
                        e.printStackTrace();
                        releasePlayer();
                        playingPosition = -1;
                    }

                    // Only one row may be marked as playing, so every flag is cleared before this
                    // row is marked.
                    for (int i=0;i<fileList.size();i++){
                        fileList.get(i).setChecked(false);
                    }
                    // After a failed prepare the player is null, so no row is marked.
                    fileList.get(position).setChecked(player != null);

                } else {
                    if (player == null)
                        return;
                    // Pausing keeps the player but clears every flag, so the next tap on this row
                    // takes the start branch.
                    player.pause();
                    for (int i=0;i<fileList.size();i++){

                        fileList.get(i).setChecked(false);

                    }
                }

                // Rebinds every row so the play and stop icons match the new flags.
                notifyDataSetChanged();
            }
        });


        holder.selectCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the event unconsumed, so the release after a long press
                // also runs the click listener below and selects this row.
                isSelectionMode=true;
                return false;
            }
        });

        holder.selectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only toggle selection in selection mode. Example: with 3 rows and 2
                // selected, selecting the third makes the count 3, which equals the size, so
                // allSelected becomes true.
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
                    // Deselecting the last row leaves selection mode.
                    if (selectedCount == 0) {
                        isSelectionMode = false;
                        selectedCount = 0;
                        WhatsCleanerDatabaseFragment.allSelected = false;
                    } else if (selectedCount == fileList.size()) {
                        isSelectionMode = true;
                        selectedCount = fileList.size();
                        WhatsCleanerDatabaseFragment.allSelected = true;
                    } else {
                        WhatsCleanerDatabaseFragment.allSelected = false;
                    }
                }

            }
        });


    }

    /**
     * Stops only a playing player, releases it and nulls the field so later taps build a fresh
     * one.
     */
    public void releasePlayer(){
        if (player != null) {
            if (player.isPlaying())
                player.stop();
            player.release();
            player = null;
        }
    }
    /**
     * -1 means no row is playing.
     */
    private int playingPosition = -1;




    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public interface AudioActionListener {



    }

    /**
     * The stop button is looked up only so the bind step can hide it.
     */
    public static class AudioViewHolder extends RecyclerView.ViewHolder{

        private ImageView playButton , stopButton;
        TextView title;
        CardView selectCard;
        public ImageView checkedIcon;

        public AudioViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.txtdbName);

            playButton = itemView.findViewById(R.id.ply_pause);
            stopButton = itemView.findViewById(R.id.ply_stop);
            checkedIcon=itemView.findViewById(R.id.checkedOrNot);
            selectCard=itemView.findViewById(R.id.cv_itemSelect);

        }

    }
}
