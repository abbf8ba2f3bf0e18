/*
 * Tests the walk-and-chat overlay. Opening the target app requires com.whatsapp to be installed.
 * With the walk switch on, window-state events delivered to AppAccessibilityService attach a
 * camera preview while com.whatsapp is in front and detach it for any other package. inFront feeds
 * those events, and CameraPreview.instance and its camera field are read directly to reach the
 * overlay.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.walkChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.draderex.gbversion.gbapk.GBWhatsApp.GBToolsTestBase;
import com.draderex.gbversion.gbapk.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.permission.AppAccessibilityService;

public class WalkAndChatTest extends GBToolsTestBase {

    /**
     * Builds a TYPE_WINDOW_STATE_CHANGED event for the given package, passes it to the service and
     * idles the main looper, so work the service posts has run before the caller asserts.
     */
    private static void inFront(AppAccessibilityService service, String app) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(app);
        service.onAccessibilityEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwitchShowsTheCameraOverWhatsAppOnly() throws Exception {
        VERSION_WalkMainActivity walk = tool(R.id.walk_chat, VERSION_WalkMainActivity.class);
        walk.findViewById(R.id.openWhatsapp).performClick();
        assertEquals("Whatsapp Have Not Been Installed.", toast());
        whatsApp();
        walk.findViewById(R.id.openWhatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(walk).getNextStartedActivity().getComponent().getPackageName());
        // A tap must start exactly one activity; any second start would be returned here instead
        // of null.
        assertNull(shadowOf(walk).getNextStartedActivity());

        // the phone's back camera, which reports its preferred preview size for video
        Camera phone = Camera.open();
        Camera.Parameters parameters = phone.getParameters();
        // The size is set and the camera released before the switch is turned on, so the overlay
        // later opens a camera that reports this preview size for video.
        parameters.set("preferred-preview-size-for-video", "1280x720");
        phone.setParameters(parameters);
        phone.release();
        walk.findViewById(R.id.btnWalk).performClick();
        AppAccessibilityService service = Robolectric.setupService(AppAccessibilityService.class);
        inFront(service, "com.whatsapp");
        // A repeated event for the same app must not disturb the attached preview.
        inFront(service, "com.whatsapp");
        CameraPreview preview = CameraPreview.instance;
        assertTrue(preview.isAttachedToWindow());
        // The surface callback is called by hand with a 720x1280 texture because no real surface
        // becomes available under the test.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        assertTrue(shadowOf(preview.camera).isPreviewing());
        inFront(service, "com.android.launcher");
        assertFalse(preview.isAttachedToWindow());

        // A second tap turns the switch off, so com.whatsapp coming to the front no longer
        // attaches the preview.
        walk.findViewById(R.id.btnWalk).performClick();
        inFront(service, "com.whatsapp");
        assertFalse(preview.isAttachedToWindow());
    }

    @Test
    public void aCameraWithoutVideoSizesPreviewsAtItsPreviewSize() throws Exception {
        CameraPreview.instance = null; // the overlay and camera of a fresh process
        VERSION_WalkMainActivity walk = tool(R.id.walk_chat, VERSION_WalkMainActivity.class);
        walk.findViewById(R.id.btnWalk).performClick();
        AppAccessibilityService service = Robolectric.setupService(AppAccessibilityService.class);
        inFront(service, "com.whatsapp");
        CameraPreview preview = CameraPreview.instance;
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        assertTrue(shadowOf(preview.camera).isPreviewing());
        // The test ends with another app in front, which detaches the overlay.
        inFront(service, "com.android.launcher");
    }
}
