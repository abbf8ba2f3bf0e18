/*
 * Checks chatting with an unsaved number. The number field shows an error for empty input and for
 * the five-digit 98765. A ten-digit number brings up a notice dialog whose positive button opens a
 * send link ending in that number.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.profilesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.draderex.gbversion.gbapk.GBWhatsApp.GBToolsTestBase;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UnsavedNumberChatTest extends GBToolsTestBase {

    @Test
    public void aValidNumberOpensItsChatAfterTheRedirectNotice() throws Exception {
        VERSION_SearchProfileActivity search = tool(R.id.profile_search, VERSION_SearchProfileActivity.class);
        EditText number = search.findViewById(R.id.etNum);
        search.findViewById(R.id.btn_Chat).performClick();
        assertEquals("Please enter number!", number.getError().toString());
        number.setText("98765");
        search.findViewById(R.id.btn_Chat).performClick();
        // 98765 has five digits and is rejected, while the ten-digit number below is accepted.
        assertEquals("Please enter valid number!", number.getError().toString());

        number.setText("9876543210");
        search.findViewById(R.id.btn_Chat).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted by the dialog button before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        String link = shadowOf(search).getNextStartedActivity().getDataString();
        // The link is passed as the failure message, so a mismatch shows what was actually built.
        assertTrue(link, link.startsWith("https://api.whatsapp.com/send?phone=") && link.endsWith("9876543210"));
    }
}
