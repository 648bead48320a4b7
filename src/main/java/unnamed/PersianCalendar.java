/*
 * Converts a Gregorian day/month/year into a day, month and year in a calendar of 29- and 30-day
 * months, plus a day-of-week number, using Julian day numbers as the common pivot. convertDate
 * tries three routes in order: stepping through a per-year table of month-length flags and
 * checking the result by converting back, then an arithmetic estimate corrected by a second,
 * shorter table inside a fixed Gregorian window, and finally a search over computed new-moon
 * instants. Helpers pass results out through single-element arrays. The anchor years and hour
 * bounds are public static fields shared by every instance.
 */
package unnamed;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

/**
 * Each instance builds its own copy of the large month table in the constructor, while the anchors
 * and bounds it reads are static and shared.
 */
public final class PersianCalendar {
	/**
	 * Year, month and day at index 0 of solarMonthBits; addDaysSolar counts days forward from this
	 * date, and getSolarDate maps it to the Gregorian start below.
	 */
	public static int solarTableStartYear	= 1318;
	public static int solarTableStartMonth	= 1;
	public static int solarTableStartDay	= 1;

	/**
	 * Gregorian date that getSolarDate pairs with the solar table start: day offsets counted in
	 * the table are added to this date to reach the Gregorian result.
	 */
	public static int gregorianStartYear	= 1900;
	public static int gregorianStartMonth	= 5;
	public static int gregorianStartDay	= 1;

	/**
	 * Upper bound for table indexes (year minus solarTableStartYear) in daysInSolarMonth,
	 * addDaysSolar and getSolarDate, so valid table years run from 1318 through 1500.
	 */
	public static int solarTableYearCount	= 183;

	/**
	 * Year range covered by lunarMonthBits, whose 31 entries are indexed by year minus
	 * lunarTableStartYear; monthStartInfo clamps to it and findIslamicDate checks it.
	 */
	public static int lunarTableStartYear	= 1420;
	public static int lunarTableEndYear	= 1450;

	/**
	 * One year of the solar table: the low twelve bits of bits flag month lengths, and dayOffset
	 * is a running day count.
	 */
	public static class SolarMonthEntry{
		/**
		 * Bit m-1 set means month m has 30 days, clear means 29, as read by daysInSolarMonth,
		 * addDaysSolar and getSolarDate.
		 */
		public int bits;
		/**
		 * getSolarDate takes the previous entry's dayOffset as the number of days from the table
		 * start to the first day of this entry's year, so the values must increase along the
		 * array.
		 */
		public int dayOffset;
	};

	/**
	 * Read two ways: value / 4096 is a whole-day shift that solarToJulianDay adds to its first-day
	 * estimate, and the remaining low twelve bits are month-length flags, lowest bit for month 1,
	 * set meaning 30 days.
	 */
	public int[] lunarMonthBits = new int[] { 0x4BD2, 0x4BC4, 0x4B89, 0x4A95, 0x352D, 0x35AD, 0x3B6A, 0x46D4, 0x4DC9, 0x4D92, 0x4AA6, 0x4956, 0x32AE, 0x356D, 0x336A, 0x3B55, 0x4AAA, 0x394D, 0x349D, 0x395D, 0x32BA, 0x35B5, 0x45AA, 0x3D55, 0x4A9A, 0x392E, 0x326E, 0x355D, 0x3ADA, 0x46D4, 0x46A5 };

	// subtracted from the Julian day before stepping through the solar table
	public static double epochOffset;

	/**
	 * Filled by the constructor; every lookup indexes it by year minus solarTableStartYear.
	 */
	public SolarMonthEntry[] solarMonthBits;

