/*
 * Runs the details screen against a local server that answers lookups, and checks the fields it
 * shows. Each test starts the server on a free port and publishes its URL as a system property. It
 * also sends AsyncTasks to a paused executor, so a lookup only runs when lookUp releases it.
 * Without a network, no task is queued at all.
 */
package meltefen.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import numverify.NumverifyServer;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    HttpServer server;
    /**
     * Holds every AsyncTask until runAll, so tests decide when the background work happens.
     */
    PausedExecutorService lookups = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back for the URL.
        server = NumverifyServer.start(0);
        System.setProperty("numverify.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/validate");
        ShadowPausedAsyncTask.overrideExecutor(lookups);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    JasonApiActivity lookUp(Intent intent) {
        JasonApiActivity details = Robolectric.buildActivity(JasonApiActivity.class, intent).setup().get();
        // Runs the queued background lookup first; its result is then posted to the main looper,
        // which idle() drains so the views are filled before they are read.
        lookups.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsWhatTheServerFound() {
        // Searching "13800138000" under the spinner entry at index 30 gives China, Beijing, China
        // Mobile and a mobile line.
        JasonApiActivity details = lookUp(HomeActivityTest.search(30, "13800138000"));
        assertEquals("true", text(details, R.id.valid_details_tv));
        assertEquals("13800138000", text(details, R.id.local_format_details_tv));
        assertEquals("China", text(details, R.id.country_name_details_tv));
        assertEquals("Beijing", text(details, R.id.location_details_tv));
        assertEquals("China Mobile", text(details, R.id.carrier_details_tv));
        assertEquals("mobile", text(details, R.id.line_type_details_tv));
    }

    @Test
    public void invalidNumberShowsFalse() {
        // The Intent is built by hand with the same extras the home screen sends, which skips the
        // spinner.
        JasonApiActivity details = lookUp(new Intent(RuntimeEnvironment.getApplication(), JasonApiActivity.class)
                .putExtra("number_passed", "123").putExtra("selected-country", "+44"));
        assertEquals("false", text(details, R.id.valid_details_tv));
        assertEquals("null", text(details, R.id.carrier_details_tv));
    }

    @Test
    public void withoutNetworkAsksNothing() {
        // With no active network, the activity should toast and queue no lookup.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(JasonApiActivity.class).setup();
        assertEquals("Please Press Refresh", ShadowToast.getTextOfLatestToast());
        // An empty executor shows that no request was ever made.
        assertFalse(lookups.hasQueuedTasks());
    }
}
