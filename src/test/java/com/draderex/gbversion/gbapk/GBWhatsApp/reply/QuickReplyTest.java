/*
 * Checks the first quick-reply row: copy puts msg1 on the clipboard with a toast, and send reports
 * a missing app until com.whatsapp is installed. Once it is, send starts an intent aimed at that
 * package with msg1 as EXTRA_TEXT.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.reply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.draderex.gbversion.gbapk.GBWhatsApp.GBToolsTestBase;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuickReplyTest extends GBToolsTestBase {

    @Test
    public void aReplyIsCopiedOrSentToWhatsAppWhenInstalled() throws Exception {
        VERSION_ReplyActivity replies = tool(R.id.quick_reply, VERSION_ReplyActivity.class);
        View row = row(replies.findViewById(R.id.messagerv), 0);
        String first = replies.getString(R.string.msg1);
        row.findViewById(R.id.copy).performClick();
        assertEquals("Message Has Been Copied.", toast());
        assertEquals(first, clip());

        // With checkActivities(true), Robolectric throws when an intent has no matching activity,
        // so the first send takes the app-missing path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.findViewById(R.id.send).performClick();
        assertEquals("Whatsapp Is Not Installed In Your Device", toast());
        whatsApp();
        row.findViewById(R.id.send).performClick();
        Intent sent = shadowOf(replies).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(first, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
