/*
 * Drives the caption tool end to end. It opens the category grid, taps one tile and checks that
 * the first row of the resulting list is the first string of the s_love array. It then checks that
 * copying that row shows a toast and fills the clipboard, and that sharing it starts a chooser
 * whose wrapped intent carries the same text.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.captionStatusShare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderex.gbversion.gbapk.GBWhatsApp.GBToolsTestBase;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CaptionsTest extends GBToolsTestBase {

    @Test
    public void aCategoryListsItsCaptionsToCopyAndShare() throws Exception {
        VERSION_Captionitem categories = tool(R.id.captions, VERSION_Captionitem.class);
        GridView grid = categories.findViewById(R.id.simpleGridView);
        // Seven is passed as the position and as the id, and the assertion below holds only if the
        // eighth tile leads to the s_love list.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        VERSION_Captionstatus captions = next(categories, VERSION_Captionstatus.class);
        String love = captions.getResources().getStringArray(R.array.s_love)[0];
        View row = ((ListView) captions.findViewById(R.id.simpleListView)).getChildAt(0);
        assertEquals(love, ((TextView) row.findViewById(R.id.tv_caption)).getText().toString());

        row.findViewById(R.id.iv_copy).performClick();
        assertEquals("Copied", toast());
        assertEquals(love, clip());
        row.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser does not carry the caption itself; it is read from the intent stored in the
        // chooser's EXTRA_INTENT.
        assertEquals(love, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