    /**
     * Builds solarMonthBits with double-brace initialization, so each element is an anonymous
     * subclass whose instance initializer sets its two fields.
     */
    public PersianCalendar(){
        short days1[] =  new short[] {31, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 31};
        short days2[] =  new short[] {31, 30, 30, 30, 30, 30, 29, 31, 31, 31, 31, 31, 31, 30};
        solarMonthBits = new SolarMonthEntry[] 
            {
                new SolarMonthEntry(){{dayOffset = 354;    bits = 0x56C;}},
                new SolarMonthEntry(){{dayOffset = 709;    bits = 0xB69;}},
                new SolarMonthEntry(){{dayOffset = 1063;   bits = 0x752;}},
                new SolarMonthEntry(){{dayOffset = 1418;   bits = 0xEA5;}},
                new SolarMonthEntry(){{dayOffset = 1772;   bits = 0xD4A;}},
                new SolarMonthEntry(){{dayOffset = 2126;   bits = 0xA96;}},
                new SolarMonthEntry(){{dayOffset = 2480;   bits = 0x556;}},
                new SolarMonthEntry(){{dayOffset = 2835;   bits = 0xAB5;}},
                new SolarMonthEntry(){{dayOffset = 3189;   bits = 0x5AA;}},
                new SolarMonthEntry(){{dayOffset = 3544;   bits = 0xDA5;}},
                new SolarMonthEntry(){{dayOffset = 3898;   bits = 0xD4A;}},
                new SolarMonthEntry(){{dayOffset = 4252;   bits = 0xA95;}},
                new SolarMonthEntry(){{dayOffset = 4606;   bits = 0x92B;}},
                new SolarMonthEntry(){{dayOffset = 4960;   bits = 0x25B;}},
                new SolarMonthEntry(){{dayOffset = 5315;   bits = 0x55B;}},
                new SolarMonthEntry(){{dayOffset = 5670;   bits = 0xAB6;}},
                new SolarMonthEntry(){{dayOffset = 6024;   bits = 0x6AA;}},
                new SolarMonthEntry(){{dayOffset = 6378;   bits = 0x595;}},
                new SolarMonthEntry(){{dayOffset = 6733;   bits = 0xD2B;}},
                new SolarMonthEntry(){{dayOffset = 7087;   bits = 0xA56;}},
                new SolarMonthEntry(){{dayOffset = 7441;   bits = 0x4AE;}},
                new SolarMonthEntry(){{dayOffset = 7796;   bits = 0x96E;}}, 
                new SolarMonthEntry(){{dayOffset = 8150;   bits = 0x2EC;}}, 
                new SolarMonthEntry(){{dayOffset = 8505;   bits = 0xAE9;}}, 
                new SolarMonthEntry(){{dayOffset = 8859;   bits = 0x6D2;}}, 
                new SolarMonthEntry(){{dayOffset = 9213;   bits = 0x695;}}, 
                new SolarMonthEntry(){{dayOffset = 9567;   bits = 0x4AB;}}, 
                new SolarMonthEntry(){{dayOffset = 9922;   bits = 0x95B;}}, 
                new SolarMonthEntry(){{dayOffset = 10276;  bits = 0x2BA;}}, 
                new SolarMonthEntry(){{dayOffset = 10631;  bits = 0x5B9;}},
                new SolarMonthEntry(){{dayOffset = 10986;  bits = 0xBB2;}},
                new SolarMonthEntry(){{dayOffset = 11340;  bits = 0xBA4;}},
                new SolarMonthEntry(){{dayOffset = 11694;  bits = 0xB49;}},
                new SolarMonthEntry(){{dayOffset = 12048;  bits = 0x695;}},
                new SolarMonthEntry(){{dayOffset = 12402;  bits = 0x52D;}},
                new SolarMonthEntry(){{dayOffset = 12757;  bits = 0x96D;}},
                new SolarMonthEntry(){{dayOffset = 13112;  bits = 0xB6A;}},
                new SolarMonthEntry(){{dayOffset = 13466;  bits = 0x6D4;}}, 
                new SolarMonthEntry(){{dayOffset = 13821;  bits = 0xEC9;}},
                new SolarMonthEntry(){{dayOffset = 14175;  bits = 0xE92;}},
                new SolarMonthEntry(){{dayOffset = 14529;  bits = 0xD26;}},
                new SolarMonthEntry(){{dayOffset = 14883;  bits = 0xA56;}}, 
                new SolarMonthEntry(){{dayOffset = 15237;  bits = 0x4AD;}}, 
                new SolarMonthEntry(){{dayOffset = 15592;  bits = 0x9AD;}}, 
                new SolarMonthEntry(){{dayOffset = 15947;  bits = 0xD6A;}}, 
                new SolarMonthEntry(){{dayOffset = 16301;  bits = 0xB54;}}, 
                new SolarMonthEntry(){{dayOffset = 16655;  bits = 0xB25;}}, 
                new SolarMonthEntry(){{dayOffset = 17009;  bits = 0xA4B;}}, 
                new SolarMonthEntry(){{dayOffset = 17363;  bits = 0x49B;}}, 
                new SolarMonthEntry(){{dayOffset = 17718;  bits = 0x957;}}, 
                new SolarMonthEntry(){{dayOffset = 18072;  bits = 0x2BA;}},
                new SolarMonthEntry(){{dayOffset = 18427;  bits = 0x5B5;}}, 
                new SolarMonthEntry(){{dayOffset = 18781;  bits = 0x5AA;}}, 
                new SolarMonthEntry(){{dayOffset = 19136;  bits = 0xD55;}}, 
                new SolarMonthEntry(){{dayOffset = 19490;  bits = 0xCAA;}}, 
                new SolarMonthEntry(){{dayOffset = 19844;  bits = 0x936;}}, 
                new SolarMonthEntry(){{dayOffset = 20198;  bits = 0x26E;}}, 
                new SolarMonthEntry(){{dayOffset = 20553;  bits = 0x55D;}}, 
                new SolarMonthEntry(){{dayOffset = 20908;  bits = 0xAEA;}}, 
                new SolarMonthEntry(){{dayOffset = 21262;  bits = 0x5D4;}}, 
                new SolarMonthEntry(){{dayOffset = 21616;  bits = 0x5A9;}},
                new SolarMonthEntry(){{dayOffset = 21971;  bits = 0xD55;}}, 
                new SolarMonthEntry(){{dayOffset = 22325;  bits = 0xAAA;}}, 
                new SolarMonthEntry(){{dayOffset = 22679;  bits = 0x55A;}}, 
                new SolarMonthEntry(){{dayOffset = 23034;  bits = 0xAB6;}},
                new SolarMonthEntry(){{dayOffset = 23388;  bits = 0x5B4;}}, 
                new SolarMonthEntry(){{dayOffset = 23743;  bits = 0xBA9;}}, 
                new SolarMonthEntry(){{dayOffset = 24097;  bits = 0x752;}}, 
                new SolarMonthEntry(){{dayOffset = 24451;  bits = 0x6A5;}}, 
                new SolarMonthEntry(){{dayOffset = 24805;  bits = 0x553;}}, 
                new SolarMonthEntry(){{dayOffset = 25160;  bits = 0xAAB;}},
                new SolarMonthEntry(){{dayOffset = 25514;  bits = 0x55A;}}, 
                new SolarMonthEntry(){{dayOffset = 25869;  bits = 0xAD9;}}, 
                new SolarMonthEntry(){{dayOffset = 26223;  bits = 0x6D2;}}, 
                new SolarMonthEntry(){{dayOffset = 26578;  bits = 0xEA5;}}, 
                new SolarMonthEntry(){{dayOffset = 26932;  bits = 0xD4A;}}, 
                new SolarMonthEntry(){{dayOffset = 27286;  bits = 0xD15;}}, 
                new SolarMonthEntry(){{dayOffset = 27640;  bits = 0x92D;}}, 
                new SolarMonthEntry(){{dayOffset = 27994;  bits = 0x2AD;}}, 
                new SolarMonthEntry(){{dayOffset = 28349;  bits = 0x56B;}}, 
                new SolarMonthEntry(){{dayOffset = 28704;  bits = 0xB59;}},
                new SolarMonthEntry(){{dayOffset = 29058;  bits = 0xB52;}}, 
                new SolarMonthEntry(){{dayOffset = 29412;  bits = 0xA95;}}, 
                new SolarMonthEntry(){{dayOffset = 29766;  bits = 0x52B;}}, 
                new SolarMonthEntry(){{dayOffset = 30120;  bits = 0x457;}}, 
                new SolarMonthEntry(){{dayOffset = 30475;  bits = 0x8B7;}}, 
                new SolarMonthEntry(){{dayOffset = 30830;  bits = 0x976;}}, 
                new SolarMonthEntry(){{dayOffset = 31184;  bits = 0x574;}}, 
                new SolarMonthEntry(){{dayOffset = 31539;  bits = 0xB69;}}, 
                new SolarMonthEntry(){{dayOffset = 31893;  bits = 0xB4A;}}, 
                new SolarMonthEntry(){{dayOffset = 32247;  bits = 0xA95;}},
                new SolarMonthEntry(){{dayOffset = 32601;  bits = 0x4AD;}}, 
                new SolarMonthEntry(){{dayOffset = 32955;  bits = 0x15D;}}, 
                new SolarMonthEntry(){{dayOffset = 33310;  bits = 0x2DD;}}, 
                new SolarMonthEntry(){{dayOffset = 33665;  bits = 0x5DA;}}, 
                new SolarMonthEntry(){{dayOffset = 34019;  bits = 0x5D4;}}, 
                new SolarMonthEntry(){{dayOffset = 34374;  bits = 0xDA5;}}, 
                new SolarMonthEntry(){{dayOffset = 34728;  bits = 0xD4A;}}, 
                new SolarMonthEntry(){{dayOffset = 35082;  bits = 0xA96;}}, 
                new SolarMonthEntry(){{dayOffset = 35436;  bits = 0x4B6;}}, 
                new SolarMonthEntry(){{dayOffset = 35791;  bits = 0x5B5;}},
                new SolarMonthEntry(){{dayOffset = 36145;  bits = 0x372;}}, 
                new SolarMonthEntry(){{dayOffset = 36500;  bits = 0xBD2;}}, 
                new SolarMonthEntry(){{dayOffset = 36854;  bits = 0xBC4;}}, 
                new SolarMonthEntry(){{dayOffset = 37208;  bits = 0xB89;}}, 
                new SolarMonthEntry(){{dayOffset = 37562;  bits = 0xA95;}}, 
                new SolarMonthEntry(){{dayOffset = 37916;  bits = 0x52D;}}, 
                new SolarMonthEntry(){{dayOffset = 38271;  bits = 0x5AD;}}, 
                new SolarMonthEntry(){{dayOffset = 38626;  bits = 0xB6A;}}, 
                new SolarMonthEntry(){{dayOffset = 38980;  bits = 0x6D4;}}, 
                new SolarMonthEntry(){{dayOffset = 39335;  bits = 0xDC9;}},
                new SolarMonthEntry(){{dayOffset = 39689;  bits = 0xD92;}}, 
                new SolarMonthEntry(){{dayOffset = 40043;  bits = 0xAA6;}}, 
                new SolarMonthEntry(){{dayOffset = 40397;  bits = 0x956;}}, 
                new SolarMonthEntry(){{dayOffset = 40751;  bits = 0x2AE;}}, 
                new SolarMonthEntry(){{dayOffset = 41106;  bits = 0x56D;}}, 
                new SolarMonthEntry(){{dayOffset = 41460;  bits = 0x36A;}}, 
                new SolarMonthEntry(){{dayOffset = 41815;  bits = 0xB55;}}, 
                new SolarMonthEntry(){{dayOffset = 42169;  bits = 0xAAA;}}, 
                new SolarMonthEntry(){{dayOffset = 42523;  bits = 0x94D;}}, 
                new SolarMonthEntry(){{dayOffset = 42877;  bits = 0x49D;}},
                new SolarMonthEntry(){{dayOffset = 43232;  bits = 0x95D;}}, 
                new SolarMonthEntry(){{dayOffset = 43586;  bits = 0x2BA;}}, 
                new SolarMonthEntry(){{dayOffset = 43941;  bits = 0x5B5;}}, 
                new SolarMonthEntry(){{dayOffset = 44295;  bits = 0x5AA;}}, 
                new SolarMonthEntry(){{dayOffset = 44650;  bits = 0xD55;}}, 
                new SolarMonthEntry(){{dayOffset = 45004;  bits = 0xA9A;}}, 
                new SolarMonthEntry(){{dayOffset = 45358;  bits = 0x92E;}}, 
                new SolarMonthEntry(){{dayOffset = 45712;  bits = 0x26E;}}, 
                new SolarMonthEntry(){{dayOffset = 46067;  bits = 0x55D;}}, 
                new SolarMonthEntry(){{dayOffset = 46422;  bits = 0xADA;}}, 
                new SolarMonthEntry(){{dayOffset = 46776;  bits = 0x6D4;}}, 
                new SolarMonthEntry(){{dayOffset = 47130;  bits = 0x6A5;}}, 
    
                new SolarMonthEntry(){{dayOffset = 47484;  bits = 0xB29;}},
                new SolarMonthEntry(){{dayOffset = 47838;  bits = 0x555;}}, 
                new SolarMonthEntry(){{dayOffset = 48192;  bits = 0x2AD;}}, 
                new SolarMonthEntry(){{dayOffset = 48547;  bits = 0x56D;}}, 
                new SolarMonthEntry(){{dayOffset = 48902;  bits = 0xB6A;}}, 
                new SolarMonthEntry(){{dayOffset = 49256;  bits = 0x752;}}, 
                new SolarMonthEntry(){{dayOffset = 49611;  bits = 0xF45;}}, 
                new SolarMonthEntry(){{dayOffset = 49965;  bits = 0xE8A;}},
                new SolarMonthEntry(){{dayOffset = 50319;  bits = 0xD26;}}, 
                new SolarMonthEntry(){{dayOffset = 50673;  bits = 0x956;}}, 
                new SolarMonthEntry(){{dayOffset = 51028;  bits = 0xAB5;}}, 
                new SolarMonthEntry(){{dayOffset = 51382;  bits = 0x5AC;}}, 
                new SolarMonthEntry(){{dayOffset = 51737;  bits = 0xDA9;}}, 
                new SolarMonthEntry(){{dayOffset = 52091;  bits = 0xD52;}}, 
                new SolarMonthEntry(){{dayOffset = 52445;  bits = 0xB15;}}, 
                new SolarMonthEntry(){{dayOffset = 52799;  bits = 0xA2B;}}, 
                new SolarMonthEntry(){{dayOffset = 53153;  bits = 0x45B;}}, 
                new SolarMonthEntry(){{dayOffset = 53508;  bits = 0x95B;}},
                new SolarMonthEntry(){{dayOffset = 53863;  bits = 0xABA;}}, 
                new SolarMonthEntry(){{dayOffset = 54217;  bits = 0x5B4;}}, 
                new SolarMonthEntry(){{dayOffset = 54571;  bits = 0x5A9;}}, 
                new SolarMonthEntry(){{dayOffset = 54926;  bits = 0xD4B;}}, 
                new SolarMonthEntry(){{dayOffset = 55280;  bits = 0xA96;}}, 
                new SolarMonthEntry(){{dayOffset = 55634;  bits = 0x8AE;}}, 
                new SolarMonthEntry(){{dayOffset = 55988;  bits = 0x16E;}}, 
                new SolarMonthEntry(){{dayOffset = 56343;  bits = 0x4ED;}}, 
                new SolarMonthEntry(){{dayOffset = 56698;  bits = 0xAEA;}}, 
                new SolarMonthEntry(){{dayOffset = 57052;  bits = 0x6D4;}},
                new SolarMonthEntry(){{dayOffset = 57406;  bits = 0x6A9;}}, 
                new SolarMonthEntry(){{dayOffset = 57760;  bits = 0x54B;}}, 
                new SolarMonthEntry(){{dayOffset = 58115;  bits = 0xA5B;}}, 
                new SolarMonthEntry(){{dayOffset = 58469;  bits = 0x4DA;}}, 
                new SolarMonthEntry(){{dayOffset = 58824;  bits = 0x5BA;}},
                new SolarMonthEntry(){{dayOffset = 59179;  bits = 0xBB4;}}, 
                new SolarMonthEntry(){{dayOffset = 59533;  bits = 0xBA8;}}, 
                new SolarMonthEntry(){{dayOffset = 59887;  bits = 0xB52;}}, 
                new SolarMonthEntry(){{dayOffset = 60241;  bits = 0xAA5;}}, 
                new SolarMonthEntry(){{dayOffset = 60595;  bits = 0x54B;}},
                new SolarMonthEntry(){{dayOffset = 60950;  bits = 0xAAB;}}, 
                new SolarMonthEntry(){{dayOffset = 61304;  bits = 0x56A;}}, 
                new SolarMonthEntry(){{dayOffset = 61659;  bits = 0x6D5;}}, 
                new SolarMonthEntry(){{dayOffset = 62013;  bits = 0x6D2;}}, 
                new SolarMonthEntry(){{dayOffset = 62368;  bits = 0xEA5;}}, 
                new SolarMonthEntry(){{dayOffset = 62722;  bits = 0xD4A;}}, 
                new SolarMonthEntry(){{dayOffset = 63076;  bits = 0xA96;}}, 
                new SolarMonthEntry(){{dayOffset = 63430;  bits = 0x52E;}}, 
                new SolarMonthEntry(){{dayOffset = 63785;  bits = 0xA6D;}}, 
                new SolarMonthEntry(){{dayOffset = 64139;  bits = 0x56A;}},
                new SolarMonthEntry(){{dayOffset = 64494;  bits = 0xB55;}}, 
                new SolarMonthEntry(){{dayOffset = 64848;  bits = 0xB4A;}}, 
            };
    }

