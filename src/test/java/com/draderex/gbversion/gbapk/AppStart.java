/*
 * Starts the app's launcher activity under Robolectric with AdManager pointed at a local ad
 * backend. It then keeps building whichever activity the current screen starts by itself, until a
 * screen starts nothing within ten polls. Each visited screen's simple name is added to a chain.
 * The last screen's decor view is drawn into a bitmap and saved as a PNG. The backend must be
 * running and AdManager.baseUrl set before the first activity is built, so that ad requests made
 * during setup reach it.
 */
package com.draderex.gbversion.gbapk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.personal.adsdk.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import adbackend.AdBackendServer;

/**
 * Starts the app as a launcher tap would, under Robolectric, with the ad backend stand-in on
 * 127.0.0.1: follows the screens the app opens by itself, prints them and writes the last one to
 * target/screen.png. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The stubs directory is resolved against the working directory, which under Maven is the
        // module root.
        AdBackendServer backend = AdBackendServer.start(new File("stubs/adbackend"));
        AdManager.baseUrl = backend.baseUrl();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher Intent through the package manager finds the activity the
        // manifest declares for MAIN/LAUNCHER, so the first screen is not hard-coded.
        intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        StringBuilder reached = new StringBuilder();
        Activity screen = null;
        // The loop stops when a screen starts no activity during its polling window, or when it
        // starts one without an explicit component.
        while (intent != null && intent.getComponent() != null) {
            // setup() runs create, start, postCreate and resume; visible() attaches the window, so
            // the decor view gets a real size for drawing later.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible().get();
            // The chain reads like "A -> B -> C", with no arrow before the first name.
            reached.append(reached.length() == 0 ? "" : " -> ").append(screen.getClass().getSimpleName());
            intent = null;
            // Each poll sleeps 200 ms of real time so background threads can progress, then
            // advances the main looper by 1 s. Ten polls give each screen up to 10 s of looper
            // time and about 2 s of wall time.
            for (int second = 0; second < 10 && intent == null; second++) {
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        // screen is never null here, because the loop body runs at least once for the resolved
        // launcher Intent.
        View root = screen.getWindow().getDecorView();
        // w360dp-h640dp at xhdpi (a factor of 2) makes the display 720 by 1280 px. createBitmap
        // throws if the decor view was never laid out and reports a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screens reached: " + reached + " (now showing; picture in target/screen.png)");
        backend.stop();
    }
}
