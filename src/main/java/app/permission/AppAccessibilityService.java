/*
 * Reacts only to window-state changes, reading the "ServiceON" flag and the foreground package on
 * each one, and calls CameraPreview only when the wanted state differs from the last one applied.
 */
package app.permission;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.draderex.gbversion.gbapk.GBWhatsApp.shake_Detector.PrefsHelper;
import com.draderex.gbversion.gbapk.GBWhatsApp.walkChat.CameraPreview;

/**
 * This app's accessibility service, which the setup screens ask the user to turn on. On a
 * window-state change it shows the walk & chat camera preview while WhatsApp is in front and the
 * "ServiceON" switch is set, and hides it otherwise.
 */
public class AppAccessibilityService extends AccessibilityService {
    /**
     * The state last passed to CameraPreview; it starts false, so the first event that calls for
     * hiding does nothing.
     */
    private boolean shown;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return;
        }
        // String.valueOf turns a null package name into "null", which never equals the WhatsApp
        // package, so the preview is hidden.
        boolean show = new PrefsHelper(this).getBoolean("ServiceON", false) && "com.whatsapp".equals(String.valueOf(event.getPackageName()));
        if (show != shown) {
            if (show) {
                CameraPreview.show(this);
            } else {
                CameraPreview.hide();
            }
            shown = show;
        }
    }

    @Override
    public void onInterrupt() {
    }
}
