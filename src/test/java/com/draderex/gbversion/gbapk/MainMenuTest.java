/*
 * Checks that, with ads switched off, each main-menu button starts its tool screen. It also checks
 * that the GB tools menu, reached as a real started screen, opens the status saver and finishes on
 * back.
 */
package com.draderex.gbversion.gbapk;

import com.draderex.gbversion.gbapk.ChatStyle.VERSION_MainButtonActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.VERSION_MainActivity1;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_StatusActivity;
import com.draderex.gbversion.gbapk.Other.VERSION_MainActivity2;
import com.draderex.gbversion.gbapk.Other.qrcode.VERSION_QrMainActivity;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.VERSION_WhatsCleanerMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainMenuTest extends AppFlowTestBase {

    /**
     * Taps the button, consumes the next started intent and compares its component class with the
     * expected screen. Each call therefore sees only the start from its own click, and a click
     * that starts nothing fails on the null intent.
     */
    private static void opens(Activity from, int button, Class<?> screen) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachToolOpensAfterTheAdGate() throws Exception {
        // adsOff runs before the menu is built, so every click below is expected to start its
        // screen directly.
        adsOff();
        VERSION_MainActivity menu = Robolectric.buildActivity(VERSION_MainActivity.class).setup().get();
        opens(menu, R.id.whatscleaner, VERSION_WhatsCleanerMainActivity.class);
        opens(menu, R.id.whatsscanner, VERSION_MainActivity2.class);
        opens(menu, R.id.qrcode, VERSION_QrMainActivity.class);
        opens(menu, R.id.chatstyle, VERSION_MainButtonActivity.class);
        // This entry is followed into a built screen with next rather than only checked, so that
        // screen's own buttons can be tapped.
        menu.findViewById(R.id.gbwhatsapp).performClick();
        VERSION_MainActivity1 tools = next(menu, VERSION_MainActivity1.class);
        opens(tools, R.id.status_saver, VERSION_StatusActivity.class);

        tools.onBackPressed();
        assertTrue(tools.isFinishing());
    }
}
