/*
 * Checks the web client screen. It loads a fixed address with the device language appended,
 * enables JavaScript and sets the user-agent suffix checked below. The page stays hidden behind
 * the loading card until it finishes loading, and back steps through page history before finishing
 * the screen.
 */
package com.draderex.gbversion.gbapk.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.draderex.gbversion.gbapk.AppFlowTestBase;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

public class WhatsAppWebTest extends AppFlowTestBase {

    @Test
    public void theWebClientShowsOnceLoadedAndBackWalksItsPagesFirst() throws Exception {
        adsOff();
        VERSION_MainActivity2 web = Robolectric.buildActivity(VERSION_MainActivity2.class).setup().get();
        WebView page = web.findViewById(R.id.Webview);
        // The address ends with Locale.getDefault().getLanguage(), so the expected value follows
        // the locale of the machine running the test.
        String url = "https://web.whatsapp.com/%F0%9F%8C%90/" + Locale.getDefault().getLanguage();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getUserAgentString().endsWith("Firefox/60.0"));
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, page.getVisibility());

        // onPageFinished is called by hand, and it is this call that swaps the loading card for
        // the page.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.cvLoading).getVisibility());

        shadowOf(page).setCanGoBack(true);
        web.onBackPressed();
        // While the page can go back, back pops one page and keeps the screen open; once it
        // cannot, back finishes the screen.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(page).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
