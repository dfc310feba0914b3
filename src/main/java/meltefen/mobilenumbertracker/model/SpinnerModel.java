package meltefen.mobilenumbertracker.model;

public class SpinnerModel {
    String name;
    String country;

    public SpinnerModel(String name, String country) {
        this.name = name;
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }
}
