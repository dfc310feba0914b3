/*
 * Looks up a phone number's validation details and shows them on screen. onCreate binds views and
 * intent extras, prepares the ad interstitials, wires the map button, then calls networkCall.
 * networkCall builds the request URL from the country code and number and hands it to the inner
 * AsyncTask, which fetches the body in the background and parses it into the shared pojo field.
 * onPostExecute then copies that field into the text views on the UI thread. The map button passes
 * the shown number, location and country on to MapActivity.
 */
package meltefen.mobilenumbertracker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import meltefen.mobilenumbertracker.model.Pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class JasonApiActivity extends AppCompatActivity{

    ImageView back;
    TextView validTv,localFormatTv,carrierTv,lineTypeTv,countryNameDetailTv,
            locationDetailTv;
    ConnectivityManager cm;
    /**
     * Raw intent extras, joined as country code then number to form the number query parameter.
     */
    String gotNumber,gotCountryCode;
    boolean mValidBoolean;
    /**
     * Written on the background thread by filterJASON and read in onPostExecute; it stays null
     * when the first request or its parsing fails.
     */
    Pojo pojo;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    private InterstitialAd interstitialAdFB;
    /**
     * Set to Date.toString() text each time a request is actually started.
     */
    String updateTime;

    Button mViewMapBtn;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jason_api);

        // The Facebook interstitial is requested only while HomeActivity's static flag is set;
        // dismissing it clears the flag, so later visits skip it until something sets the flag
        // again.
        if (HomeActivity.fb_home_show) {
            interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
            interstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("TAG", "Interstitial ad dismissed.");
                    HomeActivity.fb_home_show = false;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                    // Shown as soon as it loads, so the ad appears whenever the load completes
                    // while this screen is open.
                    interstitialAdFB.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            });

            interstitialAdFB.loadAd();
        }
        // Order matters: initComponent must bind the views and cm before the button listener and
        // networkCall use them, and createAdmobFullAd must assign mInterstitialAdMob before
        // loadAdmobAd dereferences it.
        initComponent();
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        mViewMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The country view stays empty until onPostExecute fills it, so this blocks
                // opening the map before a lookup has succeeded.
                if (!countryNameDetailTv.getText().toString().equals("") && countryNameDetailTv.getText().toString() != null) {
                    Intent intent = new Intent(JasonApiActivity.this,MapActivity.class);
                    intent.putExtra("number",localFormatTv.getText().toString());
                    intent.putExtra("location",locationDetailTv.getText().toString());
                    intent.putExtra("country",countryNameDetailTv.getText().toString());
                    startActivity(intent);
                    // Runs after startActivity and shows the AdMob ad only if one has already
                    // finished loading; otherwise nothing is shown.
                    showAdmobInterstitial();
                } else {
                    Toast.makeText(JasonApiActivity.this, "Invalid number data", Toast.LENGTH_SHORT).show();
                }

            }
        });
        networkCall();
    }

    public void initComponent() {
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        validTv = (TextView) findViewById(R.id.valid_details_tv);
        localFormatTv = (TextView) findViewById(R.id.local_format_details_tv);
        carrierTv = (TextView) findViewById(R.id.carrier_details_tv);
        lineTypeTv = (TextView) findViewById(R.id.line_type_details_tv);
        countryNameDetailTv = (TextView) findViewById(R.id.country_name_details_tv);
        locationDetailTv = (TextView) findViewById(R.id.location_details_tv);
        countryNameDetailTv = findViewById(R.id.country_name_details_tv);
        mViewMapBtn = findViewById(R.id.view_map_btn);
        Intent intent = getIntent();
        // If either extra is missing, string concatenation in networkCall turns the null into the
        // text "null" inside the query.
        gotNumber = intent.getStringExtra("number_passed");
        gotCountryCode = intent.getStringExtra("selected-country");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image behaves exactly like the system back action.
                onBackPressed();
            }
        });

    }

    public void networkCall() {
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no network, so the null check must come
        // before isConnected.
        boolean isConnected = (networkInfo != null) && (networkInfo.isConnected());
        if (isConnected) {
            Date currentTime = new Date();
            updateTime = currentTime.toString();
            String number;
            try {
                // Encodes the joined value for the query string, e.g. "+1" and "5551234" become
                // "+15551234", sent as "%2B15551234".
                number = URLEncoder.encode(gotCountryCode + gotNumber, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 support is required on every Java platform, so this branch is not expected
                // to run.
                throw new IllegalStateException(e);
            }
            // The base endpoint can be overridden through the numverify.url system property; the
            // query parameters are always appended to whichever base is used.
            String url = System.getProperty("numverify.url", "https://apilayer.net/api/validate") + "?access_key=YOUR_ACCESS_KEY&number=" + number;
            // A new task is created for each call, because an AsyncTask instance can execute only
            // once.
            new numberAsyncTaskActivity().execute(url);

        } else {
            Toast.makeText(this, "Please Press Refresh", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the AsyncTask's background thread. It joins the body's lines with no separators and
     * returns null on a malformed URL or any I/O error, including an HTTP error status that makes
     * getInputStream throw.
     */
    private String httpCalls(String url) {
        String data = "";
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) (new URL(url).openConnection());
            httpURLConnection.connect();

            BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            Log.e("http:", "run");
            String line = "";
            while ((line = reader.readLine()) != null) {
                data = data + line;
            }
            Log.e("Httpe", "Data=" + data);
            return data;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getBoolean and getString throw JSONException when a key is missing or has the wrong type.
     * That exception is caught, so a partial response leaves pojo at its previous value rather
     * than half-filled.
     */
    private void filterJASON(String jsonString) {
        // Nothing to parse when the request failed
        if (jsonString == null) {
            return;
        }
        JSONObject jo = null;
        try {
            jo = new JSONObject(jsonString);
            mValidBoolean = jo.getBoolean("valid");
            Log.e("valid checker", String.valueOf(mValidBoolean));
            String localFormat = jo.getString("local_format");
            pojo = new Pojo(jo.getString("country_name"),
                    jo.getString("location"),
                    jo.getString("carrier"),
                    jo.getString("line_type"),
                    mValidBoolean,
                    localFormat
            );
            Log.e("Pojo", pojo.getCountryName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the AdMob interstitial used by the map button; only onAdClosed does any work.
     */
    private com.google.android.gms.ads.InterstitialAd createAdmobFullAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(JasonApiActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad after each one closes, so another can be ready for the next
                // map click.
                loadAdmobAd();
            }
        });

        return interstitialAd;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        // The null and isLoaded checks skip the ad silently when it is not ready, instead of
        // delaying navigation.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The background step returns the shared pojo field rather than a local result, and
     * onPostExecute reads that field too instead of its parameter.
     */
    public class numberAsyncTaskActivity extends AsyncTask<String, Void, Pojo> {

        @Override
        protected Pojo doInBackground(String... urls) {
            // A null from httpCalls is passed on, and filterJASON returns early on it.
            String data = httpCalls(urls[0]);
            filterJASON(data);
            return pojo;
        }

        @Override
        protected void onPostExecute(Pojo trackNumberNetWorkModels) {

            // No result to show when the request or parsing failed
            if (pojo == null) {
                return;
            }

            // These setText calls run on the UI thread, which is why parsing and display are split
            // between the two callbacks.
            validTv.setText(String.valueOf(pojo.getValid()));
            localFormatTv.setText(pojo.getLocalFormat());
            countryNameDetailTv.setText(pojo.getCountryName());
            lineTypeTv.setText(pojo.getLine_type());
            carrierTv.setText(pojo.getCarrier());
            locationDetailTv.setText(pojo.getLocation());

            // Empty location or carrier values are shown as the literal text "null" rather than
            // left blank.
            if (locationDetailTv.getText().equals("")) {
                locationDetailTv.setText("null");
            }

            if (carrierTv.getText().equals("")) {
                carrierTv.setText("null");
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();

        // Same pattern as the home interstitial, but it uses a second ad unit and MapActivity's
        // flag. It runs on every resume, including the first one after onCreate, so returning from
        // the map can trigger it.
        if (MapActivity.fb_map_show) {
            interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial2));
            interstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("TAG", "Interstitial ad dismissed.");
                    // Clearing the flag on dismissal keeps later resumes from loading this ad
                    // again.
                    MapActivity.fb_map_show = false;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                    interstitialAdFB.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            });

            interstitialAdFB.loadAd();
        }
    }
}
