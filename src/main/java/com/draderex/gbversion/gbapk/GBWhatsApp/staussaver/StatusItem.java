/*
 * Holds one status entry's name, content Uri, file path and type string. All four are fixed at
 * construction, and only the path and Uri can be read.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver;

import android.net.Uri;

public class StatusItem {

    private String name;
    private Uri uri;
    private String path;
    private String type;

    public StatusItem(String name, Uri uri, String path, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }


    public Uri getUri() {
        return uri;
    }
}
