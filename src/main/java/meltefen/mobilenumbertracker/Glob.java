/*
 * Two static fields that hold the last searched number and its dial code, shared by every screen.
 */
package meltefen.mobilenumbertracker;

public class Glob {
    public static String num;
    public static String country_code;
}
