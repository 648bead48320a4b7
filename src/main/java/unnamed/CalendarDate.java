package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar date representation.
 */
public final class CalendarDate {

    /**
     * Month is 1-based (1 to 12). today() and fromCalendar() add 1 to Calendar.MONTH to get it,
     * and toDate() and toCalendar() subtract 1 again.
     */
    public int day;
    public int month;
    public int year;
    /**
     * No method here sets dayOfWeek, so it stays 0 unless a caller assigns it.
     */
    public int dayOfWeek;


    /**
     * Constructs a <code>CalendarDate</code> object initialized to default.
     *
     * <p>
     * This constructor does not set the date; use {@link #today()} for the
     * current day. All fields start at zero.
     */
    public CalendarDate() {}

    /**
     * Constructs a <code>CalendarDate</code> object from another.
     *
     * @param date a CalendarDate object from which this will constructed.
     */
    public CalendarDate(CalendarDate date) {
        // dayOfWeek is not copied, so the copy keeps 0 there.
        day = date.day;
        month = date.month;
        year = date.year;
    }

    /**
     * Updates date to next day considering days of current month and number of
     * leap years.
     */
     public final void nextDay () {
        // Reads the length of the current month before day or month changes. For example, 31/12
        // gives 32 > 31, which rolls over to 1/1 of the next year.
        int dim = DateUtil.daysInMonth(month, year);

        day++;
        if (day > dim) {
            day = 1;
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
        }
    }

    /**
     * Updates date to previous day considering days of current month and
     * number of leap years.
     */
    public final void previousDay() {
        if (day > 1) {
            day--;
        } else if (month > 1) {
            // Month steps back first, so the lookup below gives the last day of the previous
            // month. For example, 1/3 becomes the last day of month 2 in the same year.
            month--;
            day = DateUtil.daysInMonth(month, year);
        } else {
            // Year steps back before the lookup, so 1/1 becomes 31/12 of the previous year.
            year--;
            month = 12;
            day = DateUtil.daysInMonth(month, year);
        }
    }
    /**
     * Creates and returns an instance of {@link CalendarDate} with the date set
     * to system's current calendar day.
     * @return an instance of <code>CalendarDate</code>
     */
    public static CalendarDate today() {
        CalendarDate date = new CalendarDate();
        Calendar calendar = Calendar.getInstance();
        date.year = calendar.get(Calendar.YEAR);
        date.month = calendar.get(Calendar.MONTH) + 1;
        date.day = calendar.get(Calendar.DAY_OF_MONTH);
        return date;
    }

    /**
     * Creates and returns an instance of {@link CalendarDate} with the date set
     * to specified arguments.
     *
     * @param dayVal day of month to set
     * @param monthVal month to set (1-12)
     * @param yearValue year to set
     * @return an instance of <code>CalendarDate</code>
     */
    public static CalendarDate of(int dayVal, int monthVal, int yearValue) {
        // No range check is made, so any day, month or year is stored as given.
        CalendarDate date = new CalendarDate();
        date.year = yearValue;
        date.month = monthVal;
        date.day = dayVal;
        return date;
    }

    /**
     * Creates and returns an instance of {@link CalendarDate} with the date set
     * to specified arguments.
     *
     * @param cal calendar object from which the date will be retrived
     * @return an instance of <code>CalendarDate</code>
     */
    public static CalendarDate fromCalendar(Calendar cal) {
        CalendarDate date = new CalendarDate();
        date.year = cal.get(Calendar.YEAR);
        date.month = cal.get(Calendar.MONTH) + 1;
        date.day = cal.get(Calendar.DAY_OF_MONTH);
        return date;
    }

    /**
     * Returns this <code>CalendarDate</code> as a date object.
     *
     * @return this <code>CalendarDate</code> as a date object
     */
    public final Date toDate() {
        Calendar cal = Calendar.getInstance();
        // The result keeps the current time of day from getInstance(). Calendar is lenient by
        // default, so out-of-range values roll over, for example day 32 of month 1 becomes 1
        // February.
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.YEAR, year);
        return cal.getTime();
    }

    /**
     * Returns this <code>CalendarDate</code> as a calendar object.
     *
     * @return this <code>CalendarDate</code> as a calendar object
     */
    public final Calendar toCalendar() {
        // Same field mapping as toDate(); the time of day is the current one, not midnight.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.YEAR, year);
        return cal;
    }
}
