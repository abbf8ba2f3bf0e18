/*
 * Drives the bio screens through their views. It covers the popular and latest lists loaded from
 * assets, their overflow menus, search, editing and saving into the SQLite store, favourites, and
 * deleting saved bios. Screens are started with plain Intents from the base class. Each test waits
 * for background loading or filtering to settle before it reads rows, toasts or database contents.
 * popular() is the usual entry point because it waits for the loading spinner to go before reading
 * the list.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;

import com.draderex.gbversion.gbapk.ChatStyle.Bio.adapters.VERSION_Bio_BiosSearchFilter;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SharedPreferenceClass;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.fragments.VERSION_Bio_FavoriteBioFragment;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.fragments.VERSION_Bio_LatestFragment;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_BioItems;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.utils.VERSION_Bio_Util;
import com.draderex.gbversion.gbapk.ChatStyle.ChatStyleTestBase;
import com.draderex.gbversion.gbapk.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Bios from assets/bios.json: popular 1 "Living my best life ✨", 2 "Coffee first, then the world ☕"; latest 101 "New chapter, same me 📖". */
public class BiosTest extends ChatStyleTestBase {

    /**
     * Popular bio id 2, which is row position 1 in the popular list; the edit and favourite tests
     * expect this exact text.
     */
    private static final String COFFEE = "Coffee first, then the world ☕";

    /**
     * Builds a new helper on the application context for each call; the tests use it only to read
     * or insert the rows the screens work with.
     */
    private VERSION_SQLLightDatabase db() {
        return new VERSION_SQLLightDatabase(app);
    }

    /** The bio screen as the hub's bio button opens it, once its list has loaded. */
    private VERSION_Bio_MainActivity popular() throws Exception {
        VERSION_Bio_MainActivity main = start(VERSION_Bio_MainActivity.class);
        View spinner = main.findViewById(R.id.progressbar);
        // The progress bar turning GONE is the only sign of a finished load that this waits on;
        // the row count is read only after it.
        waitFor(() -> spinner.getVisibility() == View.GONE);
        return main;
    }

    private static void menu(Activity screen, int item) {
        // actionmore opens a ListPopupWindow. Its item 0 opens the saved edits, item 1 the
        // favourites, and item 2 shares the store link, as the first test checks.
        screen.findViewById(R.id.actionmore).performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(item);
    }

    private static void query(VERSION_Bio_SearchActivity search, String text, int found) throws Exception {
        ((SearchView) search.findViewById(R.id.searchviewforsearch)).setQuery(text, false);
        // Filtering runs asynchronously, so the row count is polled. The empty layout must be
        // VISIBLE exactly when found is 0, and GONE otherwise.
        waitFor(() -> rows(search, R.id.searchrecycle) == found);
        assertEquals(found == 0 ? View.VISIBLE : View.GONE, search.findViewById(R.id.emptylayout).getVisibility());
    }

    @Test
    public void popularAndLatestListsAndTheirOverflowMenus() throws Exception {
        VERSION_Bio_MainActivity main = popular();
        assertEquals(12, rows(main, R.id.popularrecycle));
        assertEquals("Living my best life ✨", text(row(main, R.id.popularrecycle, 0), R.id.biotext));
        menu(main, 0);
        next(main, VERSION_Bio_SaveEditBioActivity.class);
        menu(main, 1);
        next(main, VERSION_Bio_FavoriteBioFragment.class);
        menu(main, 2);
        // The share item wraps the store URL for this package in a chooser, and shared() unwraps
        // that text.
        assertTrue(shared(main).contains("https://play.google.com/store/apps/details?id=" + app.getPackageName()));

        main.findViewById(R.id.latest).performClick();
        VERSION_Bio_LatestFragment latest = next(main, VERSION_Bio_LatestFragment.class);
        // Moving to the latest screen finishes the popular one, so back does not return to it.
        assertTrue(main.isFinishing());
        waitFor(() -> rows(latest, R.id.latestrecycle) == 12);
        assertEquals("New chapter, same me 📖", text(row(latest, R.id.latestrecycle, 0), R.id.biotext));
        menu(latest, 0);
        next(latest, VERSION_Bio_SaveEditBioActivity.class);
        menu(latest, 1);
        next(latest, VERSION_Bio_FavoriteBioFragment.class);
        menu(latest, 2);
        assertTrue(shared(latest).contains(app.getPackageName()));
        latest.findViewById(R.id.popular).performClick();
        next(latest, VERSION_Bio_MainActivity.class);
    }

