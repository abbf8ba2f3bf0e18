package com.draderex.gbversion.gbapk.Other.whatsCleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.AppFlowTestBase;
import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.acticity.VERSION_MelmeRelSetupImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The cleaner against WhatsApp's folder of SDK 30 on (Android/media/com.whatsapp), with real files. */
public class WhatsCleanerTest extends AppFlowTestBase {

    /** Puts files into a WhatsApp folder on the (mounted) shared storage. */
    private static File put(String folder, String... names) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/Whatsapp/" + folder);
        dir.mkdirs();
        for (String name : names) {
            Files.write(new File(dir, name).toPath(), name.getBytes());
        }
        return dir;
    }

    /** Taps a category on the cleaner's menu and returns the screen it opens. */
    private VERSION_WhatsClearDataLoad open(int category) throws Exception {
        return start(category).get();
    }

    /** Taps a category on the cleaner's menu and starts the screen it opens. */
    private ActivityController<VERSION_WhatsClearDataLoad> start(int category) throws Exception {
        adsOff();
        VERSION_WhatsCleanerMainActivity menu = Robolectric.buildActivity(VERSION_WhatsCleanerMainActivity.class).setup().get();
        menu.findViewById(category).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(VERSION_WhatsClearDataLoad.class.getName(), intent.getComponent().getClassName());
        ActivityController<VERSION_WhatsClearDataLoad> screen = Robolectric.buildActivity(VERSION_WhatsClearDataLoad.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtdbName)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void mediaSplitsSentAndReceivedDeletesTheSelectedAndOpensInTheViewer() throws Exception {
        File videos = put("Media/Whatsapp Video", "v1.mp4", "v2.mp4", "notes.txt");
        put("Media/Whatsapp Video/Sent", "s1.mp4");
        VERSION_WhatsClearDataLoad screen = open(R.id.video);
        assertEquals(2, list(screen, R.id.imgGridRecyclerView).getChildCount());
        click(screen, R.id.btnSent);
        assertEquals(1, list(screen, R.id.imgGridRecyclerView).getChildCount());
        click(screen, R.id.btnReceive);
        View tile = list(screen, R.id.imgGridRecyclerView).getChildAt(0).findViewById(R.id.img);
        tile.performLongClick();
        tile.performClick();
        click(screen, R.id.delete);

        File v1 = new File(videos, "v1.mp4"), v2 = new File(videos, "v2.mp4");
        assertTrue(v1.exists() ^ v2.exists());
        File kept = v1.exists() ? v1 : v2;
        list(screen, R.id.imgGridRecyclerView).getChildAt(0).findViewById(R.id.img).performClick();
        VERSION_MelmeRelSetupImageActivity viewer = next(screen, VERSION_MelmeRelSetupImageActivity.class);
        VideoView video = viewer.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, shown(viewer, R.id.imgSetSelected));
        assertEquals(kept.getPath(), shadowOf(video).getVideoPath());
    }

    @Test
    public void aMissingFolderOrStorageShowsNothing() throws Exception {
        put("Media/Whatsapp Images", "a.jpg");
        assertEquals(1, list(open(R.id.image), R.id.imgGridRecyclerView).getChildCount());
        VERSION_WhatsClearDataLoad gifs = open(R.id.gif);
        assertEquals(View.VISIBLE, shown(gifs, R.id.nodata));
        assertEquals(View.GONE, shown(gifs, R.id.imgGridRecyclerView));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        int[][] screens = {{R.id.image, R.id.nodata}, {R.id.document, R.id.docnodata}, {R.id.database, R.id.nodata}};
        for (int[] category : screens) {
            ShadowToast.reset();
            assertEquals(View.VISIBLE, shown(open(category[0]), category[1]));
            assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void documentsSplitSentOpenByTypeAndAllAreDeleted() throws Exception {
        File docs = put("Media/Whatsapp Documents", "r.pdf", "a.zip", "b.rar");
        put("Media/Whatsapp Documents/Sent", "s.docx");
        VERSION_WhatsClearDataLoad screen = open(R.id.document);
        assertEquals(3, list(screen, R.id.docGridRecyclerView).getChildCount());
        click(screen, R.id.btnSent);
        row(list(screen, R.id.docGridRecyclerView), "s.docx");
        click(screen, R.id.btnReceive);

        String[][] types = {{"a.zip", "application/zip"}, {"b.rar", "application/x-rar-compressed"}, {"r.pdf", "application/pdf"}};
        for (String[] type : types) {
            row(list(screen, R.id.docGridRecyclerView), type[0]).findViewById(R.id.open).performClick();
            Intent view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(type[1], view.getType());
            assertEquals("com.draderex.gbversion.gbapk.provider", view.getData().getAuthority());
            assertTrue(view.getData().getPath().endsWith("/Whatsapp Documents/" + type[0]));
        }

        click(screen, R.id.chkSelect);
        click(screen, R.id.delete);
        assertEquals(0, docs.list((dir, name) -> !name.equals("Sent")).length);
        assertEquals(View.VISIBLE, shown(screen, R.id.docnodata));
    }

    @Test
    public void aMissingSentFolderListsNothingUnderSent() throws Exception {
        put("Media/Whatsapp Documents", "r.pdf");
        put("Media/Whatsapp Images", "a.jpg");
        put("Media/Whatsapp Audio", "a1.opus");
        int[][] screens = {{R.id.document, R.id.docnodata}, {R.id.image, R.id.nodata}, {R.id.audio, R.id.nodata}};
        for (int[] category : screens) {
            VERSION_WhatsClearDataLoad screen = open(category[0]);
            assertEquals(View.GONE, shown(screen, category[1]));
            click(screen, R.id.btnSent);
            assertEquals(View.VISIBLE, shown(screen, category[1]));
            assertEquals(View.GONE, shown(screen, R.id.delete));
        }
    }

    @Test
    public void theScreenComesBackWithItsCategoryAfterTheProcessIsGone() throws Exception {
        put("Media/Whatsapp Images", "a.jpg");
        Bundle state = new Bundle();
        ActivityController<VERSION_WhatsClearDataLoad> before = start(R.id.image).pause().saveInstanceState(state).stop();
        VERSION_WhatsCleanerMainActivity.selectedType = "";
        VERSION_WhatsClearDataLoad after = Robolectric.buildActivity(VERSION_WhatsClearDataLoad.class, before.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(after, R.id.imgGridRecyclerView).getChildCount());
    }

    @Test
    public void closedScreensStopUpdatingTheSelectIcon() throws Exception {
        put("Media/Whatsapp Images", "a.jpg");
        for (int category : new int[] {R.id.image, R.id.document, R.id.audio}) {
            ActivityController<VERSION_WhatsClearDataLoad> screen = start(category);
            click(screen.get(), R.id.btnSent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        }
    }

    @Test
    public void audioPlaysOneRowAtATimeAndDatabasesAreDeleted() throws Exception {
        File audios = put("Media/Whatsapp Audio", "a1.opus", "a2.opus");
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VERSION_WhatsClearDataLoad audio = open(R.id.audio);
        MediaPlayer unused = players.get(players.size() - 1);
        row(list(audio, R.id.imgGridRecyclerView), "a1.opus").findViewById(R.id.ply_pause).performClick();
        MediaPlayer first = players.get(players.size() - 1);
        assertTrue(first.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(unused).getState());
        row(list(audio, R.id.imgGridRecyclerView), "a2.opus").findViewById(R.id.ply_pause).performClick();
        MediaPlayer second = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(second.isPlaying());
        row(list(audio, R.id.imgGridRecyclerView), "a2.opus").findViewById(R.id.ply_pause).performClick();
        assertFalse(second.isPlaying());
        row(list(audio, R.id.imgGridRecyclerView), "a2.opus").findViewById(R.id.ply_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        MediaPlayer resumed = players.get(players.size() - 1);
        assertTrue(resumed.isPlaying());
        put("Media/Whatsapp Audio", "bad.opus");
        click(audio, R.id.chkSelect);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(resumed).getState());
        click(audio, R.id.chkSelect);
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(audios, "bad.opus").getPath() + "/"), new IOException("unreadable"));
        row(list(audio, R.id.imgGridRecyclerView), "bad.opus").findViewById(R.id.ply_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());

        File databases = put("Databases", "msgstore.db.crypt14", "msgstore-2024-01-01.1.db.crypt14");
        VERSION_WhatsClearDataLoad backups = open(R.id.database);
        assertEquals(2, list(backups, R.id.imgGridRecyclerView).getChildCount());
        assertEquals(View.GONE, shown(backups, R.id.llReceiveSent));
        click(backups, R.id.chkSelect);
        click(backups, R.id.delete);
        assertEquals(0, databases.list().length);
        assertEquals(View.VISIBLE, shown(backups, R.id.nodata));
    }
}
