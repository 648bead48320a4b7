package unnamed;

/**
 * A city of the city data.
 */
public final class City {
    public String arabicName;
    public String englishName;
    // degrees, north and east positive
    public double latitude;
    public double longitude;
    // standard offset from UTC, in hours
    public double timeZone;

    public City(String arabicName, String englishName, double latitude, double longitude, double timeZone) {
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
    }
}