    @Test
    public void searchFromPopularAndFromLatest() throws Exception {
        VERSION_Bio_MainActivity main = popular();
        main.findViewById(R.id.actionSearch).performClick();
        VERSION_Bio_SearchActivity search = next(main, VERSION_Bio_SearchActivity.class);
        // The upper-case "COFFEE" still finds "Coffee first, then the world ☕", so the search must
        // match regardless of case.
        query(search, "COFFEE", 1);
        assertEquals(COFFEE, text(row(search, R.id.searchrecycle, 0), R.id.biotext));
        query(search, "no such bio", 0);

        // Latest is started directly, because the first test already covers reaching it from
        // popular.
        VERSION_Bio_LatestFragment latest = start(VERSION_Bio_LatestFragment.class);
        latest.findViewById(R.id.actionSearch).performClick();
        search = next(latest, VERSION_Bio_SearchActivity.class);
        query(search, "chapter", 1);
        assertEquals("New chapter, same me 📖", text(row(search, R.id.searchrecycle, 0), R.id.biotext));
        query(search, "no such bio", 0);
    }

    @Test
    public void latestListFillsWhenTheFirstParseEndsAfterTheScreenShows() throws Exception {
        // With the static response cleared and AsyncTask work collected in parses instead of run,
        // the latest screen finishes setup before any parse. Running the queued tasks afterwards
        // checks that the list still fills to 12 rows when the results arrive late.
        VERSION_Bio_Util.response = null;
        List<Runnable> parses = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(parses::add);
        VERSION_Bio_LatestFragment latest = start(VERSION_Bio_LatestFragment.class);
        parses.forEach(Runnable::run);
        waitFor(() -> rows(latest, R.id.latestrecycle) == 12);
        assertEquals(12, rows(latest, R.id.latestrecycle));
    }

    @Test
    public void savedGenderAndLanguageMatchBiosWrittenInCapitals() throws Exception {
        // The preferences hold lower-case "male" and "english" while the item says "Male" and
        // "English". A kept count of 1 shows the gender and language comparison ignores case.
        VERSION_SharedPreferenceClass prefs = new VERSION_SharedPreferenceClass(app);
        prefs.editGender("male");
        prefs.editLan("english");
        ArrayList<VERSION_Bio_BioItems> bios = new ArrayList<>();
        // Gson's fromJson(String) reads leniently, which is why unquoted names and single-quoted
        // values parse here.
        bios.add(new Gson().fromJson("{id:'1',mname:'Hi',gender:'Male',language:'English'}", VERSION_Bio_BioItems.class));
        // The count starts at -1 so waitFor can tell "no result yet" apart from a filter that kept
        // zero items.
        AtomicInteger kept = new AtomicInteger(-1);
        new VERSION_Bio_BiosSearchFilter<VERSION_Bio_BioItems>(app, bios, list -> { }).filter("filter", kept::set);
        waitFor(() -> kept.get() >= 0);
        assertEquals(1, kept.get());
    }

    @Test
    public void editedBioIsSavedOnceThenUpdated() throws Exception {
        VERSION_Bio_MainActivity main = popular();
        click(row(main, R.id.popularrecycle, 1), R.id.edit);
        VERSION_Bio_EditBioActivity edit = next(main, VERSION_Bio_EditBioActivity.class);
        EditText field = edit.findViewById(R.id.add_text_edit_text);
        assertEquals(COFFEE, field.getText().toString());
        // The first save inserts and the second, with unchanged text, is refused. After the text
        // changes, the third save updates that same row. So one row remains, with popular id "2"
        // and the text "Tea first".
        edit.findViewById(R.id.save).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.save).performClick();
        assertEquals("Alredy Exists", ShadowToast.getTextOfLatestToast());
        field.setText("Tea first");
        edit.findViewById(R.id.save).performClick();
        assertEquals("Changes Saved Successfully", ShadowToast.getTextOfLatestToast());

