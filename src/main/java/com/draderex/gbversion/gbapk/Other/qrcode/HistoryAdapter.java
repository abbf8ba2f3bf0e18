/*
 * Feeds the scan history list: each row shows one entry of urls, and a tap opens
 * VERSION_DisplayResultActivity for that entry. urls and times are parallel lists read by the same
 * index, so times needs an entry for every index that urls has. The row count comes from urls
 * alone.
 */
package com.draderex.gbversion.gbapk.Other.qrcode;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public ArrayList<String> urls;
    public ArrayList<String> times;
    Context context;

    public HistoryAdapter(Context context, ArrayList<String> urls, ArrayList<String> times) {
        this.context = context;
        this.urls = urls;
        this.times = times;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.version_urllist_type, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, final int position) {
        // Selecting the text view lets a long URL scroll if the layout marks it as marquee,
        // because a TextView only runs a marquee while it is selected.
        holder.urlName.setSelected(true);
        holder.urlName.setText(urls.get(position));
        holder.card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, VERSION_DisplayResultActivity.class);
                // The extras are read at click time through the bound position. Status is always
                // Second when the result screen is opened from this list.
                intent.putExtra("URL", urls.get(position));
                intent.putExtra("TIME", times.get(position));
                intent.putExtra("Status", "Second");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        public TextView urlName;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            urlName = itemView.findViewById(R.id.url_name);
            card = itemView.findViewById(R.id.cvClick);
        }
    }
}
