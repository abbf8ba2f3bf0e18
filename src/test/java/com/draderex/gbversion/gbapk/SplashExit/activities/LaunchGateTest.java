package com.draderex.gbversion.gbapk.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.draderex.gbversion.gbapk.AppFlowTestBase;
import com.draderex.gbversion.gbapk.R;
import com.personal.adsdk.AdManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import adbackend.AdBackendServer;
import app.permission.PermissionHelper;

public class LaunchGateTest extends AppFlowTestBase {

    /** Starts the launcher activity from the manifest and runs it until it decides. */
    private Ad2_SplashScreen launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        ResolveInfo info = activity.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(Ad2_SplashScreen.class.getName(), info.activityInfo.name);
        Ad2_SplashScreen splash = Robolectric.buildActivity(Ad2_SplashScreen.class, launcher).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                    || ShadowToast.getLatestToast() != null;
        });
        return splash;
    }

    /** Serves these settings from a backend of their own. */
    private void serve(JSONObject settings) throws Exception {
        File folder = Files.createTempDirectory("adbackend").toFile();
        Files.write(new File(folder, "settings.json").toPath(), settings.toString().getBytes("UTF-8"));
        AdManager.baseUrl = AdBackendServer.start(folder).baseUrl();
    }

    @Test
    public void firstRunGoesToTheTermsThenAcceptedTermsSkipThem() throws Exception {
        next(launch(), Ad2_TermConditionActivity.class);

        PermissionHelper.setBooleanPref(activity, true, "TermCondition");
        next(launch(), Ad2_FirstSplashActivity.class);
    }

    @Test
    public void redirectAndListedVersionBlockTheAppWithADialog() throws Exception {
        JSONObject settings = settings();
        settings.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "com.example.newapp");
        serve(settings);
        Ad2_SplashScreen splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Install our new app now and enjoy", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=com.example.newapp", shadowOf(splash).getNextStartedActivity().getDataString());

        settings.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 0)
                .put("app_updateAppDialogStatus", 1).put("app_versionCode", "1");
        serve(settings);
        ShadowDialog.reset();
        launch();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update our new app now and enjoy", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void withoutNetworkOrCachedSettingsOnlyTheToastShows() throws Exception {
        AdManager.baseUrl = "http://127.0.0.1:9";
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Ad2_SplashScreen splash = launch();
        assertEquals("Please enable internet connection to further proceed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
