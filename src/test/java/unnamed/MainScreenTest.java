/*
 * Exercises the main screen in the emulator: the default country and city, today's date, the
 * ticking title clock, day stepping by keys and commands, the date form with Done and Back, and
 * Exit. The other tests check the prayer times for a fixed date, CalendarDate stepping across
 * month, year and leap-year ends, and that every message key has text in both languages. The keys
 * are the ones the sources pass as literals to translate, plus a fixed list. assertTimes and
 * assertSameDay are package-private static helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainScreenTest {

    @Test
    public void showsTodayInCairoAndStepsThroughTheDays() throws Exception {
        Phone phone = new Phone();
        MainScreen screen = phone.main();
        assertSame(screen, phone.current());
        assertEquals("Egypt", phone.midlet.m_CurCountry.englishName);
        assertEquals("Cairo", phone.midlet.m_CurCity.englishName);
        assertSameDay(CalendarDate.today(), screen.date);
        screen.drawScreen(Image.createImage(240, 320).getGraphics(), 240);

        String title = screen.getTitle();
        // Waits at most 30 × 100 ms = 3 s for the title to change, because the title carries a
        // seconds clock that updates on its own.
        for (int i = 0; i < 30 && title.equals(screen.getTitle()); i++) {
            Thread.sleep(100);
        }
        assertNotEquals("the title clock ticks", title, screen.getTitle());
        // The default Arabic title is a fixed prefix, a dash, then HH:MM:SS in ASCII digits.
        assertTrue(screen.getTitle().matches("\u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0635\u0644\u0627\u0629-\\d\\d:\\d\\d:\\d\\d"));

        CalendarDate expected = CalendarDate.today();
        expected.nextDay();
        // RIGHT moves one day forward and LEFT one day back, so two LEFTs from tomorrow land on
        // yesterday; expected reaches the same day through two previousDay calls.
        phone.press(Canvas.RIGHT);
        assertSameDay(expected, screen.date);
        expected.previousDay();
        expected.previousDay();
        phone.press(Canvas.LEFT);
        phone.press(Canvas.LEFT);
        assertSameDay(expected, screen.date);
        phone.command(screen.dayCommand);
        assertSameDay(CalendarDate.today(), screen.date);

        phone.command(screen.dateCommand);
        Form form = (Form) phone.current();
        ((DateField) form.get(0)).setDate(CalendarDate.of(1, 3, 2027).toDate());
        // Done applies the date chosen in the form; Back, further down, must keep the earlier date
        // even though the field was set to another one.
        phone.command(new Command("Done", Command.OK, 1));
        assertSame(screen, phone.current());
        assertSameDay(CalendarDate.of(1, 3, 2027), screen.date);
        phone.command(screen.dateCommand);
        ((DateField) ((Form) phone.current()).get(0)).setDate(CalendarDate.of(5, 5, 2030).toDate());
        phone.command(new Command("Back", Command.CANCEL, 2));
        assertSame(screen, phone.current());
        assertSameDay(CalendarDate.of(1, 3, 2027), screen.date);

        AppMidlet midlet = phone.midlet;
        phone.command(screen.exitCommand);
        // After Exit the emulator's current MIDlet is no longer the one started here.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void computesTheTimesByTheEgyptianSurveyMethod() throws Exception {
        AppMidlet midlet = new Phone().midlet;
        // Hour and minute pairs for fajr, shurooq, zohr, asr, maghrib and eshaa on 10 December
        // 2026 at the startup city.
        assertTimes(midlet, new int[] { 5, 8, 6, 40, 11, 48, 14, 37, 16, 55, 18, 18 });
    }

    static void assertTimes(AppMidlet midlet, int[] expected) {
        PrayerTimes pt = new PrayerTimes();
        midlet.CalcDatePrayerTimes(CalendarDate.of(10, 12, 2026), pt);
        // Each PrayerTimes field is an array, and only element 0 is read below.
        int[][] times = { pt.fajrHour, pt.fajrMinute, pt.shrookHour, pt.shrookMinute, pt.zohrHour, pt.zohrMinute,
                pt.asrHour, pt.asrMinute, pt.maghribHour, pt.maghribMinute, pt.eshaaHour, pt.eshaaMinute };
        for (int i = 0; i < times.length; i += 2) {
            // Each pair is turned into minutes since midnight so that the 2-minute tolerance also
            // works across an hour; for example, 11:48 becomes 708.
            int minutes = times[i][0] * 60 + times[i + 1][0];
            assertEquals("time " + i / 2, expected[i] * 60 + expected[i + 1], minutes, 2);
        }
    }

    @Test
    public void stepsOverMonthYearAndLeapYearEnds() {
        // Each row holds a start day, month and year, then the expected next day. The rows cover
        // December to January, a 30-day month, leap February in 2024 and 2000, and non-leap
        // February in 2023 and in 2100, which is divisible by 100 but not by 400.
        int[][] days = { { 31, 12, 2026, 1, 1, 2027 }, { 30, 4, 2026, 1, 5, 2026 }, { 28, 2, 2024, 29, 2, 2024 },
                { 29, 2, 2024, 1, 3, 2024 }, { 28, 2, 2023, 1, 3, 2023 }, { 28, 2, 2100, 1, 3, 2100 },
                { 28, 2, 2000, 29, 2, 2000 } };
        for (int[] d : days) {
            CalendarDate date = CalendarDate.of(d[0], d[1], d[2]);
            date.nextDay();
            assertSameDay(CalendarDate.of(d[3], d[4], d[5]), date);
            // previousDay has to undo nextDay exactly, so each boundary is crossed in both
            // directions.
            date.previousDay();
            assertSameDay(CalendarDate.of(d[0], d[1], d[2]), date);
        }
    }

    @Test
    public void everyKeyTheCodeLooksUpHasAMessageInBothLanguages() throws Exception {
        Set<String> keys = new HashSet<String>();
        // Keys that the sources do not pass as string literals: ON, OFF, the digits and the colon.
        for (String key : "ON OFF 0 1 2 3 4 5 6 7 8 9 :".split(" ")) {
            keys.add(key);
        }
        // Only calls with a plain string literal match, so keys built at run time have to be
        // listed above.
        Pattern literal = Pattern.compile("translate\\(\"([^\"]*)\"\\)");
        // The paths are relative, so the test has to run from the project root.
        for (File dir : new File[] { new File("src/main/java/unnamed"), new File("src/main/java/QualeLix") }) {
            for (File source : dir.listFiles()) {
                Matcher m = literal.matcher(new String(Files.readAllBytes(source.toPath()), "UTF-8"));
                while (m.find()) {
                    keys.add(m.group(1));
                }
            }
        }
        assertTrue(keys.contains("Pray.Fajr"));
        for (String language : new String[] { "ar-EG", "en-EG" }) {
            Settings.setLanguage(language);
            for (String key : keys) {
                // The test treats "???" as what translate returns for an unknown key.
                assertFalse(language + " " + key, "???".equals(Messages.translate(key)));
            }
            assertTrue(Messages.translate("PrayerTiming").indexOf(' ') > 0);
            // The digit key gives an Arabic-Indic digit in Arabic and an ASCII digit in English.
            assertEquals(language.startsWith("ar") ? "\u0663" : "3", Messages.translate("3"));
        }
    }

    static void assertSameDay(CalendarDate expected, CalendarDate actual) {
        // Comparing a single year-month-day string makes a failure show all three fields at once.
        assertEquals(expected.year + "-" + expected.month + "-" + expected.day,
                actual.year + "-" + actual.month + "-" + actual.day);
    }
}
