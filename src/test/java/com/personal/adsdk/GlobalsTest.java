/*
 * Checks Globals' partner views built from the applied settings: the animated header that asks
 * before opening the partner link, the gift box that stays hidden with too few fetched images, and
 * the partner row that shows at odd positions and hides at even ones. Every view is created on the
 * shared activity and filled from AdManager's static lists, so apply must run first.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.makeramen.roundedimageview.RoundedImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GlobalsTest extends AdSdkTestBase {

    @Test
    public void headerShowsAPartnerGifThatAsksBeforeOpeningTheLink() throws Exception {
        apply(settings());
        // The header images are fetched in the background after apply, so the test waits until
        // both URLs are in headerGifUrls.
        waitFor(() -> AdManager.headerGifUrls.size() == 2);
        RelativeLayout header = new RelativeLayout(activity);
        Globals.animateHeader(activity, header, 4);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(header.getChildAt(0) instanceof ImageView);

        // A tap shows a confirmation dialog instead of opening the link.
        header.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses; the empty started-activity queue below proves
        // nothing was opened.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        header.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only the positive button opens the partner page on the server.
        assertEquals(backend.baseUrl() + "/partner.html", shadowOf(activity).getNextStartedActivity().getDataString());

        RelativeLayout giftBox = new RelativeLayout(activity);
        Globals.setupGlobalAnimation(activity, giftBox, 4, 8);
        assertEquals(View.GONE, giftBox.getVisibility()); // only two gifs were fetched
    }

    @Test
    public void partnerRowShowsTheOddPartnerAndHidesTheEvenOne() throws Exception {
        apply(settings());
        LinearLayout odd = new LinearLayout(activity);
        TextView oddText = new TextView(activity);
        // Position 1 is odd, so the row is shown with its label set to "Ad".
        Globals.setupAdViews(activity, oddText, new RoundedImageView(activity), odd, null, 1);
        assertEquals(View.VISIBLE, odd.getVisibility());
        assertEquals("Ad", oddText.getText().toString());

        LinearLayout even = new LinearLayout(activity);
        View extra = new View(activity);
        // For even position 2 both the row and the extra view are hidden; the odd case passes null
        // for that view, so it is optional.
        Globals.setupAdViews(activity, new TextView(activity), new RoundedImageView(activity), even, extra, 2);
        assertEquals(View.GONE, even.getVisibility());
        assertEquals(View.GONE, extra.getVisibility());
    }
}