	/**
	 * Floor-style remainder truncated to int: for total -5 and modPart 3, quot is -1.67, count
	 * truncates to -1 and is lowered to -2, giving -5 - 3 * -2 = 1 instead of Java's -2.
	 */
	private static int modulo(double total, double modPart)
	{
	    double quot = total / modPart;
	    int count = (int) quot;
	    // Truncation rounds toward zero, so negative quotients need one more step down to act as a
	    // floor.
	    if (count < 0) count--;
	    return  (int)(total - modPart * (double)count) ;
	}

	/**
	 * Julian day number for a Gregorian date with a possibly fractional day; for (2000, 1, 1.5) it
	 * returns 2451545.0.
	 */
	private double toJulianDay(int year, int itMonth, double dayOfMonth)
	{
		int month = itMonth;
		// January and February are counted as months 13 and 14 of the previous year, so the leap
		// day falls at the end of the counted year and the 30.6001 month term stays regular.
		if (month <= 2)
		{
			year--;
			month += 12;
		}

		// Worked for (2000, 1, 1.5): year 1999, month 13, so 2452653 + 428 + 1.5 + (2 - 19 + 4) -
		// 1524.5 = 2451545.0; the century term uses integer division.
		return (double)floorValue(365.25 * (double)(year + 4716)) + 
			 (double)floorValue(30.6001 * (month + 1)) +
			 dayOfMonth + 
			 (2 - (year / 100) + ((year / 100) / 4)) - 
			 1524.5;
	}

