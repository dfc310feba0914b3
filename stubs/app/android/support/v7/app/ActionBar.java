// Stand-in for the Android support library's ActionBar (not served by Maven Central):
// only the type, which HomeActivity declares a field of.
package android.support.v7.app;

public abstract class ActionBar {
}
