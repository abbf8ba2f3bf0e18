/*
 * Subclasses get this check by calling super.onCreate. The answer arrives in the subclass's
 * permission-result callback under STORAGE_REQUEST_CODE; nothing here waits for it.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.Utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionHelper;

/**
 * Base of the screens that read or write shared storage (status folders, the download folder).
 * On creation it asks for the storage permissions when they are not granted yet.
 */
public class StoragePrefActivity extends AppCompatActivity {
    public static final int STORAGE_REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asked on every creation, so a recreated screen asks again for as long as the permission
        // is not granted.
        if (!PermissionHelper.hasStoragePermissions(this)) {
            PermissionHelper.requestStoragePermissions(this, STORAGE_REQUEST_CODE);
        }
    }
}