	/**
	 * Arithmetic estimate only: splits the days since 1948439 into whole years of 354.367068 days
	 * and months of 29.530589 days, writing into the first slot of each array.
	 */
	private void julianDayToIslamic(double julianDay, int[] year, int[] month, int[] day)
	{
		double jd = julianDay;
		double dayPart = jd - 1948439.0;	// days since the epoch

	    // dayAccum is the day within the current year, and the year count below is taken from the
	    // days left over.
	    int dayAccum = (int)modulo(dayPart, 354.367068);
		day[0] = (int)(1 + modulo(dayAccum+.5, 29.530589));
		month[0] = (int)(1 + (double)dayAccum / 29.530589);
		year[0] = (int)(1 + (dayPart - dayAccum) / 354.367068);

	    // Rounding can push the day past 30 or the month past 12; each is folded once into the
	    // next unit.
	    if (day[0] > 30){
	        month[0]++;
		    day[0] -= 30;      // day number
	    }
	    if (month[0] > 12){
	        year[0]++;
		    month[0] -= 12;    // month number
	    }
	}

	/**
	 * Inverse of the arithmetic scheme in julianDayToIslamic, using the same year and month
	 * lengths; the result is fractional.
	 */
	private static double islamicToJulianDay(int islamicYear, int islamicMonth, int islamicDay)
	{
		return
			(((islamicYear - 1.0) * 354.367068) + 
			((islamicMonth - 1.0) * 29.530589) + 
			 islamicDay - 1.0) + 1948439.0;
	}

	private static double floorValue(double x)
	{
		return Math.floor(x);
	}

	/**
	 * Julian day for a day of a year in lunarMonthBits: starts from the arithmetic first day of
	 * the year, applies the table's day shift, then adds the flagged length of each earlier month.
	 */
	private double solarToJulianDay(int year, int month, int day)
	{
		// Returns 0 as a "no answer" value, which findIslamicDate checks; the table lookup below
		// needs year no greater than lunarTableEndYear.
		if (year < lunarTableStartYear) return 0;
		double jd = islamicToJulianDay(year, 1, 1);

		int mask = 4096;
	    int bits = lunarMonthBits[year - lunarTableStartYear];
	    // Truncates to a whole day, moves back 3 days and adds bits / 4096; an entry of 4 * 4096 +
	    // r shifts by 4 days and leaves r as month flags.
	    jd = (double)((long)jd - 3) + (double)(bits / mask);

		int accum = bits;
		// Strips the day-shift part, leaving only the month-length flags.
		accum = accum - ((accum / mask) * mask);

	    // For month 3 this adds the lengths of months 1 and 2: 30 when the low flag is set, else
	    // 29, then shifts the flags right one bit.
	    for (int i = 1; i < month; i++){
	        if((accum % 2) != 0){ jd +=30;
			}else{ jd +=29;
			}
			accum = (accum - (accum % 2)) / 2;
	    }
		
		jd += day - 1;

		return jd;
	}

	/**
	 * Returns 29 or 30 from the solar table, or 0 when month is outside 1..12 or the year has no
	 * table entry; daysInMonth uses 0 to fall back.
	 */
	private short daysInSolarMonth(int month, int forYear)
	{

		if (month > 12 || month < 1) return 0;

		int index = forYear - solarTableStartYear;
		if (index < 0 || index >= solarTableYearCount) return 0;
		// Month 1 reads bit 0, month 12 reads bit 11.
		int mask = (1 << (month-1));	
	    if ((solarMonthBits[index].bits & mask) != 0){
			return 30;
	    }else{ 
			return 29;
		}
	}

	/**
	 * Length of a month in days: the solar table answers first, then lunarMonthBits for years in
	 * its range, else 0.
	 */
	private int daysInMonth(int year, int month)
	{	
		short days = daysInSolarMonth(month, year);
		if (days != 0) return days;
		int dayCount;

		// The loop walks the flags up to and including month, so dayCount ends as that month's
		// length; the starting value from the division is overwritten once month is at least 1.
		if (year >= lunarTableStartYear && year <= lunarTableEndYear)
		{
			int mask = 4096;
			dayCount = lunarMonthBits[year - lunarTableStartYear] / mask;
			int accum = lunarMonthBits[year - lunarTableStartYear];
			accum = accum - (dayCount * mask);

		    for (int i = 1; i <= month; i++){
				if((accum % 2) != 0){ 
					dayCount = 30;
				}else{ 
					dayCount = 29;
				}
				accum = (accum - (accum % 2)) / 2;
		    }
		}
		else
			dayCount = 0;
		return dayCount;
	}

