/*
 * Checks the status saver. Statuses from the picked folder are copied byte for byte into
 * Download/GBVersion/status, a repeat save is refused and videos open in the player. Saved files
 * open in a viewer with no save button, and two overlapping saves into a deleted folder both land
 * and are media-scanned. A status removed after listing reports failure, and a recycled grid tile
 * updates its play icon.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draderex.gbversion.gbapk.GBWhatsApp.GBToolsTestBase;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusFileCache;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.VideoPlayerActivity;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class StatusSaverTest extends GBToolsTestBase {

    @Test
    public void statusesOfThePickedFolderAreSavedOnceAndPlayed() throws Exception {
        statuses();
        VERSION_StatusActivity screen = tool(R.id.status_saver, VERSION_StatusActivity.class);
        pickStatuses(screen);
        RecyclerView list = screen.findViewById(R.id.rv_fileList);
        // Row 1 is fetched and discarded so the second row exists; the count of 2 covers a.jpg and
        // b.mp4.
        row(list, 1);
        assertEquals(2, list.getChildCount());

        row(list, 0).findViewById(R.id.RLM).performClick();
        waitFor(() -> "Download Completed".equals(toast()));
        File saved = storage("Download/GBVersion/status/a.jpg");
        // The copy must match the source byte for byte, not merely exist.
        assertArrayEquals(Files.readAllBytes(storage(STATUSES + "/a.jpg").toPath()), Files.readAllBytes(saved.toPath()));
        row(list, 0).findViewById(R.id.RLM).performClick();
        // The toast is asserted without waiting, so the already-saved check happens on the click
        // itself, with no new copy.
        assertEquals("File Already Exist", toast());

        row(list, 1).findViewById(R.id.iv_play).performClick();
        VideoPlayerActivity player = next(screen, VideoPlayerActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        // The player starts playing at once, and its URI must point at row 1's file, b.mp4.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(true, video.getVideoURIString().endsWith("b.mp4"));
    }

    @Test
    public void savedStatusesOpenInTheViewerAndPlayer() throws Exception {
        File folder = storage("Download/GBVersion/status");
        folder.mkdirs();
        // One byte is enough because these tests check only names, paths and visibility, never
        // content.
        Files.write(new File(folder, "c.mp4").toPath(), new byte[]{1});
        VERSION_StatusActivity screen = tool(R.id.status_saver, VERSION_StatusActivity.class);
        VERSION_DownloadFragment saved = tap(screen, R.id.saved, VERSION_DownloadFragment.class);
        RecyclerView grid = saved.findViewById(R.id.recyclerView_fragment);
        row(grid, 0).findViewById(R.id.imageView_view_adapter).performClick();
        VERSION_ShowItem viewer = next(saved, VERSION_ShowItem.class);
        // Opened from the saved tab, the viewer hides its save button.
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_save).getVisibility());
        ViewPager pager = viewer.findViewById(R.id.viewPager_show);
        // The pager's first page has a play button because c.mp4 is a video; the player receives
        // the file's full path in the link extra.
        pager.getChildAt(0).findViewById(R.id.imageView_play).performClick();
        VERSION_VideoPlayer video = next(viewer, VERSION_VideoPlayer.class);
        assertEquals(new File(folder, "c.mp4").getPath(), video.getIntent().getStringExtra("link"));
    }

    @Test
    public void twoQuickTapsSaveEachStatusUnderItsOwnNameIntoARemovedFolder() throws Exception {
        statuses();
        VERSION_StatusActivity screen = tool(R.id.status_saver, VERSION_StatusActivity.class);
        pickStatuses(screen);
        RecyclerView list = screen.findViewById(R.id.rv_fileList);
        row(list, 1);
        // the user cleared the save folder while the screen was open
        storage("Download/GBVersion/status").delete();
        // Both taps go out before any waiting, so the two saves overlap; the folder has to be
        // recreated, and each file keeps its own name.
        row(list, 0).findViewById(R.id.RLM).performClick();
        row(list, 1).findViewById(R.id.RLM).performClick();
        File picture = storage("Download/GBVersion/status/a.jpg");
        File video = storage("Download/GBVersion/status/b.mp4");
        // The wait covers the media-scanner registrations as well as the files, since a scan can
        // finish later than its copy.
        waitFor(() -> picture.isFile() && video.isFile() && ShadowMediaScannerConnection.getSavedPaths().size() == 2);
        assertArrayEquals(Files.readAllBytes(storage(STATUSES + "/a.jpg").toPath()), Files.readAllBytes(picture.toPath()));
        assertArrayEquals(Files.readAllBytes(storage(STATUSES + "/b.mp4").toPath()), Files.readAllBytes(video.toPath()));
        // The scanned paths are the failure message, so a mismatch shows what was registered.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().toString(), ShadowMediaScannerConnection.getSavedPaths().containsAll(Arrays.asList(picture.getPath(), video.getPath())));
    }

    @Test
    public void aStatusGoneSinceTheListIsNotReportedAsSaved() throws Exception {
        statuses();
        VERSION_StatusActivity screen = tool(R.id.status_saver, VERSION_StatusActivity.class);
        pickStatuses(screen);
        RecyclerView list = screen.findViewById(R.id.rv_fileList);
        row(list, 1);
        // WhatsApp dropped the expired status after the list was shown
        storage(STATUSES + "/a.jpg").delete();
        row(list, 0).findViewById(R.id.RLM).performClick();
        // Any toast ends the wait, so the next assertion can tell a failure apart from a false
        // success.
        waitFor(() -> toast() != null);
        assertEquals("Download Failed", toast());
        // A failed copy hands no path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void aRecycledVideoTileShowsNoPlayIconForAPicture() throws Exception {
        File folder = storage("Download/GBVersion/status");
        folder.mkdirs();
        Files.write(new File(folder, "c.mp4").toPath(), new byte[]{1});
        Files.write(new File(folder, "d.jpg").toPath(), new byte[]{1});
        VERSION_StatusActivity screen = tool(R.id.status_saver, VERSION_StatusActivity.class);
        VERSION_DownloadFragment saved = tap(screen, R.id.saved, VERSION_DownloadFragment.class);
        RecyclerView.Adapter grid = ((RecyclerView) saved.findViewById(R.id.recyclerView_fragment)).getAdapter();
        // StatusFileCache.files is read as the grid's order, and this picks the index of c.mp4
        // whichever way the two files were sorted.
        int video = StatusFileCache.files.get(0).getName().endsWith(".mp4") ? 0 : 1;
        // One holder of view type 0 is bound twice, to the video and then to the picture, as a
        // recycled tile would be; the play icon must go from visible back to gone.
        RecyclerView.ViewHolder tile = grid.createViewHolder((RecyclerView) saved.findViewById(R.id.recyclerView_fragment), 0);
        grid.bindViewHolder(tile, video);
        assertEquals(View.VISIBLE, tile.itemView.findViewById(R.id.imageView_play).getVisibility());
        grid.bindViewHolder(tile, 1 - video);
        assertEquals(View.GONE, tile.itemView.findViewById(R.id.imageView_play).getVisibility());
    }
}
