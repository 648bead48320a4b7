/*
 * Checks PersianCalendar.convertDate, which turns a Gregorian CalendarDate into a Hijri one with
 * day, month, year and day of week. It compares the result with java.time's HijrahDate for one
 * fixed date and for every day from 2000 through 2019. For a day in 2100 it only requires
 * agreement within one day.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

import org.junit.Test;

public class PersianCalendarTest {

    private final PersianCalendar calendar = new PersianCalendar();

    @Test
    public void convertsGregorianDatesToHijriWithTheDayOfWeek() {
        assertHijri(1, 7, 1448, 4, CalendarDate.of(10, 12, 2026));
        // 10 December 2026 is a Thursday, which gives 4 in the numbering explained below.
        for (LocalDate day = LocalDate.of(2000, 1, 1); day.getYear() < 2020; day = day.plusDays(1)) {
            HijrahDate hijrah = HijrahDate.from(day);
            assertHijri(hijrah.get(ChronoField.DAY_OF_MONTH), hijrah.get(ChronoField.MONTH_OF_YEAR),
                    hijrah.get(ChronoField.YEAR), day.getDayOfWeek().getValue() % 7,
                    CalendarDate.of(day.getDayOfMonth(), day.getMonthValue(), day.getYear()));
        }
    }

    @Test
    public void outsideItsTablesTheMoonPhaseRuleIsWithinADay() {
        LocalDate day = LocalDate.of(2100, 3, 1);
        CalendarDate hijri = calendar.convertDate(CalendarDate.of(day.getDayOfMonth(), day.getMonthValue(), day.getYear()));
        // HijrahDate rejects day 30 in a 29-day month, so the day is capped at 29 and the excess
        // is added back in epoch days; off is then the gap in days between the two conversions.
        long off = HijrahDate.of(hijri.year, hijri.month, Math.min(hijri.day, 29)).toEpochDay()
                + Math.max(hijri.day - 29, 0) - day.toEpochDay();
        assertTrue("off by " + off, Math.abs(off) <= 1);
        assertEquals(day.getDayOfWeek().getValue() % 7, hijri.dayOfWeek);
    }

    private void assertHijri(int day, int month, int year, int dayOfWeek, CalendarDate gregorian) {
        CalendarDate hijri = calendar.convertDate(gregorian);
        String at = gregorian.year + "-" + gregorian.month + "-" + gregorian.day;
        // A single string shows all four fields on failure, labelled with the Gregorian date.
        assertEquals(at, day + "/" + month + "/" + year + " " + dayOfWeek,
                hijri.day + "/" + hijri.month + "/" + hijri.year + " " + hijri.dayOfWeek);
    }
}