	/**
	 * Julian day to Gregorian date, writing year, month and day into the arrays and returning the
	 * time of day in hours; JD 2451545.0 gives year 2000, month 1, day 1 and returns 12.
	 */
	static private double julianDayToGregorian(double julianDay, int[] year, int[] month, int[] day)
	{
	    // Adding 0.5 moves the day boundary from noon to midnight, so frac is the fraction of the
	    // civil day, 0.5 in the example.
	    long tempJDInt = (long) floorValue(julianDay + 0.5);
        double frac = julianDay + 0.5 - tempJDInt;
	    // Gregorian correction: for the example, a = (2451545 - 1867216.25) / 36524.25 = 15.99,
	    // truncated to 15, so b = 2451545 + 1 + 15 - 3 = 2451558.
	    int a = (int)((tempJDInt - 1867216.25) / 36524.25);
		double b = (tempJDInt + 1 + a - (a / 4));

		double c = b + 1524;
		
	    // Example continues: c = 2453082, yearAstron = 6715, d = 2452653, m = 429 / 30.6001 = 14,
	    // day = 429 - 428 + 0.5 truncated to 1.
	    int yearAstron = (int)((c - 122.1) / 365.25);
		long d = (long)(365.25 * yearAstron);
	    int m = (int)((c - d) / 30.6001);
        
        day[0] = (int)(c - d - floorValue(m * 30.6001) + frac);
        
        // m counts months from March, so 14 and 15 are January and February of the next year.
        if(m < 14)month[0] = m - 1;
	    else month[0] = m - 13;

        // January and February belong to the following civil year, hence 4715 instead of 4716:
        // 6715 - 4715 = 2000 in the example.
        if(month[0] > 2)year[0] = yearAstron - 4716;
	    else year[0] = yearAstron - 4715;
		return frac * 24.0;           // Return time (hours)
	}

	/**
	 * Gregorian date and day-of-week number of the first day of a lunar-table month; returns 0
	 * when year or month was out of range but still fills the outputs with an adjusted date.
	 */
	private int monthStartInfo(int year, int month, int[] outYear, int[] outMonth, int[] outDay, int[] outDayOfWeek)
	{
	    int retVal = 1;
		if (month < 1 || month > 12) retVal = 0;
		if (year < lunarTableStartYear || year > lunarTableEndYear) retVal = 0;

		// Out-of-range months wrap to the opposite end, while years are clamped, so
		// solarToJulianDay always gets a year inside lunarMonthBits.
		if (month < 1)  month = 12;
		if (month > 12) month = 1;
		if (year < lunarTableStartYear) year = lunarTableStartYear;
		if (year > lunarTableEndYear) year = lunarTableEndYear;
		
		double jd = solarToJulianDay(year, month, 1);
		julianDayToGregorian(jd, outYear, outMonth, outDay);

		// jd is a whole number here, so adding 1 matches the jd + 1.5 step used for half-day
		// Julian values elsewhere.
		outDayOfWeek[0] = ((int)jd+1) % 7;

		return retVal;
	}
	/**
	 * Converts a Gregorian date to a lunar-table date: takes the arithmetic estimate, measures how
	 * far the table-based Julian day of that estimate is from the input, and moves the day by that
	 * gap. Returns 1 on success, or 0 with all outputs zeroed when the estimate's year has no
	 * table entry.
	 */
	private int findIslamicDate(int inYear, int inMonth, int inDay, int[] outYear, int[] outMonth, int[] outDay, int[] outDoW)
	{
		int[] outYear2 = new int[1];
		int[] outMonth2 = new int[1];
		int[] outDay2 = new int[1];
		int[] outYear3 = new int[1];
		int[] outMonth3 = new int[1];
		int[] outDay3 = new int[1];
		int[] dummyDoW = new int[1];
	    // inDay + .5 sets the time to midday of the input date, away from the day boundaries.
	    double jd = toJulianDay(inYear, inMonth, inDay + .5);
		// get approximation
		julianDayToIslamic(jd, outYear2, outMonth2, outDay2);

		// A 0 result means the estimated year lies before the table; the check below rejects it.
		double jd2 = solarToJulianDay(outYear2[0], outMonth2[0], outDay2[0]);

		if (jd2 != 0 && (outYear2[0] >= lunarTableStartYear && outYear2[0] <= lunarTableEndYear))
		{
			// Truncated gap in days between the input and the table's Julian day for the estimate,
			// added to the estimated day.
			outDay2[0] += (int)(jd - jd2);
			// Carries the surplus into following months using their real lengths; for example day
			// 33 in a 29-day month becomes day 4 of the next month.
			while (outDay2[0] > 30)
			{
				outDay2[0] -= daysInMonth(outYear2[0], outMonth2[0]);
				outMonth2[0]++;
				if (outMonth2[0] > 12)
				{
					outYear2[0]++;
					outMonth2[0] = 1;
				}
			}
			// handle the case where we're at the 30th of the month but in reality
			// it's the first day of the next month
			if (outDay2[0] == 30)
			{
				int newYr;
				int nextM = outMonth2[0] + 1;
				if (nextM <=  12) newYr = outYear2[0];
				else
				{
					nextM = 1;
					newYr = outYear2[0] + 1;
				}

				// Finds the Gregorian start of the following month; only its day-of-month field is
				// compared with inDay below.
				monthStartInfo(newYr, nextM, outYear3, outMonth3, outDay3, dummyDoW);
				if (inDay == outDay3[0])
				{
					outYear2[0] = newYr;
					outMonth2[0] = nextM;
					outDay2[0] = 1;
				}
			}

			// Same day-of-week numbering as getSolarDate: toJulianDay gives a value ending in .5,
			// and +2 then truncation equals JD + 1.5.
			outDoW[0] = ((int)(toJulianDay(inYear, inMonth, inDay) + 2)) % 7;
			outYear[0] = outYear2[0];
			outMonth[0] = outMonth2[0];
			outDay[0] = outDay2[0];
		    return 1;
		}
	    else
		{
			// Zeroing marks failure for the caller, along with the 0 return value.
			outDoW[0] = outYear[0] = outMonth[0] = outDay[0] = 0;
			return 0;
		}
	}

	/**
	 * Orders dates by year, then month, then day; dayOfWeek is ignored, and the result is 1, -1 or
	 * 0.
	 */
	private static int compareDates(CalendarDate date1, CalendarDate date2)
	{
	    if (date1.year > date2.year)
	        return 1;
	    else if (date1.year < date2.year)
	        return -1;
        else if (date1.month > date2.month)
            return 1;
        else if (date1.month < date2.month)
            return -1;
        else if (date1.day > date2.day)
            return 1;
        else if (date1.day < date2.day)
            return -1;
        else return 0;
	}

