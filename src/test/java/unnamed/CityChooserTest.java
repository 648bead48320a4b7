/*
 * Drives the city chooser on a simulated phone: choosing Makkah by keys, confirming it and finding
 * it again after a restart, then leaving by Back without change. Also checks that the city data
 * gives every country cities and that a change of country refills them, that a pick list keeps its
 * selection within its labels, and that missing city data shows the alert.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CityChooserTest {

    @Test
    public void makkahPickedFromTheListsIsShownAndKeptAcrossARestart() throws Exception {
        Phone phone = new Phone();
        phone.language(1);
        phone.command(phone.main().cityCommand);
        ItemChangeHandler chooser = (ItemChangeHandler) phone.current();
        // The chooser opens on the current city, here the first-run default Egypt - Cairo.
        assertEquals("Egypt", chooser.countryChoice.getChoice(chooser.countryChoice.selectedIndex));
        assertEquals("Cairo", chooser.cityChoice.getChoice(chooser.cityChoice.selectedIndex));
        assertEquals("Saudi Arabia", chooser.countryChoice.getChoice(1));

        // Key 5 opens the focused country choice's list form.
        phone.key(Canvas.KEY_NUM5);
        assertSame(chooser.countryChoice.choiceForm, phone.current());
        phone.press(Canvas.DOWN);
        phone.press(Canvas.FIRE);
        // FIRE confirms the highlighted country and returns to the chooser, whose city list
        // onItemChanged has refilled.
        assertSame(chooser, phone.current());
        assertEquals("Saudi Arabia", chooser.countryChoice.getChoice(chooser.countryChoice.selectedIndex));

        // DOWN moves the focus from the country choice to the city choice.
        phone.press(Canvas.DOWN);
        phone.key(Canvas.KEY_NUM5);
        assertSame(chooser.cityChoice.choiceForm, phone.current());
        assertArrayEquals(new String[] { "Makkah", "Madinah", "Riyadh" }, chooser.cityChoice.choiceList.m_asLabels);
        phone.press(Canvas.FIRE);
        phone.command(chooser.okCommand);
        assertSame(phone.main(), phone.current());
        assertEquals("Saudi Arabia", phone.midlet.m_CurCountry.englishName);
        assertEquals("Makkah", phone.midlet.m_CurCity.englishName);
        // OK makes Makkah current, and the prayer times are now computed from its latitude,
        // longitude and time zone.
        MainScreenTest.assertTimes(phone.midlet, new int[] { 5, 22, 6, 48, 12, 13, 15, 18, 17, 39, 18, 56 });

        // A restart builds a new PrayerStore, which reads the record saveStore just wrote.
        phone.restart();
        assertEquals("Saudi Arabia", phone.midlet.m_CurCountry.englishName);
        assertEquals("Makkah", phone.midlet.m_CurCity.englishName);

        phone.command(phone.main().cityCommand);
        chooser = (ItemChangeHandler) phone.current();
        assertEquals("Makkah", chooser.cityChoice.getChoice(chooser.cityChoice.selectedIndex));
        phone.press(Canvas.LEFT);
        // Back saves nothing, so what LEFT changed in the choice is dropped and Makkah stays
        // current.
        phone.command(chooser.backCommand);
        assertSame(phone.main(), phone.current());
        assertEquals("Makkah", phone.midlet.m_CurCity.englishName);
    }

    @Test
    public void everyCountryHasCitiesAndAChangeOfCountryRefillsThem() throws Exception {
        AppMidlet midlet = new Phone().midlet;
        ItemChangeHandler chooser = new ItemChangeHandler(midlet);
        assertTrue(chooser.load(midlet.m_CurCountry, midlet.m_CurCity.arabicName));
        assertTrue(chooser.countries.length >= 5);
        chooser.selectItem(chooser.cityChoice);
        // The city choice was added second, so it is item 1.
        assertEquals(1, chooser.m_SelectedItem);
        // Each country selected in turn must refill the city choice with exactly its cities and
        // select the first.
        for (int i = chooser.countries.length - 1; i >= 0; i--) {
            City[] cities = chooser.countries[i].cities;
            assertTrue(cities.length > 0);
            chooser.countryChoice.setSelectedIndex(i);
            chooser.onItemChanged(chooser.countryChoice);
            assertEquals(cities.length, chooser.cityChoice.choices.length);
            // The choices hold Arabic names because the language here is Arabic.
            assertEquals(cities[cities.length - 1].arabicName, chooser.cityChoice.choices[cities.length - 1]);
            assertEquals(0, chooser.cityChoice.selectedIndex);
        }
        // City 1 of country 4 is read from whole numbers: a longitude of -63 hundredths gives
        // -0.63 degrees, and an offset of 60 minutes gives 1 hour.
        City algiers = chooser.countries[4].cities[1];
        assertEquals("Oran", algiers.englishName);
        assertEquals(-0.63, algiers.longitude, 1e-9);
        assertEquals(1, algiers.timeZone, 1e-9);

        ByteReader reader = new ByteReader("/Res/Cities.dat");
        // Asking for 3 bytes into a 2-byte array reads only 2, and the position moves by the 2
        // read.
        assertEquals(2, reader.readBytes(new byte[2], 0, 3));
        assertEquals(2, reader.position);
    }

    @Test
    public void aPickListSelectsWithinTheLabelsItHolds() throws Exception {
        AppMidlet midlet = new Phone().midlet;
        ItemChangeHandler chooser = new ItemChangeHandler(midlet);
        chooser.load(midlet.m_CurCountry, midlet.m_CurCity.arabicName);
        ScrollList list = chooser.cityChoice.choiceList;
        String[] many = new String[40];
        for (int i = 0; i < many.length; i++) {
            many[i] = "City " + i;
        }
        // Forty labels are more than the list shows at once, so moving down past the visible size
        // must scroll.
        list.setItems(many, 0);
        for (int i = 0; i <= list.m_iVisibleSize; i++) {
            list.traverse(Canvas.DOWN, 0, 0, new int[4]);
        }
        assertTrue(list.m_iTopItemIndex > 0);
        // Scrolling to an index selects that index.
        list.scrollToIndex(1);
        assertEquals(1, list.getSelectedIndex());

        list.setItems(new String[] { "Makkah", "Madinah", "Riyadh" }, 0);
        // Four moves down over three labels stop at the last index, 2.
        for (int i = 0; i < 4; i++) {
            list.traverse(Canvas.DOWN, 0, 0, new int[4]);
        }
        assertEquals(2, list.getSelectedIndex());

        // A list fed from a Labeled source rather than an array also takes the index it is
        // scrolled to.
        ScrollList labelled = new ScrollList("", chooser, midlet.getDisplay(), list.m_Font, false, null);
        labelled.setContentHeight(0, 100);
        labelled.setItemSource(new Labeled() {
            public String getLabel() {
                return "Cairo";
            }

            public int getLabelId() {
                return 2;
            }
        }, 0);
        labelled.scrollToIndex(1);
        assertEquals(1, labelled.getSelectedIndex());
    }

    @Test
    public void withoutTheDataTheAlertShowsAndDismissingItReturns() throws Exception {
        Phone phone = new Phone();
        // Moving the built data file away makes the chooser's load fail.
        File data = new File("target/classes/Res/Cities.dat");
        File away = new File("target/Cities.dat.away");
        assertTrue(data.renameTo(away));
        try {
            phone.command(phone.main().cityCommand);
            // With no data the midlet's alert shows instead of the chooser.
            assertSame(phone.midlet.alert, phone.current());
            phone.command(Alert.DISMISS_COMMAND);
            assertSame(phone.main(), phone.current());
            // The current city is unchanged because no choice was made.
            assertEquals("Cairo", phone.midlet.m_CurCity.englishName);
        } finally {
            // The data file is put back even when an assertion fails, so later tests can read it.
            assertTrue(away.renameTo(data));
        }
    }
}
