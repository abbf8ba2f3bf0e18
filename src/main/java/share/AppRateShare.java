/*
 * Both actions build on the running app's package name and on Globals, which supplies the web
 * store URL and the fallback opener.
 */
package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.personal.adsdk.Globals;

/**
 * Rating and sharing this app: its store page, and a text with the store link.
 */
public class AppRateShare {

    /**
     * Opens this app's page in the store app, or on the web when no store app is there.
     */
    public static void rateApp(Activity activity) {
        try {
            // The market scheme needs a store app. Without one, ActivityNotFoundException sends
            // the user to the web page instead, and openLink shows a toast if even that has no
            // handler.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Globals.openLink(activity, Globals.getStoreUrl(activity.getPackageName()));
        }
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Try this app: " + Globals.getStoreUrl(activity.getPackageName()));
        // A chooser is shown every time, even when the user has a default app for text.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