	/**
	 * Adds a signed number of days to the date in refDate[0] using the solar table's month
	 * lengths. Returns false, leaving refDate untouched, when the walk leaves the table's years;
	 * the starting year must already be in the table.
	 */
	private boolean addDaysSolar(CalendarDate[] refDate, int days)
	{
		// The sum is built in a separate date object and stored back only at the end, so a failed
		// walk does not change refDate.
		CalendarDate date = CalendarDate.of(refDate[0].day, refDate[0].month, refDate[0].year);
	    date.day += days;
	    int index = date.year - solarTableStartYear;
	    if (days >= 0)
	    {
            int mask = (1 << (date.month-1));
            // If month 1 of the start year has 30 days, a day of 41 becomes day 11 of month 2, and
            // the loop repeats with month 2's length.
            int monLen = ((solarMonthBits[index].bits & mask) != 0) ? 30 : 29;
            
			while(date.day > monLen)
            {
                date.day -= monLen;
                date.month++;
                if (date.month == 13)
                {
                    date.month = 1;
                    date.year++;
                }
	            index = date.year - solarTableStartYear;
				// Moving past the last table year stops the walk here.
				if (index >= solarTableYearCount) return false;
                mask = (1 << (date.month-1));
                monLen = ((solarMonthBits[index].bits & mask) != 0) ? 30 : 29;
            } 
       }
       else
       {
			while(date.day <= 0)
			{
				date.month--;
                if (date.month == 0)
                {
                    date.month = 12;
                    date.year--;
                }
                int mask = (1 << (date.month-1));
                int index2 = date.year - solarTableStartYear;
				// Stepping before the first table year stops the backward walk.
				if (index2 < 0) return false;
		        date.day += (((solarMonthBits[index2].bits & mask) != 0) ? 30 : 29);
		    }
       }
	   // Stored only on success; the false returns above leave refDate as it was.
	   refDate[0] = date;
	   return true;
	}

	/**
	 * Gregorian counterpart of addDaysSolar, with month lengths from DateUtil.daysInMonth; it has
	 * no range limit, so it returns true every time.
	 */
	static private boolean addDaysGregorian(CalendarDate[] refDate, int days)
	{
		CalendarDate date = CalendarDate.of(refDate[0].day, refDate[0].month, refDate[0].year);
	    date.day += days;
	    if (days >= 0)
	    {
            // Moving forward, the surplus over each month's length spills into the next month,
            // rolling the year after month 12.
            int monLen = DateUtil.daysInMonth(date.month, date.year);
            
			while(date.day > monLen)
            {
                date.day -= monLen;
                date.month++;
                if (date.month == 13)
                {
                    date.month = 1;
                    date.year++;
                }
                monLen = DateUtil.daysInMonth(date.month, date.year);
            } 
       }
       else
       {
			while(date.day <= 0)
			{
				date.month--;
                if (date.month == 0)
                {
                    date.month = 12;
                    date.year--;
                }
				int i = DateUtil.daysInMonth(date.month, date.year);
		        date.day += i;
		    }
       }
	   // The result is rebuilt through CalendarDate.of before it is stored in the caller's slot.
	   refDate[0] = CalendarDate.of(date.day, date.month, date.year);
	   return true;
	}

	/**
	 * Converts a solar-table date (day, month, year) to Gregorian by counting its days from the
	 * table start and adding them to the Gregorian start date. Returns false for a year outside
	 * the table, a month outside 1..12 or a day outside the month.
	 */
	private boolean getSolarDate(int daysToAdd, int inMonth, int inYear, 
								int[] outDay, int[] outMonth, int[] outYear, int[] outDoW)
	{
		int index = inYear - solarTableStartYear;
		// Validation happens before any table access, so the index reads below stay inside the
		// table.
		if (index < 0 || index >= solarTableYearCount) return false;
		if (inMonth > 12 || inMonth < 1) return false;
		if(daysToAdd > daysInSolarMonth(inMonth, inYear)) return false;
		int monLen = 0;
		int mask = 1 << (inMonth-1);
		monLen += ((solarMonthBits[index].bits & mask) != 0) ? 30 : 29;
		if (daysToAdd > monLen || daysToAdd < 1) return false;
		// For index 0 the count starts at 0, because the table start is day 0; otherwise the
		// previous entry's running total gives the days before this year.
		int days = 0;
		if (index != 0)
			days = solarMonthBits[index-1].dayOffset;
		for (int i = 1; i < inMonth; i++)
		{
			mask = 1 << (i-1);
			days += ((solarMonthBits[index].bits & mask) != 0) ? 30 : 29;
		}
		// Day 1 adds nothing: with index 0, month 3, day 5 and earlier months of 30 and 29 days,
		// days = 59 + 4 = 63.
		days += daysToAdd - 1;

		CalendarDate[] refDate = new CalendarDate[1];
		refDate[0] = new CalendarDate();		
		refDate[0].day = gregorianStartDay;
		refDate[0].month = gregorianStartMonth;
		refDate[0].year = gregorianStartYear;

	   // Moves the Gregorian start forward by the counted days, 63 in the example.
	   addDaysGregorian(refDate, days);
		outDay[0] = refDate[0].day;
		outMonth[0] = refDate[0].month;
		outYear[0] = refDate[0].year;

	    double jd = toJulianDay(refDate[0].year, refDate[0].month, refDate[0].day);
		// toJulianDay returns a value ending in .5 for a whole day, so adding 1.5 gives an integer
		// before the modulo.
		refDate[0].dayOfWeek = ((int)(jd + 1.5)) % 7;
		outDoW[0] = refDate[0].dayOfWeek;
		return true;
	}

