/*
 * Runs HeartBeatInfoImpl inside a Firebase ComponentRuntime on the Robolectric application and
 * checks its once-a-day rule for two SDK names.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatInfoImplTest {

    @Test
    public void sendsEachHeartBeatOnceADay() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime components = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(HeartBeatInfoImpl.getComponent())
                .build();
        HeartBeatInfo info = components.get(HeartBeatInfo.class);
        // The first call reports both heartbeats (COMBINED) and a repeat for "fire-a" reports
        // NONE. "fire-b" still gets its SDK heartbeat, but not the global one already sent.
        assertEquals(HeartBeatInfo.HeartBeatResult.COMBINED, info.getHeartBeatResult("fire-a"));
        assertEquals(HeartBeatInfo.HeartBeatResult.NONE, info.getHeartBeatResult("fire-a"));
        assertEquals(HeartBeatInfo.HeartBeatResult.SDK, info.getHeartBeatResult("fire-b"));
    }
}
