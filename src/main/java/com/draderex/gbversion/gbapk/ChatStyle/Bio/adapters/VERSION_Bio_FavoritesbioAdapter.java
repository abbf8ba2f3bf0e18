/*
 * Lists the user's favourite bios in a RecyclerView, with a text search and per-row edit, copy,
 * share, preview and unfavourite actions. The filter searches a snapshot of the list and writes
 * its result into the displayed list in place. It then switches between the empty view and the
 * list on VERSION_Bio_SearchfavActivity through that activity's static fields. Unticking a row's
 * checkbox hands the bio to the VERSION_Bio_OnRemoveFromFav callback, which must be registered
 * through setOnRemoveFromFav before any click. Fresh data comes in through updateList, which also
 * takes a new snapshot.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_EditBioActivity;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_SearchfavActivity;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.interfaces.VERSION_Bio_OnRemoveFromFav;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;
import java.util.List;

public class VERSION_Bio_FavoritesbioAdapter extends RecyclerView.Adapter<VERSION_Bio_FavoritesbioAdapter.MyViewHolder> implements Filterable  {
    /**
     * This is the list object the caller supplied; filtering clears and refills this same object,
     * so the caller's list holds the filtered contents too.
     */
    ArrayList<VERSION_Bio_Model> list;
    Context context;
    /**
     * Written by every bind, so it holds the bio bound most recently, not the one a click refers
     * to.
     */
    VERSION_Bio_Model data;
    VERSION_SQLLightDatabase sqlLightDatabase;
    VERSION_Bio_OnRemoveFromFav ondelete;
    /**
     * Holds the bio most recently passed to the removal callback.
     */
    VERSION_Bio_Model favid;
    private int itemposition;
    private ArrayList<VERSION_Bio_Model> exampleListFull;


    public  VERSION_Bio_FavoritesbioAdapter(Context context, ArrayList<VERSION_Bio_Model> list){
        this.list= list;
        this.context=context;
        // The snapshot is the sole source for filtering; updateList takes it again.
        exampleListFull=new ArrayList<>(this.list);
        sqlLightDatabase=new VERSION_SQLLightDatabase(context);


    }


    /**
     * Returns the same filter instance on every call.
     */
    public Filter getFilter(){return filter; }

    public Filter filter=new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<VERSION_Bio_Model> filteredlist=new ArrayList<>();

            // A null or empty query restores every bio from the snapshot.
            if(constraint==null || constraint.length()==0){
                filteredlist.addAll(exampleListFull);
            }else{
                String pattern=constraint.toString().toLowerCase().trim();
                for(VERSION_Bio_Model item: exampleListFull){
                    if(item.getBothbio().toLowerCase().contains(pattern) || item.getBothbio().toLowerCase().contains(pattern) )
                    {
                        filteredlist.add(item);
                    }
                }

            }
            // count is left unset because publishResults reads only values.
            FilterResults filterresults=new FilterResults();
            filterresults.values=filteredlist;
            return filterresults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            // Clearing and refilling in place keeps the list object shared with the caller.
            list.clear();
            list.addAll((List<VERSION_Bio_Model>)results.values);

            // This needs the static emptylayout and recyclerView of VERSION_Bio_SearchfavActivity
            // to be set already. The toast shows on every publish that leaves no rows.
            if(list.size()==0){
                VERSION_Bio_SearchfavActivity.emptylayout.setVisibility(View.VISIBLE);
                VERSION_Bio_SearchfavActivity.recyclerView.setVisibility(View.GONE);
                Toast.makeText(context,"No Result Found",Toast.LENGTH_SHORT).show();
            }
            else{
                VERSION_Bio_SearchfavActivity.emptylayout.setVisibility(View.GONE);
                VERSION_Bio_SearchfavActivity.recyclerView.setVisibility(View.VISIBLE);
            }

            notifyDataSetChanged();

        }
    };


    @Override
    public int getItemCount() {
        // Follows the filtered contents, since filtering changes list in place.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        data=list.get(position);
        // Uses the same newline split, rejoin and trim as the bio list: "a\nb" becomes "a\nb\n"
        // and then "a\nb".
        String value = data.getBothbio();
        final TextUtils.SimpleStringSplitter sst = new TextUtils.SimpleStringSplitter('\n');
        sst.setString(value);
        final StringBuilder bioText = new StringBuilder();
        for (String aSplIt : sst) {

            bioText.append(aSplIt + "\n");
        }

        holder.textView.setText(bioText.toString().trim());
        // Every row here is a favorite, so the box is ticked on each bind (a reused row may have
        // been unticked); unticking it fires the removal callback.
        holder.addfav.setChecked(true);
        // The bio is looked up by the position at click time rather than taken from the bound one.
        // Removal, and any refresh of the list, is left to the ondelete callback.
        holder.setItemClickListener(new VERSION_Bio_FavoritesbioAdapter.ItemClicklistener() {
            @Override
            public void onItemClick(int pos) {
                favid=list.get(pos);
                ondelete.removeitem(favid);

            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the favourite row layout rather than the general bio row.
        View myView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.version_bio_favbioview,viewGroup,false);
        return new VERSION_Bio_FavoritesbioAdapter.MyViewHolder(myView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView textView;
        ImageView edit,copy,preview;
        ImageView share;
        CheckBox addfav;
        private VERSION_Bio_FavoritesbioAdapter.ItemClicklistener itemClickListener;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            preview=itemView.findViewById(R.id.preview);
            textView=itemView.findViewById(R.id.biotext);
            edit=itemView.findViewById(R.id.edit);
            copy=itemView.findViewById(R.id.copy);
            share=itemView.findViewById(R.id.share);
            addfav=itemView.findViewById(R.id.addfav);

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is the hosting Activity (the favourites or the favourites search
                    // screen). The edit screen opens only from the callback passed to
                    // showInterstitialAd.
                    AdManager.getInstance(((Activity) context)).showInterstitialAd(R.mipmap.ad_ic_launcher, (Activity) context, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            // The position is read only when the ad callback runs, so it reflects
                            // the row's place at that moment.
                            itemposition = getLayoutPosition();
                            Intent intent = new Intent(context, VERSION_Bio_EditBioActivity.class);
                            intent.putExtra("biodata", textView.getText().toString());
                            // Sends the stored model for that position, with the displayed,
                            // trimmed text as biodata.
                            intent.putExtra("modelobject", list.get(itemposition));
                            context.startActivity(intent);
                        }
                    }, "", AdManager.mainClickCount );

                }
            });

            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the displayed, trimmed text rather than the raw stored bio.
                    ClipData clip = ClipData.newPlainText("biotext", textView.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context,"Bio Copied",Toast.LENGTH_SHORT).show();
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subject extra is fixed; only the text extra carries the bio.
                    String textExtra = textView.getText().toString();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, textExtra);
                    context.startActivity(Intent.createChooser(sendIntent, "Share text via"));
                }
            });

            addfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled when this fires. The listener does not read
                    // its state and requests removal on every click.
                    itemClickListener.onItemClick(getLayoutPosition());

                }
            });

            preview.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    Dialog dialog=new Dialog(context);
                    dialog.setContentView(R.layout.version_bio_preview);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    TextView previewtext=(TextView)dialog.findViewById(R.id.previewtext);
                    // Unlike the preview in the bio list, no scrolling movement method is set on
                    // this text view.
                    previewtext.setText(textView.getText().toString());
                    LinearLayout closebtn=dialog.findViewById(R.id.close);
                    closebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            });
        }

        public void setItemClickListener(VERSION_Bio_FavoritesbioAdapter.ItemClicklistener itemClickListener) {
            this.itemClickListener=itemClickListener;

        }
    }



    /**
     * Registers the callback that removes a favorite.
     */
    public void setOnRemoveFromFav(VERSION_Bio_OnRemoveFromFav ondelete) {
        // Must be called before any row's checkbox is clicked, since the click handler calls the
        // callback directly.
        this.ondelete=ondelete;
    }
    /**
     * Swaps the displayed list reference and the snapshot the filter searches.
     */
    public void updateList(ArrayList<VERSION_Bio_Model> newlist) {
        // Replaces the reference, so later filtering refills newlist rather than the earlier list
        // object.
        this.list=newlist;
        exampleListFull=new ArrayList<>(newlist);
        notifyDataSetChanged();
    }
    /**
     * Lets each bind connect its checkbox to this adapter's removal path.
     */
    public interface ItemClicklistener {
        void onItemClick(int pos);

    }
}
