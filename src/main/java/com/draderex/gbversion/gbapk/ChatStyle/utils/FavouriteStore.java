/*
 * Stores the favourites as one JSON string under a single key in a private preferences file. Every
 * add or remove reads the whole list, changes it and writes it all back. No copy is kept in
 * memory, so each call sees what was last written.
 */
package com.draderex.gbversion.gbapk.ChatStyle.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import models.EmoticonItem;

/**
 * Keeps the favourite emoticons as a JSON list in the app's preferences.
 */
public class FavouriteStore {
    private static final String PREFS_NAME = "emoticon_favourites";
    private static final String KEY_FAVOURITES = "favourites";

    /**
     * Returns the stored list, or null when nothing was ever stored.
     */
    public ArrayList<EmoticonItem> getFavourites(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_FAVOURITES, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken carries the generic type, so Gson rebuilds the JSON as an
        // ArrayList of EmoticonItem.
        return new Gson().fromJson(json, new TypeToken<ArrayList<EmoticonItem>>() {
        }.getType());
    }

    public void addFavourite(Context context, EmoticonItem item) {
        ArrayList<EmoticonItem> favourites = getFavourites(context);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        // Duplicates are not checked; adding the same item twice stores two entries.
        favourites.add(item);
        saveFavourites(context, favourites);
    }

    public void removeFavourite(Context context, EmoticonItem item) {
        ArrayList<EmoticonItem> favourites = getFavourites(context);
        if (favourites != null) {
            // ArrayList.remove drops only the first entry equal to item. When nothing was ever
            // stored, nothing is written.
            favourites.remove(item);
            saveFavourites(context, favourites);
        }
    }

    private void saveFavourites(Context context, ArrayList<EmoticonItem> favourites) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_FAVOURITES, new Gson().toJson(favourites));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read in this process already sees the new list.
        editor.apply();
    }
}
