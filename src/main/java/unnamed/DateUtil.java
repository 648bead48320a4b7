package unnamed;

/**
 * Gregorian calendar helpers.
 */
public final class DateUtil {

    /**
     * Returns the number of days of a Gregorian month.
     *
     * @param month month (1-12)
     * @param year year, for February of leap years
     * @return the number of days in that month
     */
    public static int daysInMonth(int month, int year) {
        if (month == 2) {
            boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            return leap ? 29 : 28;
        }
        return (month == 4 || month == 6 || month == 9 || month == 11) ? 30 : 31;
    }
}
