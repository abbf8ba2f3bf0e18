package com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each setting has its own preferences file, GENDER or LANGUAGE. The defaults are "both" and "all"
 * when nothing has been saved.
 */
public final class VERSION_SharedPreferenceClass {
    public static final String GENDER = "GENDER";
    public  String genderdata;
    SharedPreferences pref_manual;
    SharedPreferences.Editor languagevalueditor;
    Context context;

    public VERSION_SharedPreferenceClass(Context context) {
        this.context = context;
    }

    public void editGender( String gender_data) {
        pref_manual = context.getSharedPreferences(GENDER,
                Context.MODE_PRIVATE);
        languagevalueditor = pref_manual.edit();
        // The value being replaced is kept in genderdata before the new one is written. apply
        // updates memory at once, so getGenderValue sees the new value immediately.
        genderdata=pref_manual.getString("gender","both");
        languagevalueditor.putString("gender", gender_data);
        languagevalueditor.apply();

    }

    public String getGenderValue() {
        pref_manual = context.getSharedPreferences(GENDER,
                Context.MODE_PRIVATE);
        return pref_manual.getString("gender","both");
    }

    public static final String LANGUAGE = "LANGUAGE";
    SharedPreferences pref_languge;
    SharedPreferences.Editor gendervalue;

    public String landata;

    public void editLan( String lan_data) {
        pref_languge = context.getSharedPreferences(LANGUAGE,
                Context.MODE_PRIVATE);
        // Here gendervalue edits the LANGUAGE file, whatever its name.
        gendervalue = pref_languge.edit();
        landata=pref_languge.getString("language","all");
        gendervalue.putString("language", lan_data);
        gendervalue.apply();

    }

    public String getLanguageValue() {
        pref_languge = context.getSharedPreferences(LANGUAGE,
                Context.MODE_PRIVATE);
        return pref_languge.getString("language","all");
    }

}
