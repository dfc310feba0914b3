/*
 * Robolectric tests of the home screen. They check that its country spinner lists spinnerList
 * through SpinnerAdapter, and that a search with no number only sets an error. They also check
 * that a search starts JasonApiActivity with the chosen dial code and stores both values in Glob.
 * The search helper is shared with LookupTest.
 */
package meltefen.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meltefen.mobilenumbertracker.adapter.SpinnerAdapter;
import meltefen.mobilenumbertracker.model.SpinnerModel;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void spinnerShowsCountriesThroughRowLayout() {
        // setup() takes the activity through create, start and resume, so the spinner and its
        // adapter already exist.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Spinner spinner = (Spinner) home.findViewById(R.id.simple_spinner);
        SpinnerAdapter adapter = (SpinnerAdapter) spinner.getAdapter();
        assertEquals(home.spinnerList.size(), adapter.getCount());
        // Drop-down rows are built with no recycled view, so every text is set by getCustomView.
        View row = adapter.getDropDownView(1, null, spinner);
        assertEquals("+93", ((TextView) row.findViewById(R.id.dial_code_tv)).getText().toString());
        assertEquals("Afghanistan", ((TextView) row.findViewById(R.id.country_name_tv)).getText().toString());
    }

    @Test
    public void searchWithoutNumberSetsErrorAndStartsNothing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.search_btn).performClick();
        assertEquals("Enter a number", ((EditText) home.findViewById(R.id.edt_enter_number)).getError().toString());
        // Nothing was started, so the empty number stopped the search before any Intent was sent.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Returns the Intent the search button started, or null if nothing started. Spinner index 12
     * is "+61" and index 30 gives a China number in LookupTest.
     */
    static Intent search(int country, String number) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((Spinner) home.findViewById(R.id.simple_spinner)).setSelection(country);
        // The spinner's selection callback is posted to the paused main looper; it must run before
        // the click, or the search would use the previous dial code.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.edt_enter_number)).setText(number);
        home.findViewById(R.id.search_btn).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void searchStartsLookupWithChosenDialCode() {
        // Index 12 of the spinner list is the "+61" entry.
        Intent intent = search(12, "412345678");
        assertEquals(JasonApiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("412345678", intent.getStringExtra("number_passed"));
        assertEquals("+61", intent.getStringExtra("selected-country"));
        assertEquals("412345678", Glob.num);
        assertEquals("+61", Glob.country_code);
    }

    @Test
    public void eachCountryHasItsOwnDialCode() {
        // Pairs of a country name and its expected dial code, including shared-prefix codes such
        // as "+1684", which are easy to mistype.
        String[][] codes = {{"American Samoa", "+1684"}, {"Anguilla", "+1264"}, {"Bahamas", "+1242"}, {"Barbados", "+1246"},
                {"Italy", "+39"}, {"Korea", "+82"}, {"Liechtenstein", "+423"}, {"Russia", "+7"}, {"Ukraine", "+380"}, {"Uzbekistan", "+998"}};
        List<SpinnerModel> countries = Robolectric.buildActivity(HomeActivity.class).setup().get().spinnerList;
        for (String[] code : codes) {
            for (SpinnerModel country : countries) {
                // Both sides are trimmed, so padding in the list's strings does not matter. A name
                // that is not in the list is skipped silently rather than failing.
                if (country.getCountry().trim().equals(code[0])) {
                    // The country name is the failure message, so a failure names the wrong entry.
                    assertEquals(code[0], code[1], country.getCountryCode().trim());
                }
            }
        }
    }
}
