/*
 * Checks language switching and the Arabic text reshaper. The first test starts in Arabic, picks
 * English through the Language form, restarts the MIDlet with its record store kept, then picks
 * Arabic again. Each time it checks the stored setting, the year-first date flag, a command label
 * and the title prefix. The reshape tests expect presentation forms in visual order: joining by
 * letter type, lam-alef ligatures and marks skipped. Digit and Latin runs keep their own order,
 * and text without Arabic comes back as the same object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LanguageTest {

    @Test
    public void englishIsPickedAndKeptAcrossARestartThenArabicAgain() throws Exception {
        Phone phone = new Phone();
        // Settings stores 1 while the labels are Arabic, yet Phone.language takes 0 for Arabic, so
        // the stored number is the reverse of the form index.
        assertEquals(1, Settings.getLanguage());
        assertEquals("\u0627\u0644\u064a\u0648\u0645", phone.main().dayCommand.getLabel());

        phone.language(1);
        assertSame(phone.main(), phone.current());
        assertEquals(0, Settings.getLanguage());
        assertFalse(Settings.isYearFirst());
        assertEquals("The Day", phone.main().dayCommand.getLabel());
        // The part of the title after the dash is the ticking clock checked in MainScreenTest.
        assertTrue(phone.main().getTitle().startsWith("PrayerTiming-"));

        // restart leaves through the Exit command and starts the MIDlet again on the same memory
        // record store, so English here must come from storage.
        phone.restart();
        assertEquals(0, Settings.getLanguage());
        assertEquals("The Day", phone.main().dayCommand.getLabel());
        assertTrue(phone.main().getTitle().startsWith("PrayerTiming-"));

        phone.language(0);
        assertTrue(Settings.isYearFirst());
        assertEquals("\u0627\u0644\u064a\u0648\u0645", phone.main().dayCommand.getLabel());
        assertTrue(phone.main().getTitle().startsWith("\u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0635\u0644\u0627\u0629-"));
    }

    @Test
    public void reshapeJoinsLettersByTheirTypeAndPutsThemInVisualOrder() {
        // beh joins both ways, yeh in the middle, teh at the end
        assertEquals("\uFE96\uFEF4\uFE91", ArabicText.reshape("\u0628\u064a\u062a"));
        // dal, alef and reh join only to the letter before: each stands alone here
        assertEquals("\uFEAD\uFE8D\uFEA9", ArabicText.reshape("\u062f\u0627\u0631"));
        // hamza never joins
        assertEquals("\uFE80\uFE8E\uFEE3", ArabicText.reshape("\u0645\u0627\u0621"));
        // a mark is passed over: beh still joins teh
        assertEquals("\uFE96\u064E\uFE91", ArabicText.reshape("\u0628\u064E\u062a"));
    }

    @Test
    public void reshapeMakesLamAlefLigatures() {
        // seen, then lam-alef joined to it, then meem alone
        assertEquals("\uFEE1\uFEFC\uFEB3", ArabicText.reshape("\u0633\u0644\u0627\u0645"));
        // Lam followed by an alef with hamza or madda becomes a single standalone ligature.
        assertEquals("\uFEF7", ArabicText.reshape("\u0644\u0623"));
        assertEquals("\uFEF9", ArabicText.reshape("\u0644\u0625"));
        assertEquals("\uFEF5", ArabicText.reshape("\u0644\u0622"));
    }

    @Test
    public void reshapeKeepsDigitAndLatinRunsInTheirOrder() {
        // The digits come last in the logical text, so they end up at the visual left, still in
        // left-to-right order.
        assertEquals("12:30 \uFE94\uFEA4\uFED4\uFEBB", ArabicText.reshape("\u0635\u0641\u062d\u0629 12:30"));
        assertEquals("\u0661\u0662 PT \uFE8F", ArabicText.reshape("\u0628 PT \u0661\u0662"));
        String latin = "Egypt - Cairo";
        // assertSame, not assertEquals: a string with no Arabic letters must be returned as the
        // same object.
        assertSame(latin, ArabicText.reshape(latin));
    }
}
