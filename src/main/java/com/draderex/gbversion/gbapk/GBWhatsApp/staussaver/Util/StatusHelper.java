/*
 * Wraps the hosting Activity and an ItemClickListener, so grid code can ask for the screen width,
 * the status source and tap forwarding without holding the Activity itself. getType probes fixed
 * paths under external storage on every call, checking both the older and the scoped status folder
 * of each app.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util;

import android.app.Activity;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_StatusActivity;

import java.io.File;

import listener.ItemClickListener;

/**
 * What a status grid needs from its screen: the tile size, which app's statuses to read, and where
 * a tap goes.
 */
public class StatusHelper {
    private final Activity activity;
    private final ItemClickListener listener;

    public StatusHelper(Activity activity, ItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The screen width in pixels; a two-column grid shows tiles half this size.
     */
    public int getThumbSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public void onItemClick(int position, String type) {
        // Forwards the call unchanged; the listener decides what position and type mean.
        listener.onItemClick(position, type);
    }

    /**
     * Which statuses to read: "w" (WhatsApp), "wb" (WhatsApp Business) or "wball" (both), by which
     * status folders exist on this device. With none found it reads WhatsApp's.
     */
    public String getType() {
        // Either folder counts, so a device with only the scoped layout is still detected.
        boolean whatsApp = exists(VERSION_StatusActivity.whatsAppStatusPath) || exists(VERSION_StatusActivity.whatsAppScopedStatusPath);
        boolean business = exists(VERSION_StatusActivity.businessStatusPath) || exists(VERSION_StatusActivity.businessScopedStatusPath);
        if (whatsApp && business) {
            return "wball";
        }
        return business ? "wb" : "w";
    }

    private static boolean exists(String path) {
        // isDirectory is false for a missing path or a plain file, so only real folders count.
        return new File(Environment.getExternalStorageDirectory() + path).isDirectory();
    }
}
