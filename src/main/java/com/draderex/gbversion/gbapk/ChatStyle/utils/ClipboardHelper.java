/*
 * Wraps the clipboard and the system share chooser for the text screens, using the Context given
 * at construction for both.
 */
package com.draderex.gbversion.gbapk.ChatStyle.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Copies a text to the clipboard or hands it to the share sheet.
 */
public class ClipboardHelper {
    private Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever is on the clipboard; "text" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    public void shareText(String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The callers shown pass an activity. A non-activity context would need
        // FLAG_ACTIVITY_NEW_TASK, as CaptionListAdapter adds.
        context.startActivity(Intent.createChooser(sharingIntent, "Share text via"));
    }
}
