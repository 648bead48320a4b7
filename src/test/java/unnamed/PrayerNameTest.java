/*
 * Checks Prayers.getPrayerName in English for indexes 0 to 6 and in Arabic for FAJR, ESHAA and -1;
 * Settings.setLanguage switches the language that the static lookup uses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import QualeLix.Prayers;

public class PrayerNameTest {

    @Test
    public void namesThePrayersByIndexInBothLanguages() {
        Settings.setLanguage("en-EG");
        // Index 6 lies past the six prayers and, like -1 below, gives an empty string.
        String[] english = { "Fajr", "Shurooq", "Zohr", "Asr", "Maghrib", "Eshaa", "" };
        for (int i = 0; i < english.length; i++) {
            assertEquals(english[i], Prayers.getPrayerName(i));
        }
        Settings.setLanguage("ar-EG");
        assertEquals("\u0627\u0644\u0641\u062c\u0631", Prayers.getPrayerName(Prayers.FAJR));
        assertEquals("\u0627\u0644\u0639\u0634\u0627\u0621", Prayers.getPrayerName(Prayers.ESHAA));
        assertEquals("", Prayers.getPrayerName(-1));
    }
}
