package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The file lists the status screens fill and VERSION_ShowItem pages through by position. Each
 * starts as an empty mutable list, because the screens clear it before they assign a new one.
 */
public class StatusFileCache {
    /** Status images (image screens). */
    public static List<File> cachedFiles = new ArrayList<>();
    /** Status videos (video screens). */
    public static List<File> statusFiles = new ArrayList<>();
    /** Saved files from Download/<app_name1>/status/ (saved screens). */
    public static List<File> files = new ArrayList<>();
}
