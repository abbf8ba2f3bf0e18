/*
 * Top-level shape of the bios data: two lists that stay null until filled, because the class only
 * reads them.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass;

import java.util.ArrayList;

/**
 * The whole of bios.json: the "popular" and the "latest" lists.
 */
public class VERSION_Bio_Response {
    private ArrayList<VERSION_Bio_BioItems> popular;
    private ArrayList<VERSION_Bio_BioItems> latest;

    public ArrayList<VERSION_Bio_BioItems> getPopular() {
        return popular;
    }

    public ArrayList<VERSION_Bio_BioItems> getLatest() {
        return latest;
    }
}
