/*
 * Tests the text-tools menu and each tool screen it opens, starting every tool with the "Home"
 * extra its tile passes. The checks type into the tool's field or tap its rows, then compare what
 * is shown with what is copied to the clipboard, shared through a chooser, or sent. Expected
 * styled strings are computed through ChatStyleOrder, FontStyles, AsciiArtList or the string
 * arrays the screens read, so the tests follow those tables instead of fixed literals. The overlay
 * tool is followed through the permission request into its floating service.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.AsciiArtList;
import com.draderex.gbversion.gbapk.ChatStyle.ChatStyleOrder;
import com.draderex.gbversion.gbapk.ChatStyle.ChatStyleTestBase;
import com.draderex.gbversion.gbapk.ChatStyle.VERSION_EmoticonGridActivity;
import com.draderex.gbversion.gbapk.ChatStyle.floating.stylish.VERSION_FloatingStylishService;
import com.draderex.gbversion.gbapk.ChatStyle.utils.FontStyles;
import com.draderex.gbversion.gbapk.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The text-tools menu and each tool, started with the Intent its tile builds. */
public class TextToolsTest extends ChatStyleTestBase {

    /**
     * number is the value tile i passes as i + 1, as the first test checks.
     */
    private <T extends Activity> T tile(Class<T> tool, int number) {
        return start(tool, new Intent().putExtra("Home", number));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void elevenTilesOpenTheirTools() {
        VERSION_HomeFraActivity home = start(VERSION_HomeFraActivity.class);
        // tiles and tools are parallel arrays: tapping tiles[i] must start tools[i].
        int[] tiles = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8, R.id.item9, R.id.item10, R.id.item11};
        Class<?>[] tools = {VERSION_FontFragActivity.class, VERSION_DecorationFragActivity.class, VERSION_EmoticonGridActivity.class,
                VERSION_EmojiSheetFragActivity.class, VERSION_GiltchFragActivity.class, VERSION_RepeatFragActivity.class,
                VERSION_EmojiFragActivity.class, VERSION_TextDesignFragActivity.class, VERSION_TextPlayFragActivity.class,
                VERSION_ProNameFraActivity.class, VERSION_NumberStyleFragActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(tools[i].getName(), started.getComponent().getClassName());
            // item3 (index 2) opens the emoticon grid without a "Home" extra, so the default -1
            // comes back. Every other tile carries i + 1; for example, item5 carries 5.
            assertEquals(i == 2 ? -1 : i + 1, started.getIntExtra("Home", -1));
        }
    }

