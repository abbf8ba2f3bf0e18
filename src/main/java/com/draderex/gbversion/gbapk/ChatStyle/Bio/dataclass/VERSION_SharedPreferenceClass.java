/*
 * Persists two string settings in separate private SharedPreferences files: gender under the key
 * gender with default both, and language under the key language with default all. Each call looks
 * the file up again through the stored context. The only value the object keeps is the previous
 * setting, which the edit methods save.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass;

import android.content.Context;
import android.content.SharedPreferences;

public final class VERSION_SharedPreferenceClass {
    public static final String GENDER = "GENDER";
    public  String genderdata;
    SharedPreferences pref_manual;
    SharedPreferences.Editor genderEditor;
    Context context;

    public VERSION_SharedPreferenceClass(Context context) {
        this.context = context;
    }

    public void editGender( String gender_data) {
        pref_manual = context.getSharedPreferences(GENDER,
                Context.MODE_PRIVATE);
        genderEditor = pref_manual.edit();
        // Saves the value stored before this edit into genderdata, then overwrites it. apply
        // writes to disk asynchronously, but it updates memory at once, so getGenderValue called
        // right after already sees the new value.
        genderdata=pref_manual.getString("gender","both");
        genderEditor.putString("gender", gender_data);
        genderEditor.apply();

    }

    public String getGenderValue() {
        pref_manual = context.getSharedPreferences(GENDER,
                Context.MODE_PRIVATE);
        return pref_manual.getString("gender","both");
    }

    public static final String LANGUAGE = "LANGUAGE";
    SharedPreferences pref_languge;
    SharedPreferences.Editor languageEditor;

    public String landata;

    public void editLan( String lan_data) {
        pref_languge = context.getSharedPreferences(LANGUAGE,
                Context.MODE_PRIVATE);
        languageEditor = pref_languge.edit();
        landata=pref_languge.getString("language","all");
        languageEditor.putString("language", lan_data);
        languageEditor.apply();

    }

    public String getLanguageValue() {
        pref_languge = context.getSharedPreferences(LANGUAGE,
                Context.MODE_PRIVATE);
        return pref_languge.getString("language","all");
    }

}
