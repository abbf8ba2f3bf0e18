/*
 * Static helpers the setup screens call to check and ask for permissions. Each check reads the
 * current system state, and each request only starts a system dialog or screen whose answer
 * arrives in the activity's onRequestPermissionsResult or onActivityResult under the given request
 * code. requestSetupPermissions goes through overlay, then accessibility, one step per call, so it
 * has to be called again once a result comes back. Preference flags go through PrefsHelper, and
 * the rate dialog hands off to AppRateShare.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draderex.gbversion.gbapk.GBWhatsApp.shake_Detector.PrefsHelper;

import share.AppRateShare;

/**
 * The permissions the setup screens ask for (storage, camera, overlay, this app's accessibility
 * service), the network check, the launch flags kept in the default prefs, and the rate dialog.
 */
public class PermissionHelper {

    /**
     * Android 13 (API 33) and later split storage into per-media permissions, so images and video
     * are asked for there; older versions get the read and write external storage pair.
     */
    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * True only when every listed permission is granted; an empty list gives true.
     */
    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasStoragePermissions(Context context) {
        return granted(context, storagePermissions());
    }

    public static boolean hasCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean hasStorageAndCamera(Context context) {
        return hasStoragePermissions(context) && hasCameraPermission(context);
    }

    public static void requestStoragePermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, storagePermissions(), requestCode);
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * Builds one array of the storage permissions plus CAMERA, so a single system request covers
     * both; on API 33 and later that is three entries: images, video, camera.
     */
    public static void requestAllPermissions(Activity activity, int requestCode) {
        String[] storage = storagePermissions();
        String[] all = new String[storage.length + 1];
        System.arraycopy(storage, 0, all, 0, storage.length);
        all[storage.length] = Manifest.permission.CAMERA;
        ActivityCompat.requestPermissions(activity, all, requestCode);
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * True when the user has turned this app's accessibility service on.
     */
    public static boolean hasAccessibilityService(Context context) {
        // The secure setting is a colon-separated list of flattened component names of the enabled
        // services, or null when none has been set.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        // Whole component names are compared, so a service with the same class name in another
        // package does not count.
        ComponentName service = new ComponentName(context, AppAccessibilityService.class);
        for (String name : enabled.split(":")) {
            // A malformed entry unflattens to null, and equals returns false for it, so it is
            // skipped.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasOverlayAndAccessibility(Context context) {
        return canDrawOverlays(context) && hasAccessibilityService(context);
    }

    /**
     * Opens the system screen for the overlay permission; the result comes back to
     * onActivityResult with requestCode.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // The package: URI opens this app's own overlay entry rather than the list of all apps.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    /**
     * Explains the accessibility service, then opens the system accessibility settings.
     */
    public static void showAccessibilityDialog(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle("Accessibility")
                .setMessage("Turn on this app's accessibility service in the next screen.")
                .setPositiveButton("Allow", (dialog, which) ->
                        activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Asks for the first of the two setup permissions still missing: overlay, then accessibility.
     */
    public static void requestSetupPermissions(Activity activity, int requestCode) {
        // Asks for at most one permission per call; when both are already granted, nothing
        // happens.
        if (!canDrawOverlays(activity)) {
            requestOverlayPermission(activity, requestCode);
        } else if (!hasAccessibilityService(activity)) {
            showAccessibilityDialog(activity, requestCode);
        }
    }

    /**
     * A key that was never written reads as false.
     */
    public static boolean getBooleanPref(Context context, String key) {
        return new PrefsHelper(context).getBoolean(key, false);
    }

    /**
     * The value comes before the key in this signature.
     */
    public static void setBooleanPref(Context context, boolean value, String key) {
        new PrefsHelper(context).putBoolean(key, value);
    }

    /**
     * Asks the user to rate the app on its store page.
     */
    public static void showRateDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("If you enjoy this app, please rate it.")
                .setPositiveButton("Rate Now", (dialog, which) -> AppRateShare.rateApp(activity))
                .setNegativeButton("Later", null)
                .show();
    }
}
