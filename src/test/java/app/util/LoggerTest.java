/*
 * Checks Logger.describe: an UnknownHostException anywhere in the cause chain, here two levels
 * below the IOException, gives the short no-network text, while any other throwable gives its
 * toString followed by its stack trace lines.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.UnknownHostException;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void describesNoNetworkAnywhereInTheChainAndOtherThrowablesWithTheirTrace() {
        IOException offline = new IOException("fetch failed", new RuntimeException(new UnknownHostException("adsdk.example")));
        assertEquals("UnknownHostException (no network)", Logger.describe(offline));

        String other = Logger.describe(new IllegalStateException("broken"));
        assertTrue(other, other.startsWith("java.lang.IllegalStateException: broken\n    at app.util.LoggerTest."));
    }
}
