/*
 * Exercises the VPN home screen, the country picker and the status service together under
 * Robolectric, against the VPN SDK's backend and its country list. Each test opens screens through
 * open, which records the controller so close can tear it down, and which idles the main looper so
 * SDK callbacks have run before any assertion. The VPN connection, the home screen's static
 * connection fields and AdManager's static settings all live across tests, so reset stops the VPN
 * and clears them first, and close restores the country-list property and vpnScreen. The real
 * FV_VpnService is started and registered for binding, so the home screen's bind reaches that
 * instance and its foreground notification can be inspected.
 */
package com.draderex.gbversion.gbapk.VPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.data.Country;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.SplashExit.activities.Ad2_ExtraScreen1;
import com.draderex.gbversion.gbapk.SplashExit.activities.Ad2_SecondSplashActivity;
import com.draderex.gbversion.gbapk.SplashExit.activities.Ad2_ThankyouActivity;
import com.draderex.gbversion.gbapk.VPN.Activity.FV_CountriesScreen;
import com.draderex.gbversion.gbapk.VPN.Activity.FV_HomeScreen;
import com.draderex.gbversion.gbapk.VPN.Utils.FV_VpnService;
import com.draderex.gbversion.gbapk.WebApplication;
import com.personal.adsdk.AdManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.AppAccessibilityService;
import regions.RegionAdapter;

/**
 * The VPN step of the launch flow against the SDK stand-in, whose backend lists stubs/vpn/countries.json:
 * de (12 servers), nl (9), fr (7), then the "premium" half it, at, jp.
 */
@RunWith(RobolectricTestRunner.class)
public class FV_HomeScreenTest {

    /**
     * The application Robolectric built from the manifest, used both for the bind registration and
     * for the settings and permission writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built through open, torn down in close so no activity stays resumed into
     * the next test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The status service created in reset; tests read its foreground notification and feed it
     * start commands directly.
     */
    private FV_VpnService service;
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    /** The device runs the app's status service, as a phone would for the home screen's bind and start. */
    @Before
    public void reset() {
        // The same intent is used to start the service and as the key for the bind registration
        // below, so its action and component must match what the home screen binds with.
        Intent start = new Intent(app, FV_VpnService.class).setAction("START_SERVICE");
        // startCommand passes flags 0 and start id 1; the later DISCONNECT test sends its command
        // with start id 2.
        service = Robolectric.buildService(FV_VpnService.class, start).create().startCommand(0, 1).get();
        // Registers the service's own binder for this intent, so a bindService with a matching
        // intent gets this running instance rather than no connection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start, start.getComponent(), service.onBind(start));
        // the stand-in's VPN, like the screen's statics, outlives a test
        UnifiedSDK.getInstance().getVPN().stop("m_ui", CompletableCallback.EMPTY);
        // Idling lets the stop complete before the statics are cleared and the next screen asks
        // for the VPN state.
        idle();
        // Empty strings, not null, mean there is no saved connection; the reopen test relies on
        // the first open filling these in.
        FV_HomeScreen.connectionId = "";
        FV_HomeScreen.connectedCountryCode = "";
        // A click count of 0 with both extra screens at "1" sends the home screen on to
        // Ad2_ExtraScreen1, which the first-run test expects; tests that want the second splash
        // set them to "0".
        AdManager.mainClickCount = 0;
        AdManager.extraScreen1 = "1";
        AdManager.extraScreen2 = "1";
    }

