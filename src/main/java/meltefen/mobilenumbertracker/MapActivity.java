/*
 * Shows a searched number and a map of where it is. The number, location and country arrive as
 * Intent extras. The location and country are joined into one query, URL-encoded and loaded into a
 * JavaScript-enabled WebView. The back image finishes the screen, and a static flag records that a
 * map was shown.
 */
package meltefen.mobilenumbertracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MapActivity extends AppCompatActivity {

    ImageView back;
    TextView numberTv;
    WebView mapWebView;
    /**
     * Static, so it stays true for the whole process once any map screen has been created; nothing
     * here sets it back to false.
     */
    public static boolean fb_map_show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        fb_map_show = true;

        Intent intent = getIntent();
        numberTv = (TextView) findViewById(R.id.map_number_tv);
        numberTv.setText(intent.getStringExtra("number"));

        mapWebView = (WebView) findViewById(R.id.map_web_view);
        mapWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, pages and redirects load inside this WebView instead of being
        // handed to an external browser.
        mapWebView.setWebViewClient(new WebViewClient());
        try {
            // Location "Sydney" and country "Australia" give "Sydney, Australia", which encodes to
            // query=Sydney%2C+Australia. A missing extra is null and becomes the text "null" in
            // the query.
            String address = intent.getStringExtra("location") + ", " + intent.getStringExtra("country");
            mapWebView.loadUrl("https://www.google.com/maps/search/?api=1&query=" + URLEncoder.encode(address, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e("map", e.getMessage());
        }

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the system back key, so the activity finishes.
                onBackPressed();
            }
        });
    }
}