    @Test
    public void fancyFontsCopyShareAndSendOnlyTypedText() {
        VERSION_FontFragActivity fonts = tile(VERSION_FontFragActivity.class, 1);
        ChatStyleOrder styles = new ChatStyleOrder(app);
        View row = row(fonts, R.id.recycle_view_FF, 1);
        // With the field empty, the rows show "Fancy Text" styled, but sharing is refused with a
        // toast and no activity starts.
        assertEquals(styles.getStyledTexts("Fancy Text").get(1), text(row, R.id.descriptionTV));
        click(row, R.id.btn_share);
        assertEquals("Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fonts).getNextStartedActivity());

        type(fonts, R.id.edit_text_FF, "hi");
        String styled = styles.getStyledTexts("hi").get(1);
        row = row(fonts, R.id.recycle_view_FF, 1);
        assertEquals(styled, text(row, R.id.descriptionTV));
        click(row, R.id.btn_copy);
        assertEquals(styled, clip());
        click(row, R.id.btn_share);
        assertEquals(styled, shared(fonts));
        // Tapping the row body sends the styled text directly to the com.whatsapp package instead
        // of through a chooser.
        click(row, R.id.linearclick);
        Intent send = shadowOf(fonts).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(styled, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emojiSheetAppendsTappedEmojisThenCopiesAndClears() {
        VERSION_EmojiSheetFragActivity sheet = tile(VERSION_EmojiSheetFragActivity.class, 4);
        // Two taps on the first tab, then one on the second, append in order: emoji_activity[0],
        // emoji_activity[1], emoji_animals[0].
        row(sheet, R.id.rv_styles, 0).performClick();
        row(sheet, R.id.rv_styles, 1).performClick();
        ((TabLayout) sheet.findViewById(R.id.tabScrollable)).getTabAt(1).select();
        row(sheet, R.id.rv_styles, 0).performClick();
        String[] sports = sheet.getResources().getStringArray(R.array.emoji_activity);
        String typed = sports[0] + sports[1] + sheet.getResources().getStringArray(R.array.emoji_animals)[0];
        assertEquals(typed, shown(sheet, R.id.edittx));
        sheet.findViewById(R.id.copy).performClick();
        assertEquals(typed, clip());
        sheet.findViewById(R.id.close22).performClick();
        assertEquals("", shown(sheet, R.id.edittx));
    }

    @Test
    public void glitchStacksMarksOnlyInCheckedDirections() {
        VERSION_GiltchFragActivity glitch = tile(VERSION_GiltchFragActivity.class, 5);
        // "a b" has 3 characters; 4 marks after each of its two letters make 3 + 8 = 11.
        type(glitch, R.id.editText, "a b");
        // two marks up and two down after each letter at the lowest intensity
        assertEquals(11, shown(glitch, R.id.preview_text).length());
        // Unchecking both directions removes every mark, leaving the plain text, which is also
        // what gets shared.
        glitch.findViewById(R.id.upwards).performClick();
        glitch.findViewById(R.id.downwards).performClick();
        assertEquals("a b", shown(glitch, R.id.preview_text));
        glitch.findViewById(R.id.share).performClick();
        assertEquals("a b", shared(glitch));
        // The first clear empties the text, so the second finds nothing and toasts.
        glitch.findViewById(R.id.clear).performClick();
        glitch.findViewById(R.id.clear).performClick();
        assertEquals("Nothing To Delete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repeatShowsEachLayoutAtOnceAndNothingForEmptyText() {
        VERSION_RepeatFragActivity repeat = tile(VERSION_RepeatFragActivity.class, 6);
        type(repeat, R.id.editText, "ab");
        type(repeat, R.id.number, "3");
        repeat.findViewById(R.id.button).performClick();
        assertEquals("ababab", shown(repeat, R.id.preview_text));
        // The layout switch applies without pressing the button again: each copy gets its own line
        // with a trailing newline, "ab\nab\nab\n".
        repeat.findViewById(R.id.nLine).performClick();
        assertEquals("ab\nab\nab\n", shown(repeat, R.id.preview_text));
        repeat.findViewById(R.id.copy).performClick();
        assertEquals("ab\nab\nab\n", clip());
        // 99999999999 is larger than the int maximum of 2147483647; the preview keeps its previous
        // three lines.
        type(repeat, R.id.number, "99999999999");
        repeat.findViewById(R.id.button).performClick();
        assertEquals("ab\nab\nab\n", shown(repeat, R.id.preview_text));

        repeat.findViewById(R.id.clear).performClick();
        type(repeat, R.id.editText, "");
        // With empty text, the button shows the R.string.toast message and the preview stays
        // empty.
        repeat.findViewById(R.id.button).performClick();
        assertEquals(repeat.getString(R.string.toast), ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(repeat, R.id.preview_text));
    }

    @Test
    public void textArtRowsCopyAndShare() {
        VERSION_TextDesignFragActivity art = tile(VERSION_TextDesignFragActivity.class, 8);
        String first = new AsciiArtList().getAsciiArts().get(0);
        // The list shows 13 entries; the first row copies and shares AsciiArtList's first entry.
        assertEquals(13, rows(art, R.id.textdesignre));
        click(row(art, R.id.textdesignre, 0), R.id.btn_copy6);
        assertEquals(first, clip());
        click(row(art, R.id.textdesignre, 0), R.id.btn_share6);
        assertEquals(first, shared(art));
    }

    @Test
    public void reverseAndUpsideDownFollowTheField() {
        VERSION_TextPlayFragActivity play = tile(VERSION_TextPlayFragActivity.class, 9);
        type(play, R.id.inputtext, "ab!x");
        // Tapping close22 drops the last character, leaving "ab!". Its reverse is "!ba". The flip
        // maps a to ɐ, b to q and ! to ¡, kept in order in txt_flip_text ("ɐq¡") and reversed in
        // txt_reverseflip_text ("¡qɐ").
        play.findViewById(R.id.close22).performClick();
        assertEquals("!ba", shown(play, R.id.result_reverse));
        assertEquals("¡qɐ", shown(play, R.id.txt_reverseflip_text));
        assertEquals("ɐq¡", shown(play, R.id.txt_flip_text));
        play.findViewById(R.id.btncopy_flip).performClick();
        assertEquals("ɐq¡", clip());
        play.findViewById(R.id.btnshare).performClick();
        assertEquals("!ba", shared(play));
    }

    @Test
    public void numberStylesRestyleTheTypedDigits() {
        VERSION_NumberStyleFragActivity numbers = tile(VERSION_NumberStyleFragActivity.class, 11);
        // Each digit style is indexed by digit. With no input, row 1 shows all of its digit forms
        // joined.
        String[] style = FontStyles.digitStyles[1];
        // There is one row per font name, matching FontStyles.fontNames.
        assertEquals(FontStyles.fontNames.length, rows(numbers, R.id.recycler_view));
        assertEquals(String.join("", style), text(row(numbers, R.id.recycler_view, 1), R.id.textView));
        // From "2a:0" only the digits 2 and 0 are restyled; the letter and the colon are dropped,
        // giving style[2] + style[0].
        type(numbers, R.id.inputtext_stylish, "2a:0");
        View row = row(numbers, R.id.recycler_view, 1);
        assertEquals(style[2] + style[0], text(row, R.id.textView));
        click(row, R.id.Copy_stylish);
        assertEquals(style[2] + style[0], clip());
    }

    @Test
    public void decorationAppendsTappedSymbolsThenSharesAndClears() {
        VERSION_DecorationFragActivity decoration = tile(VERSION_DecorationFragActivity.class, 2);
        // Taps on symbols 0 and 2 append them in tap order.
        row(decoration, R.id.rv_decorations, 0).performClick();
        row(decoration, R.id.rv_decorations, 2).performClick();
        String[] symbols = decoration.getResources().getStringArray(R.array.decorations);
        assertEquals(symbols[0] + symbols[2], shown(decoration, R.id.edittx));
        decoration.findViewById(R.id.share).performClick();
        assertEquals(symbols[0] + symbols[2], shared(decoration));
        decoration.findViewById(R.id.close22).performClick();
        assertEquals("", shown(decoration, R.id.edittx));
    }

    @Test
    public void emojiCombosListAndCopy() {
        VERSION_EmojiFragActivity combos = tile(VERSION_EmojiFragActivity.class, 7);
        String[] all = combos.getResources().getStringArray(R.array.emoji_combos);
        // There is one row per entry of emoji_combos; the copy button on row 2 copies that entry.
        assertEquals(all.length, rows(combos, R.id.emojire));
        click(row(combos, R.id.emojire, 2), R.id.btn_copy6);
        assertEquals(all[2], clip());
    }

    @Test
    public void proNameStylesTheTypedNameAndRefusesAnEmptyOne() {
        VERSION_ProNameFraActivity name = tile(VERSION_ProNameFraActivity.class, 10);
        ChatStyleOrder styles = new ChatStyleOrder(app);
        View row = row(name, R.id.recycle_view_name, 1);
        // With no name typed, rows show "Your Name" styled, and copying is refused with a toast.
        assertEquals(styles.getStyledTexts("Your Name").get(1), text(row, R.id.descriptionTV));
        click(row, R.id.btn_copy);
        assertEquals("Enter Some Text", ShadowToast.getTextOfLatestToast());

        type(name, R.id.edit_text_name, "Zoe");
        row = row(name, R.id.recycle_view_name, 1);
        assertEquals(styles.getStyledTexts("Zoe").get(1), text(row, R.id.descriptionTV));
        click(row, R.id.btn_copy);
        assertEquals(styles.getStyledTexts("Zoe").get(1), clip());
    }

    @Test
    public void bubbleAsksForTheOverlayThenShowsStyledRows() {
        VERSION_BubbleFraActivity bubble = start(VERSION_BubbleFraActivity.class);
        // Without the overlay permission, the button asks for ACTION_MANAGE_OVERLAY_PERMISSION for
        // a result and starts no service.
        bubble.findViewById(R.id.start_bubble).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(bubble).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertNull(shadowOf(bubble).getNextStartedService());

        // Once the permission is granted and the result delivered, the screen starts the floating
        // service. It is then created and sent a start command with flags 0 and startId 1.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(bubble).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent started = shadowOf(bubble).getNextStartedService();
        assertEquals(VERSION_FloatingStylishService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(VERSION_FloatingStylishService.class, started).create().startCommand(0, 1);
        // The service exposes its input field statically; the results list is found from that
        // field's root view.
        EditText input = VERSION_FloatingStylishService.inputText;
        input.setText("hi");
        // Idling lets the text change restyle the results before row 1 is read.
        idle();
        RecyclerView results = input.getRootView().findViewById(R.id.rv_results);
        View row = results.findViewHolderForAdapterPosition(1).itemView;
        String styled = new ChatStyleOrder(app).getStyledTexts("hi").get(1);
        assertEquals(styled, text(row, R.id.txt_result));
        click(row, R.id.btn_copy);
        assertEquals(styled, clip());
    }
}