	/**
	 * Gregorian to solar-table date. It estimates the table date from the Julian day, converts
	 * that estimate back to Gregorian and moves one day at a time until the round trip matches the
	 * input. Returns false for an invalid Gregorian date or when the stepping leaves the table.
	 */
	private boolean convertDateFields(int inDay, int inMonth, int inYear, int[] outDay, int[] outMonth, int[] outYear, int[] outDoW)
	{
		int[] outYear2 = new int[1];
		int[] outMonth2 = new int[1];
		int[] outDay2 = new int[1];
		int[] outDoW2 = new int[1];
		CalendarDate date = new CalendarDate();
		CalendarDate tempDate = new CalendarDate();
		if (inMonth > 12 || inMonth < 1) return false;
		// Days are checked against DateUtil's month lengths, so the round-trip comparison can only
		// match a real Gregorian date.
		if(inDay > DateUtil.daysInMonth(inMonth, inYear) || inDay < 1) return false;

		date.day = inDay;
		date.month = inMonth;
		date.year = inYear;

	    double jd = toJulianDay(inYear, inMonth, inDay);

		// Truncation: a Julian day ending in .5 drops the half day when counting whole days from
		// the table start.
		int days = (int)(jd - epochOffset);

		CalendarDate[] refDate = new CalendarDate[1];
		refDate[0] = new CalendarDate();		
		refDate[0].day = solarTableStartDay;
		refDate[0].month = solarTableStartMonth;
		refDate[0].year = solarTableStartYear;

	   // The first jump can land off by some days; the loops below correct it one day at a time.
	   if (addDaysSolar(refDate, days))
	   {
			getSolarDate(refDate[0].day, refDate[0].month, refDate[0].year, 
								outDay2, outMonth2, outYear2, outDoW2);
			outDay[0] = refDate[0].day;
			outMonth[0] = refDate[0].month;
			outYear[0] = refDate[0].year;
				
			tempDate.day = outDay2[0];
			tempDate.month = outMonth2[0];
			tempDate.year = outYear2[0];

			// Positive means the estimate maps to an earlier Gregorian day than the input, so the
			// table date is moved forward; negative moves it back.
			int result = compareDates(date, tempDate);

			// Each loop stops only when the round trip equals the input, or returns false if
			// addDaysSolar runs off the table.
			if (result > 0)
			{
				do
				{
					if (addDaysSolar(refDate, 1))
					{
						getSolarDate(refDate[0].day, refDate[0].month, refDate[0].year, 
											outDay2, outMonth2, outYear2, outDoW2);
						outDay[0] = refDate[0].day;
						outMonth[0] = refDate[0].month;
						outYear[0] = refDate[0].year;
						tempDate.day = outDay2[0];
						tempDate.month = outMonth2[0];
						tempDate.year = outYear2[0];
					}
					else
						return false;
					result = compareDates(date, tempDate);
				}
				while (result != 0);
			}
			else if (result < 0)
			{
				do
				{
					if (addDaysSolar(refDate, -1))
					{
						getSolarDate(refDate[0].day, refDate[0].month, refDate[0].year, 
											outDay2, outMonth2, outYear2, outDoW2);
						outDay[0] = refDate[0].day;
						outMonth[0] = refDate[0].month;
						outYear[0] = refDate[0].year;
						tempDate.day = outDay2[0];
						tempDate.month = outMonth2[0];
						tempDate.year = outYear2[0];
					}
					else
						return false;
					result = compareDates(date, tempDate);
				}
				while (result != 0);
			}
			// Day of week comes from the input's Julian day, not from the stepped table date.
			refDate[0].dayOfWeek = ((int)(jd + 1.5)) % 7;
			outDay[0] = refDate[0].day;
			outMonth[0] = refDate[0].month;
			outYear[0] = refDate[0].year;
			outDoW[0] = refDate[0].dayOfWeek;
			return true;
	   } else
			return false;
	}

	/**
	 * Julian ephemeris day of a moon phase for lunation number k: a mean value from a polynomial
	 * in t, plus periodic terms; phase 0 to 3 selects the phase and any other value returns -1.
	 */
	private static double moonPhase(long k, int phase)
	{
	    double JDE;
	    // Quarter phases are a quarter lunation apart, so phase 2 uses k + 0.5.
	    double t = k + (0.25 * phase);
	    double T = t / 1236.85;		// time in Julian centuries
	    double t2 = T * T;
	    double t3 = t2*T;
	    // The mean value is the same for all four phases; only the periodic corrections below
	    // differ by phase.
	    if ((phase == 0) || (phase == 2)) // new moon or full moon
	    {
	        JDE = 2415020.75933 + 29.53058868*t;
	        JDE += -0.0001178*t2;
	        JDE += -.000000155*t3;
	        JDE += 0.00033*sin( (166.56 + 132.87*T - .009173*t2) * degreesToRadians );
	    }
	    else if ((phase == 1) || (phase == 3)) //first quarter or last quarter
	    {
	        JDE = 2415020.75933 + (29.53058868*t);
	        JDE += -(0.0001178*t2);
	        JDE += -(.000000155*t3);
	        JDE += 0.00033*sin( (166.56 + 132.87*T - .009173*t2) * degreesToRadians );
	    }
	    else 
	    {
	        // -1 marks an unsupported phase; it is returned before any correction is applied.
	        return -1;
	    }

 ///////////////CALCULATE ADDITIONAL PLANETARY ARGUMENTS///////////////////////////////////////////

	    // Sun's Mean Anomaly (radians)
	    double m = degreesToRadians * (359.2242 + 29.10535608*t -0.0000333*t2 -0.00000347*t3);

	    // Moon's Mean Anomaly (radians)
	    double mprime = degreesToRadians * (306.0253 + 385.81691806*t + 0.0107306*t2 + 0.00001236*t3);

	    // Twice the Moon's Latitude Argument (radians)
	    double f = degreesToRadians * 2.0 * (21.2964 + 390.67050646*t - 0.0016528*t2 - 0.00000239*t3);


	//////////// CORRECT JDE FOR ADDITIONAL PLANETARY EFFECTS /////////////////////////////////////
	    double correction = 0;
	    if ((phase == 0) || (phase == 2))
	    {
	        correction +=  (0.1734 - 0.000393*T) * sin(m);
	        correction += 0.0021*sin(2*m);
	        correction += - 0.4068*sin(mprime);
	        correction += 0.0161*sin(2*mprime);
	        correction += - 0.0004*sin(3*mprime);
	        correction += 0.0104*sin(f);
	        correction += - 0.0051*sin(m+mprime);
	        correction += - 0.0074*sin(m-mprime);
	        correction += 0.0004*sin(f+m);
	        correction += - 0.0004*sin(f-m);
	        correction += - 0.0006*sin(f+mprime);
	        correction += 0.001*sin(f-mprime);
	        correction += 0.0005*sin(m+2*mprime);
	    }
	    else if ((phase == 1) || (phase == 3))
	    {
	        correction +=  (0.1721 - 0.0004*T)*sin(m);
	        correction += 0.0021*sin(2*m);
	        correction += - 0.6280*sin(mprime);
	        correction += 0.0089*sin(2*mprime);
	        correction += - 0.0004*sin(3*mprime);
	        correction += 0.0079*sin(f);
	        correction += - 0.0119*sin(m+mprime);
	        correction += - 0.0047*sin(m-mprime);
	        correction += 0.0003*sin(f+m);
	        correction += - 0.0004*sin(f-m);
	        correction += - 0.0006*sin(f+mprime);
	        correction += 0.0021*sin(f-mprime);
	        correction += 0.0003*sin(m+2*mprime);
	        correction += 0.0004*sin(m-2*mprime);
	        correction += - 0.0003*sin(2*m+mprime);
	        if (phase == 1) correction = correction + 0.0028 - 0.0004*cos(m) + 0.0003*cos(mprime);
	        if (phase == 3) correction = correction - 0.0028 + 0.0004*cos(m) - 0.0003*cos(mprime);
	    }
		// Dividing by 1440, the minutes in a day, turns the bracketed minute count into days
		// before it is subtracted.
		return JDE + (correction - (0.41+1.2053*T+0.4992*t2)/1440);
	}
	/**
	 * Read by newMoonDay: hours after midnight are shifted by hourShift and compared with
	 * hourWindow.
	 */
	public static double hourShift = 3;
	public static double lowerHourBound = 13.5;
	public static double upperHourBound = 19.5;
	/**
	 * Computed once when the class is initialised, as 19.5 - 13.5 = 6; later changes to either
	 * bound do not update it.
	 */
	public static double hourWindow = (upperHourBound - lowerHourBound);
	/**
	 * Static fields are initialised in textual order, but moonPhase reads this only at call time,
	 * so its position after that method does not matter.
	 */
	public static double degreesToRadians = 2*Math.PI/360;

