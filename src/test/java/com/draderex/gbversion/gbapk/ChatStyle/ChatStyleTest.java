/*
 * Checks the chat-style hub and emoticon favourites through the screens a user touches. Starting
 * the hub shows a rating dialog whose positive button opens the store page, and its four buttons
 * each open their screen. An emoticon favoured in a category appears in the favourites screen
 * until it is unticked there, and a favourites screen started afresh still shows the empty
 * message.
 */
package com.draderex.gbversion.gbapk.ChatStyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_MainActivity;
import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_BubbleFraActivity;
import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_FavouriteFraActivity;
import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_HomeFraActivity;
import com.draderex.gbversion.gbapk.ChatStyle.utils.FavouriteStore;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChatStyleTest extends ChatStyleTestBase {

    @Test
    public void hubAsksForARatingAndOpensItsFourScreens() {
        VERSION_MainButtonActivity hub = start(VERSION_MainButtonActivity.class);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work run before the started activity is read.
        idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(hub).getNextStartedActivity().getDataString());

        hub.findViewById(R.id.favourite).performClick();
        next(hub, VERSION_FavouriteFraActivity.class);
        hub.findViewById(R.id.bubble).performClick();
        next(hub, VERSION_BubbleFraActivity.class);
        hub.findViewById(R.id.bio).performClick();
        next(hub, VERSION_Bio_MainActivity.class);
        hub.findViewById(R.id.home).performClick();
        next(hub, VERSION_HomeFraActivity.class);
    }

    @Test
    public void aFavouredEmoticonIsListedUntilUnfavoured() {
        VERSION_EmoticonGridActivity grid = start(VERSION_EmoticonGridActivity.class);
        GridView categories = grid.findViewById(R.id.simpleGridView);
        // Clicking grid position 2 (id 2) opens the third category. Its screen receives "Music" as
        // the "image" extra and lists 61 emoticons.
        categories.performItemClick(null, 2, 2);
        VERSION_EmoticonsActivity music = next(grid, VERSION_EmoticonsActivity.class);
        assertEquals("Music", music.getIntent().getStringExtra("image"));
        assertEquals(61, rows(music, R.id.recyclerView));
        View first = row(music, R.id.recyclerView, 0);
        assertEquals("", text(first, R.id.emoti));
        click(first, R.id.favBtn);
        // Favouring marks the button with the tag "red". The favourites screen then lists exactly
        // one row and hides its no-favourites text.
        assertEquals("red", first.findViewById(R.id.favBtn).getTag());

        VERSION_FavouriteFraActivity favourites = start(VERSION_FavouriteFraActivity.class);
        assertEquals(1, rows(favourites, R.id.recyclerView));
        View nofav = favourites.findViewById(R.id.nofavtext);
        assertEquals(View.GONE, nofav.getVisibility());
        // Unticking in the favourites screen removes the row at once, shows the no-favourites text
        // and leaves FavouriteStore with nothing.
        click(row(favourites, R.id.recyclerView, 0), R.id.favBtn);
        assertEquals(0, rows(favourites, R.id.recyclerView));
        assertEquals(View.VISIBLE, nofav.getVisibility());
        assertEquals(0, new FavouriteStore().getFavourites(app).size());

        // The finished screen is replaced by a new one, so the empty message must come from the
        // stored state rather than from the old screen's views.
        favourites.finish();
        assertEquals(View.VISIBLE, start(VERSION_FavouriteFraActivity.class).findViewById(R.id.nofavtext).getVisibility());
    }
}
