/*
 * Holds two separate helpers. A static one asks the input method to show the keyboard for a field.
 * An instance one sends text straight to WhatsApp by package name; it keeps no state but still
 * needs an instance.
 */
package com.draderex.gbversion.gbapk.ChatStyle.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Soft keyboard and "send to WhatsApp" helpers for the text-style screens.
 */
public class KeyboardUtils {

    public static void showKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request that the system may ignore; it works only when the field
        // can take focus.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sends the text to WhatsApp's share target; tells the user when WhatsApp is not installed.
     */
    public void sendText(Context context, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Naming the package skips the chooser. If no activity in that package handles
        // ACTION_SEND, startActivity throws ActivityNotFoundException, which is caught below.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
