/*
 * Backs a grid with a plain String array: the count, the item and the id all come from the array
 * index, and each tile shows one label.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.captionStatusShare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderex.gbversion.gbapk.R;

/**
 * One tile per caption category label.
 */
public class CaptionGridAdapter extends BaseAdapter {
    private Context context;
    private String[] labels;
    private LayoutInflater inflater;

    public CaptionGridAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // labels must not be null; unlike CaptionListAdapter, there is no empty fallback here.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled tile is reused, and only its text is set again below.
        if (view == null) {
            view = inflater.inflate(R.layout.version_caption_grid_item, parent, false);
        }
        TextView label = view.findViewById(R.id.tv_caption_label);
        label.setText(labels[position]);
        return view;
    }
}
