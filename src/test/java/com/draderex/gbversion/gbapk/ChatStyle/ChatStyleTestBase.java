/*
 * Base for the chat-style and bio tests: it turns ads off before every test and offers small
 * helpers. The helpers start screens with the plain Intent a caller would build, advance the main
 * looper, and read lists, rows, texts and shared text. Every helper that reads a list calls idle()
 * first, so posted layout, filter and loader results are applied before the views are inspected.
 */
package com.draderex.gbversion.gbapk.ChatStyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.AppFlowTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Chat-style and bio screens with ads off; small readers of what the user sees.
 */
public abstract class ChatStyleTestBase extends AppFlowTestBase {

    /**
     * The application context, used to build the screens' Intents and by subclasses to open
     * preferences and databases.
     */
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noAds() throws Exception {
        adsOff();
    }

    /** Starts a screen with the plain Intent its caller builds (plus the extras given). */
    protected <T extends Activity> T start(Class<T> screen, Intent extras) {
        // setup() drives create, start, postCreate, resume and visible. An empty extras Intent
        // adds nothing to the plain Intent.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtras(extras)).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Lets layout passes and posted results (filters, loaders) run. */
    protected static void idle() {
        // This advances 100 ms of looper time. Immediate and briefly delayed messages run, while
        // work on other threads still needs waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static RecyclerView list(Activity screen, int id) {
        idle();
        return screen.findViewById(id);
    }

    /** The row at pos of the list id, scrolled into view. */
    protected static View row(Activity screen, int id, int pos) {
        RecyclerView list = list(screen, id);
        // A row that is off screen has no view holder until the list scrolls to it and lays out.
        // Without the scroll and idle, the lookup returns null and .itemView throws.
        list.scrollToPosition(pos);
        idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static int rows(Activity screen, int id) {
        // This is the adapter's item count, so it includes rows not laid out; for example, 61
        // emoticons are counted while few are on screen.
        return list(screen, id).getAdapter().getItemCount();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    /** The text handed to the share sheet the screen just opened. */
    protected static String shared(Activity screen) {
        // This consumes the next started activity, which must be a chooser wrapping the send
        // Intent in EXTRA_INTENT; a later call sees the activity started after it.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }
}