	/**
	 * Julian day taken as the start of the month for lunation k; the raw new-moon value is also
	 * returned through outMoonPhase[0].
	 */
	private double newMoonDay(long k, double[] outMoonPhase)
	{
        outMoonPhase[0] = moonPhase(k, 0);
		// Fraction of a Julian day, whose days start at noon, so values above 0.5 fall after
		// midnight.
		float JDE = (float)(outMoonPhase[0] - (long)outMoonPhase[0]);
	    // A new moon between noon and midnight moves the start to one day later.
	    if (JDE <= 0.5)
	        return (outMoonPhase[0] + 1.0);
	    else 
		{
	        // For a fraction of 0.6 the hours are 3 + 2.4 = 5.4, within the 6-hour window, so the
	        // raw value is kept; for 0.75 they are 9, so one day is added.
	        float hours = (float)(hourShift + 24.0*(JDE - 0.5));
	        if (hours > hourWindow)
	            return (outMoonPhase[0] + 1.0); 	        
		} 
		return outMoonPhase[0];
	}

	/**
	 * Julian day for a Gregorian date at midnight plus dayFrac; for (2000, 1, 1) with dayFrac 0 it
	 * returns 2451544.5.
	 */
	static private double gregorianToJulianDay(int inYear, int inMonth, int inDay, float dayFrac)
	{
	    int monthTemp, dayTemp;
		int year, yearTemp;
		long b, c;
		// Shifts negative years up by one, so year -1 is counted as year 0.
		if (inYear < 0)
			year = inYear + 1;
		else
			year = inYear;
		monthTemp = inMonth;
	    dayTemp = inDay;
		yearTemp = year;
	    // January and February are counted as months 13 and 14 of the previous year, which fixes
	    // the 30.6001 term; month 1 gives 30.6001 * 14 truncated to 428.
	    if (monthTemp > 2)
		{
	        monthTemp = monthTemp + 1;
	    } 
		else 
		{
	        monthTemp = monthTemp + 13;
	        yearTemp--;
	    }
		double val = 365.25 * (double)yearTemp;
		// Truncation toward zero rounds negative products the wrong way, so 0.75 is subtracted
		// first for years below 1.
		if (yearTemp < 1)
			val -= .75;
		val = (long)val + (long)(30.6001 * (double)monthTemp) + dayTemp + dayFrac + 1720994.5;
	    // Packs the date as year.MMDD for ordering, for example 2000.0101, so a single number
	    // comparison selects the Gregorian correction.
	    double dateD = (double) year + inMonth * 0.01 + (dayTemp+dayFrac) * 0.0001;
	    if (dateD >= 1582.1015) 
		{ 
	        // For the example yearTemp is 1999, so c = 19 and b = 2 - 19 + 4 = -13, taking
	        // 2451557.5 down to 2451544.5.
	        c = (long)(0.01 * yearTemp);
	        b = ((long)2) - c + (long)(.25 * c);
	        val += b;
	    }
	    return val;
	}

	/**
	 * Public entry point. It tries the table-stepping route first, then the corrected arithmetic
	 * route for dates inside the window set by tempDate and outDate, and otherwise the new-moon
	 * search; the first route that applies fills the result.
	 */
	public final CalendarDate convertDate(CalendarDate dateIn)
	{
		CalendarDate calendarDate = new CalendarDate();

		int[] day0 = new int[1];
		int[] month0 = new int[1];
		int[] year0 = new int[1];
		int[] dow0 = new int[1];

		// The table route wins whenever the input falls within the solar table's years.
		if (convertDateFields(dateIn.day, dateIn.month, dateIn.year, day0, month0, year0, dow0))
		{
			calendarDate.day = day0[0];
			calendarDate.month = month0[0];
			calendarDate.year = year0[0];
			calendarDate.dayOfWeek = dow0[0];
		}
		else
		{
			CalendarDate tempDate = new CalendarDate();
			CalendarDate outDate = new CalendarDate();
			tempDate.year = 1999;	tempDate.month = 4;		tempDate.day = 17;
			outDate.year = 2029;	outDate.month = 5;		outDate.day = 14;

			// Both ends are inclusive; compareDates ignores dayOfWeek, so only the date fields of
			// dateIn matter.
			if (compareDates(dateIn, tempDate) >= 0 && compareDates(dateIn, outDate) <= 0)
			{
				int[] year = new int[1];
				int[] month = new int[1];
				int[] day = new int[1];
				int[] dow = new int[1];
				findIslamicDate(dateIn.year, dateIn.month, dateIn.day, year, month, day, dow);
				calendarDate.day = day[0];
				calendarDate.month = month[0];
				calendarDate.year = year[0];
				calendarDate.dayOfWeek = dow[0];
			}
			else
			{
		        double[] outMoonPhase=new double[1];
				float time = (float)0.0;
		        double gregJD = gregorianToJulianDay(dateIn.year, dateIn.month, dateIn.day, time);
				// Estimates the lunation number from the years elapsed since 1900 times 12.3685
				// months a year; (int)(month - 0.5) is month - 1 for any month from 1.
				int k = (int)(0.6 + (((double)(dateIn.year + (int)(dateIn.month  - 0.5) / 12.0 + dateIn.day / 365.0 - 1900.0) * 12.3685)));
				double jd=0;
				// Steps k downward until a month start is on or before the date; the loop never
				// moves upward.
				while(true)
				{
					jd = newMoonDay(k--, outMoonPhase);
					if(jd > gregJD)
						continue;
					// Undoes the post-decrement, so k is the lunation whose start jd was accepted.
					k++;
					break;
				}

				// Turns the lunation count into a year and month: esdate 13 gives year 1406 and
				// month 2.
				int esdate = k - 1048;
				calendarDate.year = (int)(1405 + esdate/12);
				calendarDate.month = (int)((esdate % 12)+1);
				// Java's % keeps the sign, so esdate -1 gives month 0 and year 1405; this corrects
				// it to month 12 of 1404.
				if ((esdate != 0) && (calendarDate.month <= 0))
				{
					calendarDate.month += 12;
					calendarDate.year--;
				}
				// Skips year 0 by moving non-positive years down one.
				if ((calendarDate.year <= 0))
					calendarDate.year--;
				// Days since the month's start plus one, truncated: a date 0.4 days after jd is
				// day 1.
				calendarDate.day = (int)(gregJD - jd+1);
                // gregJD ends in .5, so adding 1.5 gives an integer; 2451544.5 yields 2451546 % 7
                // = 6.
                calendarDate.dayOfWeek = ((int)(gregJD + 1.5)) % 7;
			}
		}
		return calendarDate;
	}
}
