/*
 * Exercises the fake-chat tool through three independent flows that share only the base-class
 * helpers. The status tabs save a picked status, save a video from the viewer and list what was
 * saved. The contact list creates a contact, chats with it and deletes it, checking each change on
 * a freshly built screen. The call screen checks the caller name, takes a picked picture, runs its
 * timer and hangs up.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.GBWhatsApp.GBToolsTestBase;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_ShowItem;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class FakeChatTest extends GBToolsTestBase {

    @Test
    public void statusTabsSaveThePickedStatusesAndListVideosAndSaved() throws Exception {
        // The status files are prepared before any screen is built, so the two rows asserted below
        // come from them.
        statuses();
        VERSION_MainFackChat chats = tool(R.id.fake_chat, VERSION_MainFackChat.class);
        VERSION_StausFragment status = tap(chats, R.id.status, VERSION_StausFragment.class);
        pickStatuses(status);
        RecyclerView list = status.findViewById(R.id.rv_fileList);
        // Row 1 is fetched and discarded so the second row exists before the child count is
        // checked.
        row(list, 1);
        assertEquals(2, list.getChildCount());
        row(list, 0).findViewById(R.id.RLM).performClick();
        // The save completes later than the click, so the test polls for the completion toast
        // instead of asserting at once.
        waitFor(() -> "Download Completed".equals(toast()));
        assertTrue(storage("Download/GBVersion/status/a.jpg").isFile());

        VERSION_StatusVideoActivity videos = tap(status, R.id.video, VERSION_StatusVideoActivity.class);
        row(videos.findViewById(R.id.recyclerView_fragment), 0).findViewById(R.id.imageView_view_adapter).performClick();
        // The video tile opens the viewer from the status-saver package, and its save button
        // writes into the same folder as the status tab.
        VERSION_ShowItem viewer = next(videos, VERSION_ShowItem.class);
        viewer.findViewById(R.id.iv_save).performClick();
        assertEquals("Download Completed", toast());
        assertTrue(storage("Download/GBVersion/status/b.mp4").isFile());

        VERSION_StatusDownloadActivity saved = tap(videos, R.id.saved, VERSION_StatusDownloadActivity.class);
        // Two saved files are expected because a.jpg and b.mp4 were both saved earlier in this
        // test.
        assertEquals(2, ((RecyclerView) saved.findViewById(R.id.recyclerView_fragment)).getAdapter().getItemCount());
        row(saved.findViewById(R.id.recyclerView_fragment), 0).findViewById(R.id.imageView_view_adapter).performClick();
        // The viewer opened from the saved tab is started with the extra from set to fromdownload.
        assertEquals("fromdownload", next(saved, VERSION_ShowItem.class).getIntent().getStringExtra("from"));
    }

    @Test
    public void contactsAreMadeChattedWithAndDeleted() throws Exception {
        VERSION_MainFackChat chats = tool(R.id.fake_chat, VERSION_MainFackChat.class);
        VERSION_ChatProfile profile = tap(chats, R.id.material_design_android_floating_action_menu, VERSION_ChatProfile.class);
        // Saving with an empty name is refused with a toast and leaves the screen open; the screen
        // finishes only after a name is typed.
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter The Name", toast());
        ((EditText) profile.findViewById(R.id.et_name)).setText("Ann");
        profile.findViewById(R.id.btn_save).performClick();
        assertTrue(profile.isFinishing());

        // A new list screen is built, so the contact must be read back from what the profile
        // screen stored rather than from the old screen's state.
        chats = Robolectric.buildActivity(VERSION_MainFackChat.class).setup().get();
        ListView users = chats.findViewById(R.id.userlist);
        assertEquals("Ann", ((TextView) users.getChildAt(0).findViewById(R.id.username)).getText().toString());
        users.performItemClick(users.getChildAt(0), 0, 0);
        // The start is only peeked, so next can still launch the chat and the same intent can
        // rebuild it later.
        Intent open = shadowOf(chats).peekNextStartedActivity();
        VERSION_UserChat chat = next(chats, VERSION_UserChat.class);
        ((EditText) chat.findViewById(R.id.et_message)).setText("hello");
        chat.findViewById(R.id.iv_send).performClick();
        // Rebuilding the chat from the same intent proves the sent message outlived the first chat
        // screen.
        chat = Robolectric.buildActivity(VERSION_UserChat.class, open).setup().get();
        ListView messages = chat.findViewById(R.id.chatlist);
        assertEquals("hello", ((TextView) messages.getChildAt(0).findViewById(R.id.send)).getText().toString());

        // A long press raises a confirmation dialog; its positive button deletes the contact, and
        // the looper is idled so posted work runs.
        users.getOnItemLongClickListener().onItemLongClick(users, users.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chats = Robolectric.buildActivity(VERSION_MainFackChat.class).setup().get();
        // With the only contact gone, a fresh list shows the nochats view.
        assertEquals(View.VISIBLE, chats.findViewById(R.id.nochats).getVisibility());
    }

    @Test
    public void callNeedsANameShowsThePictureAndTimesUntilEnded() throws Exception {
        VERSION_CallsFragment calls = tap(tool(R.id.fake_chat, VERSION_MainFackChat.class), R.id.calls, VERSION_CallsFragment.class);
        EditText name = calls.findViewById(R.id.user_name);
        calls.findViewById(R.id.callnow).performClick();
        // An empty name gets a message with a trailing space and a blank-only name gets one
        // without, so the two checks take different paths.
        assertEquals("Please Enter The Caller Name ", toast());
        name.setText("   ");
        calls.findViewById(R.id.callnow).performClick();
        assertEquals("Please Enter The Caller Name", toast());
        // Sixteen letters! is 16 characters, one over the limit of 15, and the toast appears on
        // typing without pressing call.
        name.setText("Sixteen letters!");
        assertEquals("Max Limit 15", toast());

        // A 4x4 PNG written to the cache directory is returned as the picked picture, so the call
        // screen can decode it into a BitmapDrawable.
        File picture = new File(calls.getCacheDir(), "bob.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        calls.findViewById(R.id.user_profilepic).performClick();
        // The picker start is answered with RESULT_OK and the file's Uri, so the screen keeps that
        // picture for the call.
        shadowOf(calls).receiveResult(shadowOf(calls).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        name.setText("Bob");
        calls.findViewById(R.id.callnow).performClick();
        // the timer re-posts itself at once: the screen is created without idling the looper
        VERSION_Calls call = Robolectric.buildActivity(VERSION_Calls.class, shadowOf(calls).getNextStartedActivity()).create().start().resume().get();
        assertEquals("Bob", ((TextView) call.findViewById(R.id.txtname)).getText().toString());
        assertTrue(((ImageView) call.findViewById(R.id.rlProfile)).getDrawable() instanceof BitmapDrawable);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        TextView time = call.findViewById(R.id.txtTime);
        // Tasks run one at a time, at most 20, and stop once 65 seconds read as 01 : 05, with
        // two-digit minutes and seconds.
        for (int i = 0; i < 20 && !"01 : 05".equals(time.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("01 : 05", time.getText().toString());
        call.findViewById(R.id.imEndCall).performClick();
        assertTrue(call.isFinishing());
    }
}
