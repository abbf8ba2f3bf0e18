/*
 * One static slot shared across screens; it stays null until something assigns it.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.utils;

import com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_Response;

/**
 * Holds the parsed bios.json shared by the popular and latest screens.
 */
public class VERSION_Bio_Util {
    public static VERSION_Bio_Response response;
}
