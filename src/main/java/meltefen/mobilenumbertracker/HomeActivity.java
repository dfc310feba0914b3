/*
 * Shows a country-code picker and a number field, and launches a lookup screen with both values.
 * onCreate makes the window fullscreen and calls bind, which shows a banner ad only when a network
 * is active and wires the back icon, the spinner and the search button. spinnerData has to fill
 * spinnerList before the adapter is built, because onItemSelected maps the spinner position
 * straight back into that same list. The search click reads selectedCountry, which onItemSelected
 * keeps updated, and passes it on in the intent and in static fields of Glob.
 */
package meltefen.mobilenumbertracker;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import meltefen.mobilenumbertracker.adapter.SpinnerAdapter;
import meltefen.mobilenumbertracker.model.SpinnerModel;

/**
 * Acts as its own spinner listener, so selection callbacks arrive in onItemSelected and
 * onNothingSelected.
 */
public class HomeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Button search_btn;
    EditText edt_enter_number;
    Spinner simple_spinner;
    /**
     * Country code of the spinner entry chosen last; it stays null until onItemSelected first
     * runs.
     */
    String selectedCountry;
    private ActionBar mActionBar;
    /**
     * Entries in spinner order, so an index from the spinner is also an index into this list.
     */
    ArrayList<SpinnerModel> spinnerList;
    ImageView back;
    /**
     * Text of the number field as read at the last search click.
     */
    String mNumber;
    private AdView mAdView;
    /**
     * Public static flag that turns true on a search click; no code in this class sets it back to
     * false, so it stays true while the class is loaded.
     */
    public static boolean fb_home_show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // FLAG_FULLSCREEN is passed as both value and mask, which turns on just that flag and
        // hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // All view lookups happen in bind, after setContentView, because findViewById needs the
        // inflated layout.
        bind();
    }

    /**
     * Sets up the ad, the views, the list data and the listeners; the steps run in this order so
     * that spinnerList exists before the adapter is built from it.
     */
    private void bind() {
        mAdView = (AdView) findViewById(R.id.adView);

        // The ad request is sent only when isOnline reports a network; otherwise the view is
        // INVISIBLE rather than GONE, so it still takes up its space and the layout does not
        // shift.
        if (isOnline()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.INVISIBLE);
        }
        search_btn = (Button) findViewById(R.id.search_btn);
        edt_enter_number = (EditText) findViewById(R.id.edt_enter_number);
        simple_spinner = (Spinner) findViewById(R.id.simple_spinner);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the back icon through onBackPressed, so it behaves the same as the system
                // back key and finishes this screen.
                onBackPressed();
            }
        });


        spinnerData();

        // Looks up the same id as simple_spinner, so both references point to one Spinner.
        Spinner spinner = (Spinner) findViewById(R.id.simple_spinner);

        // Spinner click listener
        spinner.setOnItemSelectedListener(this);

        // Builds the adapter from spinnerList in list order, so spinner position n shows entry n,
        // the one onItemSelected reads.
        SpinnerAdapter adapter = new SpinnerAdapter(this, R.layout.customspiner, spinnerList, getResources());

        // Setting the adapter on the Spinner
        spinner.setAdapter(adapter);


        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; text that is only spaces passes this
                // check and is sent as it is.
                if (edt_enter_number.getText().toString().equals("")) {
                    edt_enter_number.setError("Enter a number");
                } else {
                    fb_home_show = true;
                    mNumber = edt_enter_number.getText().toString();
                    // String concatenation turns a null selectedCountry into the four-letter text
                    // "null"; otherwise the code passes through unchanged, e.g. "+91" for the
                    // first entry.
                    String selected_country = "" + selectedCountry;
                    Intent intent = new Intent(HomeActivity.this, JasonApiActivity.class);
                    // The lookup screen receives the values under the keys "number_passed" and
                    // "selected-country", and they are also stored in Glob.num and
                    // Glob.country_code.
                    intent.putExtra("number_passed", mNumber);
                    intent.putExtra("selected-country", selected_country);
                    Glob.num = mNumber;
                    Glob.country_code = selected_country;
                    // Logs at error level under the tag "selected country" each time a search is
                    // launched.
                    Log.e("selected country", selected_country);
                    startActivity(intent);
                }

            }
        });


        // Runs once at the end of setup and hides the soft keyboard only if some view already
        // holds focus; with no focused view nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null) and true
     * while the active one is connected or still connecting, so a link that is still being set up
     * counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Rebuilds the list from scratch on each call; entries are code then name, and their order
     * fixes the spinner positions.
     */
    public void spinnerData() {
        spinnerList = new ArrayList<>();
        // India is added first, so it is position 0, the entry a spinner shows before the user
        // picks one.
        spinnerList.add(new SpinnerModel("+91", "India"));
        spinnerList.add(new SpinnerModel("+93", "Afghanistan"));
        spinnerList.add(new SpinnerModel("+355", "Albania"));
        spinnerList.add(new SpinnerModel("+213", "Algeria"));
        spinnerList.add(new SpinnerModel("+1684", "American Samoa"));
        spinnerList.add(new SpinnerModel("+376", "Andorra"));
        spinnerList.add(new SpinnerModel("+244", "Angola"));
        spinnerList.add(new SpinnerModel("+1264", "Anguilla"));
        spinnerList.add(new SpinnerModel("+54", "Argentina"));
        // Some codes carry a trailing space, such as "+374 " here; the value is passed on
        // untrimmed through selectedCountry into the intent.
        spinnerList.add(new SpinnerModel("+374 ", "Armenia"));
        spinnerList.add(new SpinnerModel("+297", "Aruba "));
        spinnerList.add(new SpinnerModel("+247 ", "Ascension Island "));
        spinnerList.add(new SpinnerModel("+61", "Australia"));
        spinnerList.add(new SpinnerModel("+672 ", "Australian External Territories"));
        spinnerList.add(new SpinnerModel("+43 ", "Austria "));
        spinnerList.add(new SpinnerModel("+994 ", "Azerbaijan "));
        spinnerList.add(new SpinnerModel("+1242 ", "Bahamas"));
        spinnerList.add(new SpinnerModel("+1246 ", "Barbados"));
        spinnerList.add(new SpinnerModel("+973 ", "Bahrain"));
        spinnerList.add(new SpinnerModel("+880", "Bangladesh"));
        spinnerList.add(new SpinnerModel("+375", "Belarus"));
        spinnerList.add(new SpinnerModel("+32", "Belgium"));
        spinnerList.add(new SpinnerModel("+591", "Bolivia"));
        spinnerList.add(new SpinnerModel("+387", "Bosnia"));
        spinnerList.add(new SpinnerModel("+55", "Brazil"));
        spinnerList.add(new SpinnerModel("+359", "Bulgaria"));
        spinnerList.add(new SpinnerModel("+237", "Cameroon"));
        // Several entries share one code, e.g. "+1" for Canada and USA, and "+7" for Kazakhstan
        // and Russia, so the code alone does not say which country was picked.
        spinnerList.add(new SpinnerModel("+1", "Canada"));
        spinnerList.add(new SpinnerModel("+235", "Chad"));
        spinnerList.add(new SpinnerModel("+56", "Chile"));
        spinnerList.add(new SpinnerModel("+86", "China"));
        spinnerList.add(new SpinnerModel("+57", "Colombia"));
        spinnerList.add(new SpinnerModel("+242", "Congo "));
        spinnerList.add(new SpinnerModel("+506", "Costa Rica"));
        spinnerList.add(new SpinnerModel("+385", "Croatia"));
        spinnerList.add(new SpinnerModel("+53", "Cuba"));
        spinnerList.add(new SpinnerModel("+357", "Cyprus"));
        spinnerList.add(new SpinnerModel("+420", "Czech Republic"));
        spinnerList.add(new SpinnerModel("+45", "Denmark"));
        spinnerList.add(new SpinnerModel("+593", "Ecuador"));
        spinnerList.add(new SpinnerModel("+20", "Egypt"));
        spinnerList.add(new SpinnerModel("+503", "El Salvador"));
        spinnerList.add(new SpinnerModel("+251", "Ethiopia"));
        spinnerList.add(new SpinnerModel("+679", "Fiji"));
        spinnerList.add(new SpinnerModel("+358", "Finland"));
        spinnerList.add(new SpinnerModel("+33", "France"));
        spinnerList.add(new SpinnerModel("+241", "Gabon"));
        spinnerList.add(new SpinnerModel("+995", "Georgia"));
        spinnerList.add(new SpinnerModel("+49", "Germany"));
        spinnerList.add(new SpinnerModel("+233", "Ghana"));
        spinnerList.add(new SpinnerModel("+350", "Gibraltar"));
        spinnerList.add(new SpinnerModel("+30", "Greece "));
        spinnerList.add(new SpinnerModel("+299", "Greenland "));
        spinnerList.add(new SpinnerModel("+387", "Herzegovina"));
        spinnerList.add(new SpinnerModel("+852", "Hong Kong"));
        spinnerList.add(new SpinnerModel("+36", "Hungary"));
        spinnerList.add(new SpinnerModel("+354", "Iceland "));
        spinnerList.add(new SpinnerModel("+62", "Indonesia"));
        spinnerList.add(new SpinnerModel("+98", "Iran"));
        spinnerList.add(new SpinnerModel("+964", "Iraq"));
        spinnerList.add(new SpinnerModel("+353", "Ireland"));
        spinnerList.add(new SpinnerModel("+39", "Italy"));
        spinnerList.add(new SpinnerModel("+225", "Ivory Coast"));
        spinnerList.add(new SpinnerModel("+81", "Japan"));
        spinnerList.add(new SpinnerModel("+962", "Jordan"));
        spinnerList.add(new SpinnerModel("+7", "Kazakhstan"));
        spinnerList.add(new SpinnerModel("+254", "Kenya"));
        spinnerList.add(new SpinnerModel("+82", "Korea"));
        spinnerList.add(new SpinnerModel("+965", "Kuwait"));
        spinnerList.add(new SpinnerModel("+856", "Laos "));
        spinnerList.add(new SpinnerModel("+371", "Latvia"));
        spinnerList.add(new SpinnerModel("+961", "Lebanon"));
        spinnerList.add(new SpinnerModel("+231", "Liberia"));
        spinnerList.add(new SpinnerModel("+218", "Libya"));
        spinnerList.add(new SpinnerModel("+423", "Liechtenstein"));
        spinnerList.add(new SpinnerModel("+370", "Lithuania"));
        spinnerList.add(new SpinnerModel("+352", "Luxembourg"));
        spinnerList.add(new SpinnerModel("+60", "Malaysia "));
        spinnerList.add(new SpinnerModel("+960", "Maldives "));
        spinnerList.add(new SpinnerModel("+223", "Mali "));
        spinnerList.add(new SpinnerModel("+230", "Mauritius "));
        spinnerList.add(new SpinnerModel("+356", "Malta "));
        spinnerList.add(new SpinnerModel("+52", "Mexico "));
        spinnerList.add(new SpinnerModel("+373", "Moldova "));
        spinnerList.add(new SpinnerModel("+377", "Monaco "));
        spinnerList.add(new SpinnerModel("+976", "Mongolia "));
        spinnerList.add(new SpinnerModel("+212", "Morocco "));
        spinnerList.add(new SpinnerModel("+258", "Mozambique "));
        spinnerList.add(new SpinnerModel("+95", "Myanmar "));
        spinnerList.add(new SpinnerModel("+264", "Namibia "));
        spinnerList.add(new SpinnerModel("+31", "Netherlands "));
        spinnerList.add(new SpinnerModel("+687", "New Caledonia"));
        spinnerList.add(new SpinnerModel("+977", " Nepal"));
        spinnerList.add(new SpinnerModel("+64", "New Zealand"));
        spinnerList.add(new SpinnerModel("+234", "Nigeria"));
        spinnerList.add(new SpinnerModel("+850", "North Korea"));
        spinnerList.add(new SpinnerModel("+47", "Norway"));
        spinnerList.add(new SpinnerModel("+968", "Oman"));
        spinnerList.add(new SpinnerModel("+92", "Pakistan"));
        spinnerList.add(new SpinnerModel("+507", "Panama"));
        spinnerList.add(new SpinnerModel("+595", "Paraguay"));
        spinnerList.add(new SpinnerModel("+51", "Peru "));
        spinnerList.add(new SpinnerModel("+63", "Philippines"));
        spinnerList.add(new SpinnerModel("+48", "Poland "));
        spinnerList.add(new SpinnerModel("+351", "Portugal "));
        spinnerList.add(new SpinnerModel("+974", "Qatar"));
        spinnerList.add(new SpinnerModel("+40", "Romania"));
        spinnerList.add(new SpinnerModel("+7", "Russia"));
        spinnerList.add(new SpinnerModel("+250", "Rwanda "));
        spinnerList.add(new SpinnerModel("+966", "Saudi Arabia"));
        spinnerList.add(new SpinnerModel("+221", "Senegal "));
        spinnerList.add(new SpinnerModel("+381", "Serbia"));
        spinnerList.add(new SpinnerModel("+248", "Seychelles"));
        spinnerList.add(new SpinnerModel("+232", "Sierra Leone "));
        spinnerList.add(new SpinnerModel("+65", "Singapore"));
        spinnerList.add(new SpinnerModel("+421", "Slovakia"));
        spinnerList.add(new SpinnerModel("+252", "Somalia"));
        spinnerList.add(new SpinnerModel("+27", "South Africa"));
        spinnerList.add(new SpinnerModel("+34", "Spain"));
        spinnerList.add(new SpinnerModel("+94", "Sri Lanka"));
        spinnerList.add(new SpinnerModel("+249", "Sudan"));
        spinnerList.add(new SpinnerModel("+46", "Sweden "));
        spinnerList.add(new SpinnerModel("+41", "Switzerland "));
        spinnerList.add(new SpinnerModel("+963", "Syria"));
        spinnerList.add(new SpinnerModel("+886", "Taiwan"));
        spinnerList.add(new SpinnerModel("+255", "Tanzania"));
        spinnerList.add(new SpinnerModel("+66", "Thailand "));
        spinnerList.add(new SpinnerModel("+216", "Tunisia "));
        spinnerList.add(new SpinnerModel("+90", "Turkey "));
        // Uganda appears twice with the same code; both rows are shown, and picking either gives
        // "+256".
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+380", "Ukraine"));
        spinnerList.add(new SpinnerModel("+971", "United Arab Emirates"));
        spinnerList.add(new SpinnerModel("+44", "United Kingdom"));
        spinnerList.add(new SpinnerModel("+598", "Uruguay "));
        spinnerList.add(new SpinnerModel("+1", "USA"));
        spinnerList.add(new SpinnerModel("+998", "Uzbekistan "));
        spinnerList.add(new SpinnerModel("+39", "Vatican City"));
        spinnerList.add(new SpinnerModel("+58", "Venezuela "));
        spinnerList.add(new SpinnerModel("+84", "Vietnam "));
        spinnerList.add(new SpinnerModel("+967", "Yemen "));
        spinnerList.add(new SpinnerModel("+38", "Yugoslavia"));
        spinnerList.add(new SpinnerModel("+243", "Zaire"));
        spinnerList.add(new SpinnerModel("+260", "Zambia "));
        spinnerList.add(new SpinnerModel("+263", "Zimbabwe"));
    }



    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Keeps only the code of the chosen entry; position 0, for example, gives "+91".
        selectedCountry = spinnerList.get(position).getCountryCode();
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of super.onBackPressed, so leaving goes only through
        // finish.
        finish();

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    protected void onResume() {
        // Only passes through to the superclass; the ad is not reloaded and the network is not
        // checked again when the screen returns.
        super.onResume();
    }
}
