package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Item;

/**
 * The city chooser: a country choice and a city choice from the city data.
 * OK makes the chosen city the current one and keeps it for the next start;
 * Back leaves it as it was.
 */
public final class ItemChangeHandler extends ScrollCanvas {
    public AppMidlet midlet;
    public Country[] countries;
    public ChoiceItem countryChoice, cityChoice;
    public Command okCommand = new Command(Messages.translate("OK"), Command.OK, 1);
    public Command backCommand = new Command(Messages.translate("Back"), Command.BACK, 0);

    public ItemChangeHandler(AppMidlet midlet) {
        this.midlet = midlet;
        setTitle(Messages.translate("City.choose"));
        addCommand(okCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Reads the city data: a short count of countries, each with its Arabic
     * and English names and a short count of cities, each with its Arabic and
     * English names, latitude and longitude in hundredths of a degree and
     * standard UTC offset in minutes. A name is a short byte count and UTF-8.
     *
     * @return false when the data can't be read
     */
    public boolean load(Country country, String cityArabicName) {
        try {
            ByteReader reader = new ByteReader("/Res/Cities.dat");
            countries = new Country[reader.readShort()];
            for (int i = 0; i < countries.length; i++) {
                countries[i] = new Country(readName(reader), readName(reader), new City[reader.readShort()]);
                for (int j = 0; j < countries[i].cities.length; j++) {
                    countries[i].cities[j] = new City(readName(reader), readName(reader),
                            reader.readShort() / 100.0, reader.readShort() / 100.0, reader.readShort() / 60.0);
                }
            }
            reader.release();
        } catch (Exception ex) {
            countries = null;
            return false;
        }
        boolean arabic = Settings.getLanguage() == 1;
        countryChoice = new ChoiceItem("", this, midlet.getDisplay(), Font.getDefaultFont(), arabic);
        cityChoice = new ChoiceItem("", this, midlet.getDisplay(), Font.getDefaultFont(), arabic);
        for (int i = 0; i < countries.length; i++) {
            countryChoice.addChoice(arabic ? countries[i].arabicName : countries[i].englishName);
        }
        countryChoice.listener = this;
        addItem(countryChoice);
        addItem(cityChoice);
        return true;
    }

    private static String readName(ByteReader reader) throws IOException {
        byte[] name = new byte[reader.readShort()];
        reader.readBytes(name, 0, name.length);
        return new String(name, "UTF-8");
    }

    /** Shows the chooser with the country and city selected; nothing when the data was not read. */
    public void show(Country country, String cityArabicName) {
        if (countries == null) {
            return;
        }
        for (int i = 0; i < countries.length; i++) {
            if (countries[i].arabicName.equals(country.arabicName)) {
                countryChoice.setSelectedIndex(i);
            }
        }
        onItemChanged(countryChoice);
        City[] cities = countries[countryChoice.selectedIndex].cities;
        for (int i = 0; i < cities.length; i++) {
            if (cities[i].arabicName.equals(cityArabicName)) {
                cityChoice.setSelectedIndex(i);
            }
        }
        midlet.getDisplay().setCurrent(this);
    }

    /** A change of country fills the city choice with that country's cities. */
    public void onItemChanged(Item item) {
        if (item == countryChoice) {
            City[] cities = countries[countryChoice.selectedIndex].cities;
            cityChoice.reset();
            for (int i = 0; i < cities.length; i++) {
                cityChoice.addChoice(Settings.getLanguage() == 1 ? cities[i].arabicName : cities[i].englishName);
            }
            cityChoice.setSelectedIndex(0);
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            Country country = countries[countryChoice.selectedIndex];
            midlet.m_CurCountry = midlet.m_PrayerStore.country = country;
            midlet.m_CurCity = midlet.m_PrayerStore.city = country.cities[cityChoice.selectedIndex];
            midlet.m_PrayerStore.saveStore();
        }
        midlet.getDisplay().setCurrent(midlet.previousScreen);
    }
}
