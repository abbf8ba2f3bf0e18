/*
 * getView reuses or inflates a row, then binds the caption text and two click listeners. Each
 * listener captures that row's caption. Copy writes the caption to the clipboard and shows a
 * toast; share wraps a plain-text send in a chooser.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.captionStatusShare;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draderex.gbversion.gbapk.R;

/**
 * One row per caption, with a copy and a share button. It is given the application context, so
 * the share chooser starts in a new task. No captions (null) shows an empty list.
 */
public class CaptionListAdapter extends BaseAdapter {
    private Context context;
    private String[] captions;
    private LayoutInflater inflater;

    public CaptionListAdapter(Context context, String[] captions) {
        this.context = context;
        this.captions = captions;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the list shows empty and getView is never called.
        return captions == null ? 0 : captions.length;
    }

    @Override
    public Object getItem(int position) {
        return captions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The listeners are set again below on every call, so a recycled row never copies or
        // shares its old caption.
        if (view == null) {
            view = inflater.inflate(R.layout.version_caption_list_item, parent, false);
        }
        // Final, so the click listeners created for this position capture this row's caption.
        final String caption = captions[position];
        TextView captionText = view.findViewById(R.id.tv_caption);
        ImageView copyButton = view.findViewById(R.id.iv_copy);
        ImageView shareButton = view.findViewById(R.id.iv_share);
        captionText.setText(caption);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Caption" is only the clip's label; the caption itself is the clip's text.
                clipboard.setPrimaryClip(ClipData.newPlainText("Caption", caption));
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, caption);
                Intent chooser = Intent.createChooser(send, "Share via");
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK; without it the start fails.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        });
        return view;
    }
}
