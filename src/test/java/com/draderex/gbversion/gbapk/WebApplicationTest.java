/*
 * Checks that Robolectric builds the manifest's application class, that the class registers itself
 * as AdApplication's instance, and that its history store starts empty and returns what
 * saveHistory wrote.
 */
package com.draderex.gbversion.gbapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.personal.adsdk.AdApplication;

@RunWith(RobolectricTestRunner.class)
public class WebApplicationTest {

    @Test
    public void manifestStartsTheApplicationAndItsHistoryStore() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WebApplication);
        // assertSame, not assertEquals: the ad library must hold the very instance Robolectric
        // created.
        assertSame(RuntimeEnvironment.getApplication(), AdApplication.getInstance());
        // Robolectric gives each test a fresh application and storage, so history starts out
        // empty.
        assertEquals(0, WebApplication.getHistory().length());

        JSONArray history = new JSONArray().put(new JSONObject().put("countryName", "Germany"));
        WebApplication.saveHistory(history);

        JSONArray stored = WebApplication.getHistory();
        assertEquals(1, stored.length());
        assertEquals("Germany", stored.getJSONObject(0).getString("countryName"));
    }
}
