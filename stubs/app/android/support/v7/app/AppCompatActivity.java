// Stand-in for the Android support library's AppCompatActivity (not served by Maven Central):
// a plain android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Plain Activity here; the support library's class extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
