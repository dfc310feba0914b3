/*
 * Holds the result of one number lookup: validity, local format, country name, location, carrier
 * and line type. All six values are set once in the constructor and read back only through the
 * getters, since the class has no setters.
 */
package meltefen.mobilenumbertracker.model;

public class Pojo {
    String countryName, location, carrier, line_type;
    boolean valid;
    String localFormat;

    public Pojo(String countryName, String location, String carrier, String line_type, boolean valid, String localFormat) {
        this.countryName = countryName;
        this.location = location;
        this.carrier = carrier;
        this.line_type = line_type;
        this.valid = valid;
        this.localFormat = localFormat;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLocation() {
        return location;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getLine_type() {
        return line_type;
    }

    public boolean getValid() {
        return valid;
    }

    public String getLocalFormat() {
        return localFormat;
    }
}
