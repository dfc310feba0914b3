/*
 * One spinner entry, which pairs a dial code such as "+93" with a country name for SpinnerAdapter
 * to show.
 */
package meltefen.mobilenumbertracker.model;

public class SpinnerModel {
    String countryCode;
    String country;

    public SpinnerModel(String countryCode, String country) {
        this.countryCode = countryCode;
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }
}
