/*
 * Tests the "view map" button on the details screen, the map screen it opens, and the back buttons
 * of all three screens. The lookup task is held in a paused executor and never runs, so the result
 * views stay empty unless a test fills them itself. This lets one test check the happy path with
 * hand-set values and another check the refusal on empty data.
 */
package meltefen.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void holdLookups() {
        // the lookup is not run here: its task waits in this executor
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
    }

    /**
     * Opens the details screen for "412345678" under "+61". Its lookup stays queued, so the views
     * are still blank.
     */
    JasonApiActivity details() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JasonApiActivity.class)
                .putExtra("number_passed", "412345678").putExtra("selected-country", "+61");
        return Robolectric.buildActivity(JasonApiActivity.class, intent).setup().get();
    }

    @Test
    public void viewMapOpensMapOfLocationAndCountry() {
        JasonApiActivity details = details();
        ((TextView) details.findViewById(R.id.local_format_details_tv)).setText("412345678");
        ((TextView) details.findViewById(R.id.location_details_tv)).setText("Sydney");
        ((TextView) details.findViewById(R.id.country_name_details_tv)).setText("Australia");
        // The result views were filled by hand, so the button reads known values without any
        // server.
        details.findViewById(R.id.view_map_btn).performClick();

        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("412345678", intent.getStringExtra("number"));
        assertEquals("Sydney", intent.getStringExtra("location"));
        assertEquals("Australia", intent.getStringExtra("country"));

        // The flag is static and may already be true from an earlier test; clearing it first
        // proves that this launch set it.
        MapActivity.fb_map_show = false;
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertTrue(MapActivity.fb_map_show);
        assertEquals("412345678", ((TextView) map.findViewById(R.id.map_number_tv)).getText().toString());
        // The comma and space of "Sydney, Australia" are encoded as %2C and +.
        assertEquals("https://www.google.com/maps/search/?api=1&query=Sydney%2C+Australia",
                shadowOf((WebView) map.findViewById(R.id.map_web_view)).getLastLoadedUrl());
    }

    @Test
    public void viewMapWithoutCountryToastsAndStartsNothing() {
        JasonApiActivity details = details();
        // The views were never filled, so the country is empty and the click is refused.
        details.findViewById(R.id.view_map_btn).performClick();
        assertEquals("Invalid number data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void backFinishesEachScreen() {
        // The map screen is built with no extras; the test checks only that back finishes each
        // screen.
        Activity[] screens = {
                Robolectric.buildActivity(HomeActivity.class).setup().get(),
                details(),
                Robolectric.buildActivity(MapActivity.class).setup().get()};
        for (Activity screen : screens) {
            // All three layouts use the same id, back, for their back control.
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
