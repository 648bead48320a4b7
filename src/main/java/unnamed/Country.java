package unnamed;

/**
 * A country of the city data, with its cities.
 */
public final class Country {
    public String arabicName;
    public String englishName;
    public City[] cities;

    public Country(String arabicName, String englishName, City[] cities) {
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.cities = cities;
    }
}
