/*
 * Connects the number-style field to VERSION_NumberStyleFragActivity through that class's static
 * adapter and styleIndex, which are read again on each edit.
 */
package com.draderex.gbversion.gbapk.ChatStyle.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_NumberStyleFragActivity;

/**
 * Pushes each edit of the number-style field to the screen's adapter. An empty field is passed as
 * a single space, which the adapter shows as the 0-9 preview.
 */
public class StylishTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Both statics must be set before the first edit. The styleIndex in effect at that moment
        // is used, so changing it affects only later edits.
        VERSION_NumberStyleFragActivity.adapter.update(text.isEmpty() ? " " : text, VERSION_NumberStyleFragActivity.styleIndex);
    }
}