    @After
    public void close() {
        // Removing the property returns the VPN backend to its default country list for the next
        // test.
        System.clearProperty("vpn.countries");
        // The thank-you test sets vpnScreen to "1"; putting "0" back keeps that setting from
        // reaching later tests.
        AdManager.vpnScreen = "0";
        for (ActivityController<?> controller : opened) {
            // Teardown follows the lifecycle order pause, stop, destroy for every screen a test
            // opened.
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup runs create, start, resume and makes the activity visible; the idle after it runs
     * callbacks queued by those steps, such as the SDK's connect result, before the activity is
     * returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    private FV_HomeScreen openHome() {
        return open(FV_HomeScreen.class, null);
    }

    /**
     * Runs every task currently due on the main looper; SDK callbacks posted there only run when
     * this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the whole window from the decor view, so a text view anywhere in the content is
     * found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // A missing id throws NullPointerException and a view that is not a TextView throws
        // ClassCastException, so a wrong id fails the test loudly.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static VPNState vpnState() {
        // The result is captured in a one-element array because the anonymous callback can only
        // capture effectively final locals; null is returned if the callback failed or was never
        // delivered by the idle.
        VPNState[] state = new VPNState[1];
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void failure(VpnException error) {
            }

            @Override
            public void success(VPNState result) {
                state[0] = result;
            }
        });
        idle();
        return state[0];
    }

    private static String nextScreen(Activity activity) {
        // Each call takes one intent off the started-activity queue; an empty queue makes this
        // throw NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunConnectsToTheBestFreeCountryAndMovesOn() throws Exception {
        // With no saved connection the home screen connects on its own, and Germany is expected
        // because it leads the free countries by server count.
        FV_HomeScreen home = openHome();

        assertEquals("You are connected", text(home, R.id.txtConnectionStatus));
        assertEquals("Germany", text(home, R.id.txtCountry));
        // The first-run label reads "Your Ip :" while the reopen path reads "Ip Address :", so the
        // two paths format the address differently.
        assertEquals("Your Ip : 203.0.113.11", text(home, R.id.txtIpAddress));
        assertEquals(VPNState.CONNECTED, vpnState());
        // The history store keeps one entry per session; a disconnectedTime of 0 marks a session
        // that is still open.
        JSONArray history = WebApplication.getHistory();
        assertEquals(1, history.length());
        assertEquals("de", history.getJSONObject(0).getString("countryCode"));
        assertEquals("203.0.113.11", history.getJSONObject(0).getString("ipAddress"));
        assertEquals(0, history.getJSONObject(0).getLong("disconnectedTime"));

        // The notification was posted by the service registered in reset, which shows the
        // connected state reached the bound service.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("VPN is connected", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("DISCONNECT", shown.actions[0].title.toString());
        // The content intent leads back to FV_HomeScreen, and the first action is the DISCONNECT
        // that the reopen test later sends.
        assertEquals(FV_HomeScreen.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // the Play billing bind answers nothing: unpaid
        assertFalse(WebApplication.isSubscribed());
        assertFalse(WebApplication.isRemoveAdsPurchased());

        // The home screen finishes as it moves on, since reset set extraScreen1 to "1".
        assertEquals(Ad2_ExtraScreen1.class.getName(), nextScreen(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void reopenedWhileConnectedShowsTheSavedConnectionAndTheNotificationDisconnects() throws Exception {
        // The first open connects and saves the connection; the second finds the saved
        // connectionId and shows it instead of connecting again, which is why history still holds
        // one entry.
        openHome();
        FV_HomeScreen again = openHome();

        assertEquals("You are connected", text(again, R.id.txtConnectionStatus));
        assertEquals("Germany", text(again, R.id.txtCountry));
        assertEquals("Ip Address : 203.0.113.11", text(again, R.id.txtIpAddress));
        assertEquals(1, WebApplication.getHistory().length());
        assertTrue(again.isFinishing());

        // the notification's DISCONNECT reaches the service after the screen has moved on
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The action's saved intent is handed straight to onStartCommand with start id 2, as the
        // system would deliver the pending intent; the home screen is already finishing, so the
        // service must handle it on its own.
        service.onStartCommand(shadowOf(shown.actions[0].actionIntent).getSavedIntent(), 0, 2);
        idle();

        assertEquals(VPNState.IDLE, vpnState());
        assertEquals("VPN is disconnected.", ShadowToast.getTextOfLatestToast());
        // The disconnect closes the open session by setting its disconnectedTime.
        assertNotEquals(0, WebApplication.getHistory().getJSONObject(0).getLong("disconnectedTime"));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void pickedCountryReconnectsAndTheDisconnectDialogStops() throws Exception {
        // a device that has granted everything: the flow goes on to the second splash, which keeps this screen
        AdManager.extraScreen1 = "0";
        AdManager.extraScreen2 = "0";
        // Permissions, the overlay setting and the enabled accessibility service are all set
        // before the screen opens, since the flow reads them when it picks the next screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, AppAccessibilityService.class).flattenToString());
        FV_HomeScreen home = openHome();
        assertEquals(Ad2_SecondSplashActivity.class.getName(), nextScreen(home));
        // The home screen stays alive on this path, so it can receive the picker's result below.
        assertFalse(home.isFinishing());

        home.findViewById(R.id.countryLinear).performClick();
        // The country row starts the picker for a result; the same request intent is used to open
        // the picker and, later, to deliver its result back.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        FV_CountriesScreen countries = open(FV_CountriesScreen.class, pick);
        RecyclerView list = countries.findViewById(R.id.regions_recycler_view);
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create its rows;
        // without layout getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the "best" row, then the free half of the backend's list
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Best location", text(list.getChildAt(0), R.id.txtCountryName));
        assertEquals("Netherlands", text(list.getChildAt(2), R.id.txtCountryName));
        assertEquals("France", text(list.getChildAt(3), R.id.txtCountryName));

        // Row 0 is the best row and row 1 Germany, so row 2 picks the Netherlands, code nl.
        list.getChildAt(2).performClick();
        assertTrue(countries.isFinishing());
        Intent picked = shadowOf(countries).getResultIntent();
        assertEquals("nl", picked.getStringExtra("region"));
        // receiveResult hands the picker's result to the home screen as onActivityResult would,
        // keyed by the original request intent.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();

        assertEquals("Netherlands", text(home, R.id.txtCountry));
        // Each country has its own address in the backend list, so the shown address changes with
        // the switch.
        assertEquals("Your Ip : 203.0.113.12", text(home, R.id.txtIpAddress));
        // Switching country opens a second history entry rather than reusing the first.
        assertEquals(2, WebApplication.getHistory().length());
        // the switch closed the first session's entry
        assertNotEquals(0, WebApplication.getHistory().getJSONObject(0).getLong("disconnectedTime"));

        // Pressing connect while connected asks with a dialog instead of disconnecting at once.
        home.findViewById(R.id.connectBtnLinear).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming in the dialog stops the VPN, resets both labels and closes the second entry.
        dialog.findViewById(R.id.disconnect_dis).performClick();
        idle();

        assertEquals("You are disconnected", text(home, R.id.txtConnectionStatus));
        assertEquals("Select server", text(home, R.id.txtCountry));
        assertEquals(VPNState.IDLE, vpnState());
        // Index 1 is the Netherlands session that the switch opened.
        assertNotEquals(0, WebApplication.getHistory().getJSONObject(1).getLong("disconnectedTime"));
    }

    @Test
    public void withOneCountryHomeAndTheBestRowTakeIt() throws Exception {
        // A one-country list in a temporary file, named by the vpn.countries property, replaces
        // the default list for this test only, since close clears the property.
        File one = tmp.newFile("one.json");
        Files.write(one.toPath(), "[{\"country\": \"it\", \"servers\": 5, \"ip\": \"203.0.113.14\"}]".getBytes());
        System.setProperty("vpn.countries", one.getPath());
        FV_HomeScreen home = openHome();
        assertEquals("Italy", text(home, R.id.txtCountry));
        assertEquals("it", WebApplication.getHistory().getJSONObject(0).getString("countryCode"));

        home.findViewById(R.id.countryLinear).performClick();
        FV_CountriesScreen countries = open(FV_CountriesScreen.class, shadowOf(home).getNextStartedActivityForResult().intent);
        RecyclerView list = countries.findViewById(R.id.regions_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // With one country the picker has a single row, and clicking it returns that country's
        // code.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals("it", shadowOf(countries).getResultIntent().getStringExtra("region"));
    }

    @Test
    public void aCountryWithoutACodeIsListedWithoutAName() {
        // The home screen is opened first so the SDK is set up before the picker starts, even
        // though the picker's list is then replaced through its adapter.
        openHome();
        FV_CountriesScreen countries = open(FV_CountriesScreen.class, null);
        RecyclerView list = countries.findViewById(R.id.regions_recycler_view);
        ((RegionAdapter) list.getAdapter()).setServers(Arrays.asList(new Country("nl", 9), new Country(null, 3)));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Three rows: the best row followed by the two given countries, the null-code one shown
        // with an empty name rather than failing.
        assertEquals(3, list.getChildCount());
        assertEquals("Netherlands", text(list.getChildAt(1), R.id.txtCountryName));
        assertEquals("", text(list.getChildAt(2), R.id.txtCountryName));
    }

    /** The SDK is set up again (as the home screen does on each start) between the login and the list fetch. */
    @Test
    public void aRefusedServerListEndsTheSpinnerAndTheConnectingText() {
        ActivityController<FV_HomeScreen> home = Robolectric.buildActivity(FV_HomeScreen.class).create();
        UnifiedSDK.getInstance(null, null);
        idle();
        // The refused list turns the status text back from connecting to disconnected and shows
        // the error toast.
        assertEquals("You are disconnected", text(home.get(), R.id.txtConnectionStatus));
        assertEquals("Problem occurred. Try again later", ShadowToast.getTextOfLatestToast());
        home.destroy();

        // The SDK is set up again both before and after creating the picker, so the picker's fetch
        // meets a refused list too.
        UnifiedSDK.getInstance(null, null);
        ActivityController<FV_CountriesScreen> countries = Robolectric.buildActivity(FV_CountriesScreen.class).create();
        UnifiedSDK.getInstance(null, null);
        // Clearing toasts here means the toast checked below must come from the picker, not from
        // the home screen.
        ShadowToast.reset();
        idle();
        // The progress spinner is hidden on failure, not left running.
        assertEquals(View.GONE, countries.get().findViewById(R.id.regions_progress).getVisibility());
        assertEquals("Problem occurred. Try again later", ShadowToast.getTextOfLatestToast());
        countries.destroy();
    }

    @Test
    public void yesOnTheThankYouScreenDisconnectsClosesTheEntryAndTheNotification() throws Exception {
        openHome();
        // With vpnScreen at "1" the thank-you screen's yes button also disconnects the VPN, on top
        // of finishing the screen.
        AdManager.vpnScreen = "1";
        Ad2_ThankyouActivity thanks = open(Ad2_ThankyouActivity.class, null);
        thanks.findViewById(R.id.ty_yes).performClick();
        idle();

        assertTrue(thanks.isFinishing());
        assertEquals(VPNState.IDLE, vpnState());
        // The session opened by openHome is closed and the service leaves the foreground.
        assertNotEquals(0, WebApplication.getHistory().getJSONObject(0).getLong("disconnectedTime"));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void withoutCountriesTheStartFailsOnceAndTheFlowGoesOn() {
        // A path that does not exist leaves the backend with no countries to offer.
        System.setProperty("vpn.countries", "no-such-file.json");
        FV_HomeScreen home = openHome();

        assertEquals("You are disconnected", text(home, R.id.txtConnectionStatus));
        assertEquals(VPNState.IDLE, vpnState());
        // No session was opened, so history stays empty, yet the flow still moves on to the extra
        // screen.
        assertEquals(0, WebApplication.getHistory().length());
        assertEquals(Ad2_ExtraScreen1.class.getName(), nextScreen(home));
    }
}
