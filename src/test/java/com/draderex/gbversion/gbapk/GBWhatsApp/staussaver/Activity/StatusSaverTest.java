package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draderex.gbversion.gbapk.GBWhatsApp.GBToolsTestBase;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.VideoPlayerActivity;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

public class StatusSaverTest extends GBToolsTestBase {

    @Test
    public void statusesOfThePickedFolderAreSavedOnceAndPlayed() throws Exception {
        statuses();
        VERSION_StatusActivity screen = tool(R.id.status_saver, VERSION_StatusActivity.class);
        pickStatuses(screen);
        RecyclerView list = screen.findViewById(R.id.rv_fileList);
        row(list, 1);
        assertEquals(2, list.getChildCount());

        row(list, 0).findViewById(R.id.RLM).performClick();
        waitFor(() -> "Download Completed".equals(toast()));
        File saved = storage("Download/GBVersion/status/a.jpg");
        assertArrayEquals(Files.readAllBytes(storage(STATUSES + "/a.jpg").toPath()), Files.readAllBytes(saved.toPath()));
        row(list, 0).findViewById(R.id.RLM).performClick();
        assertEquals("File Already Exist", toast());

        row(list, 1).findViewById(R.id.iv_play).performClick();
        VideoPlayerActivity player = next(screen, VideoPlayerActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(true, video.getVideoURIString().endsWith("b.mp4"));
    }

    @Test
    public void savedStatusesOpenInTheViewerAndPlayer() throws Exception {
        File folder = storage("Download/GBVersion/status");
        folder.mkdirs();
        Files.write(new File(folder, "c.mp4").toPath(), new byte[]{1});
        VERSION_StatusActivity screen = tool(R.id.status_saver, VERSION_StatusActivity.class);
        VERSION_DownloadFragment saved = tap(screen, R.id.saved, VERSION_DownloadFragment.class);
        RecyclerView grid = saved.findViewById(R.id.recyclerView_fragment);
        row(grid, 0).findViewById(R.id.imageView_view_adapter).performClick();
        VERSION_ShowItem viewer = next(saved, VERSION_ShowItem.class);
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_save).getVisibility());
        ViewPager pager = viewer.findViewById(R.id.viewPager_show);
        pager.getChildAt(0).findViewById(R.id.imageView_play).performClick();
        VERSION_VideoPlayer video = next(viewer, VERSION_VideoPlayer.class);
        assertEquals(new File(folder, "c.mp4").getPath(), video.getIntent().getStringExtra("link"));
    }
}