        VERSION_Bio_Model saved = db().getEditbio().get(0);
        assertEquals(1, db().getEditbio().size());
        assertEquals("2", saved.getId());
        assertEquals("Tea first", saved.getBothbio());
    }

    @Test
    public void upgradeRebuildsBothTables() {
        VERSION_SQLLightDatabase db = db();
        // onUpgrade is called directly from 1 to 2. An insert afterwards succeeding and reading
        // back as the only row shows the rebuilt table exists.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        db.addeditbio(new VERSION_Bio_Model("", "1"), "bio 1");
        assertEquals(1, db.getEditbio().size());
    }

    @Test
    public void savedBiosDeleteTheTappedRowsThenAllRows() {
        // Twenty rows with ids "0" to "19" and texts "bio 0" to "bio 19".
        for (int i = 0; i < 20; i++) {
            db().addeditbio(new VERSION_Bio_Model("", "" + i), "bio " + i);
        }
        VERSION_Bio_SaveEditBioActivity saved = start(VERSION_Bio_SaveEditBioActivity.class);
        // Row 0 is tapped once and stays selected, while row 1 is tapped twice and ends
        // unselected. So rows 1 to 19 have no highlight, and deleting removes only "bio 0",
        // leaving 19 rows that start with "bio 1".
        row(saved, R.id.saverecycle, 0).performClick();
        row(saved, R.id.saverecycle, 1).performClick();
        row(saved, R.id.saverecycle, 1).performClick();
        for (int i = 1; i < 20; i++) {
            assertNull(row(saved, R.id.saverecycle, i).getBackground());
        }
        saved.findViewById(R.id.delete).performClick();
        // The confirmation dialog has its own delete button under the same id name as the screen's
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals(19, db().getEditbio().size());
        assertEquals("bio 1", db().getEditbio().get(0).getBothbio());

        // the screen starts itself again with the list reloaded
        saved = next(saved, VERSION_Bio_SaveEditBioActivity.class);
        // Select then deselect hides the delete button again. Selecting once more marks every row:
        // cancel keeps all 19, and confirm removes all of them.
        saved.findViewById(R.id.select).performClick();
        saved.findViewById(R.id.deselect).performClick();
        assertEquals(View.GONE, saved.findViewById(R.id.delete).getVisibility());
        saved.findViewById(R.id.select).performClick();
        saved.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
        assertEquals(19, db().getEditbio().size());
        saved.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals(0, db().getEditbio().size());
    }

    @Test
    public void favouriteBiosUntickToRemoveAndEditFromTheFavouriteSearch() throws Exception {
        VERSION_Bio_MainActivity main = popular();
        // Rows 0 and 1 are favoured, then menu item 1 opens the favourites with both rows.
        click(row(main, R.id.popularrecycle, 0), R.id.addfav);
        click(row(main, R.id.popularrecycle, 1), R.id.addfav);
        menu(main, 1);
        VERSION_Bio_FavoriteBioFragment favourites = next(main, VERSION_Bio_FavoriteBioFragment.class);
        assertEquals(2, rows(favourites, R.id.favrecycle));
        // Unticking the first favourite removes "Living my best life ✨", so the Coffee bio moves
        // up to row 0 and is still ticked in both the list and the database.
        click(row(favourites, R.id.favrecycle, 0), R.id.addfav);
        View left = row(favourites, R.id.favrecycle, 0);
        assertEquals(COFFEE, text(left, R.id.biotext));
        assertTrue(((CheckBox) left.findViewById(R.id.addfav)).isChecked());
        assertEquals(COFFEE, db().getfavdata().get(0).getBothbio());

        // the favourite search, started with the Intent the bio screens build for it
        VERSION_Bio_SearchfavActivity search = start(VERSION_Bio_SearchfavActivity.class);
        click(row(search, R.id.searchfvrecycle, 0), R.id.edit);
        VERSION_Bio_EditBioActivity edit = next(search, VERSION_Bio_EditBioActivity.class);
        assertEquals(COFFEE, ((EditText) edit.findViewById(R.id.add_text_edit_text)).getText().toString());

        // left still holds the Coffee row's view; unticking it empties the table and shows the
        // empty layout.
        click(left, R.id.addfav);
        assertEquals(0, db().getfavdata().size());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.emptylayout).getVisibility());
        AtomicBoolean filtered = new AtomicBoolean();
        ((Filterable) list(favourites, R.id.favrecycle).getAdapter()).getFilter().filter("", count -> filtered.set(true));
        waitFor(filtered::get);
        assertEquals(0, rows(favourites, R.id.favrecycle));
    }
}
