/*
 * Drives the hub screen and the exit path of the launch flow under Robolectric, calling the base
 * class's adsOff before each screen is built. Each click starts at most one activity, so the
 * assertions read Robolectric's started-activity queue in click order, and next takes the
 * following screen of the expected class from it. The exit path runs from the first splash's
 * back-press dialog to the thank-you screen, whose two buttons either continue to the second
 * splash or finish the screen.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.draderex.gbversion.gbapk.AppFlowTestBase;
import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.VERSION_MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartAndExitTest extends AppFlowTestBase {

    @Test
    public void startHubOpensTheMenuRatesAndShares() throws Exception {
        adsOff();
        Ad2_SecondSplashActivity hub = Robolectric.buildActivity(Ad2_SecondSplashActivity.class).setup().get();
        hub.findViewById(R.id.iv_rate).performClick();
        // Rate opens a market URI built from the running package name, so the expected value
        // follows whatever application id the test build uses.
        assertEquals("market://details?id=" + hub.getPackageName(), shadowOf(hub).getNextStartedActivity().getDataString());
        hub.findViewById(R.id.iv_share).performClick();
        // The started intent carries the share intent in its EXTRA_INTENT extra, as a chooser
        // does, so the text is read from that inner intent.
        Intent share = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the ending is checked, so any lead-in text before the store link can change without
        // breaking the test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + hub.getPackageName()));
        hub.findViewById(R.id.iv_start).performClick();
        next(hub, VERSION_MainActivity.class);
    }

    @Test
    public void backOnTheFirstSplashAsksThenThanksAndStays() throws Exception {
        adsOff();
        Ad2_FirstSplashActivity first = Robolectric.buildActivity(Ad2_FirstSplashActivity.class).setup().get();
        // Back on the first splash does not leave the screen; it shows an exit dialog, which is
        // read back as the latest dialog Robolectric recorded.
        first.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.yesBtn).performClick();
        Ad2_ThankyouActivity thanks = next(first, Ad2_ThankyouActivity.class);

        thanks.findViewById(R.id.ty_no).performClick();
        next(thanks, Ad2_SecondSplashActivity.class);
        // Choosing no both starts the second splash and finishes the thank-you screen.
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void yesOnTheThankYouScreenQuits() throws Exception {
        adsOff();
        Ad2_ThankyouActivity thanks = Robolectric.buildActivity(Ad2_ThankyouActivity.class).setup().get();
        thanks.findViewById(R.id.ty_yes).performClick();
        // Yes starts no further screen that is checked here; the screen only finishes.
        assertTrue(thanks.isFinishing());
    }
}
