/*
 * Read-only entry of the bios list; nothing here assigns the fields, so each getter returns null
 * until they are filled from outside.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass;

/**
 * One bio of bios.json: its key, its text (mname) and the gender and language it is meant for.
 */
public class VERSION_Bio_BioItems {
    private String id;
    private String mname;
    private String gender;
    private String language;

    public String getId() {
        return id;
    }

    public String getMname() {
        return mname;
    }

    public String getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }
}
