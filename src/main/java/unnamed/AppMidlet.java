package unnamed;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;

import QualeLix.Prayers;

/**
 * The MIDlet: restores the saved language, city and reminder level, shows the
 * main screen, computes the prayer times and reminds at them.
 */
public final class AppMidlet extends MIDlet implements AppLifecycle, CommandListener {

    // the main screen, where help, the city chooser and alerts return to
    public Displayable previousScreen;
    public Alert alert;
    public Country m_CurCountry;
    public City m_CurCity;
    public PrayerStore m_PrayerStore;
    private Timer reminderTimer;

    protected void startApp() {
        // A restart after pauseApp only shows the saved screen again, so the store, timer and
        // screen thread are made once.
        if (previousScreen != null) {
            getDisplay().setCurrent(previousScreen);
            return;
        }
        m_PrayerStore = new PrayerStore();
        // The language is set before MainScreen is made, so the texts it translates come out in
        // the saved language.
        Settings.setLanguage(m_PrayerStore.language);
        m_CurCountry = m_PrayerStore.country;
        m_CurCity = m_PrayerStore.city;

        MainScreen mainScreen = new MainScreen(this);
        previousScreen = mainScreen;
        getDisplay().setCurrent(mainScreen);
        new Thread(mainScreen).start();

        // check for a prayer time at the start of every minute
        reminderTimer = new Timer();
        // The first run waits until the next whole minute, then runs every 60000 ms. At
        // 12:00:42.300 the first delay is 17700 ms.
        reminderTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                remind(currentCalendar());
            }
        }, 60000 - System.currentTimeMillis() % 60000, 60000);
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (reminderTimer != null) {
            reminderTimer.cancel();
        }
        notifyDestroyed();
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /** Dismissing the alert returns to the main screen. */
    public void commandAction(Command c, Displayable d) {
        getDisplay().setCurrent(previousScreen);
    }

    public static Calendar currentCalendar() {
        return Calendar.getInstance();
    }

    /** The clock in the title: HH:MM:SS. */
    public String getCurrentTime() {
        Calendar now = currentCalendar();
        return twoDigits(now.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(now.get(Calendar.MINUTE)) + ":"
                + twoDigits(now.get(Calendar.SECOND));
    }

    private static String twoDigits(int n) {
        return (n < 10 ? "0" : "") + n;
    }

    /** Saves the language ("ar-EG" or "en-EG") for the next start. */
    public void WriteRS(String language) {
        m_PrayerStore.language = language;
        m_PrayerStore.saveStore();
    }

    /**
     * While the reminder is on, shows an alarm naming the prayer whose time
     * it is, and sounds a tone at the reminder level.
     */
    public void remind(Calendar now) {
        // Level 0 means the reminder is off.
        if (m_PrayerStore.reminderLevel == 0) {
            return;
        }
        PrayerTimes pt = new PrayerTimes();
        CalcDatePrayerTimes(CalendarDate.fromCalendar(now), pt);
        // Only these five are reminded; sunrise is left out. Each time field is a one-element
        // array filled by setTime.
        int[][] hours = { pt.fajrHour, pt.zohrHour, pt.asrHour, pt.maghribHour, pt.eshaaHour };
        int[][] minutes = { pt.fajrMinute, pt.zohrMinute, pt.asrMinute, pt.maghribMinute, pt.eshaaMinute };
        int[] prayers = { Prayers.FAJR, Prayers.ZOHR, Prayers.ASR,
                Prayers.MAGHRIB, Prayers.ESHAA };
        for (int i = 0; i < prayers.length; i++) {
            // Only hour and minute are compared, so a tick at the start of a minute matches a
            // prayer set to that minute.
            if (hours[i][0] == now.get(Calendar.HOUR_OF_DAY) && minutes[i][0] == now.get(Calendar.MINUTE)) {
                getDisplay().setCurrent(new Alert(Messages.translate("Reminder.open"),
                        ArabicText.reshape(Prayers.getPrayerName(prayers[i])), null, AlertType.ALARM));
                try {
                    // Note 69 is A4 (440 Hz), played for 2000 ms. Volume runs 0 to 100, so level
                    // 10 gives full volume.
                    Manager.playTone(69, 2000, m_PrayerStore.reminderLevel * 10);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the six prayer times of a date for the current city, by the
     * Egyptian General Authority of Survey method, in the city's standard
     * time, rounded to the minute.
     */
    public void CalcDatePrayerTimes(CalendarDate date, PrayerTimes pt) {
        // days from 2000-01-01 12:00 UT to 12:00 UT of the date
        int y = date.month > 2 ? date.year : date.year - 1;
        int m = date.month > 2 ? date.month : date.month + 12;
        double d = Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + date.day
                + 2 - y / 100 + y / 400 - 1524 - 2451545.0;

        // the sun's declination and the equation of time
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double rightAscension = Math.toDegrees(TrigMath.atan2(Math.cos(e) * Math.sin(l), Math.cos(l)));
        double declination = TrigMath.asin(Math.sin(e) * Math.sin(l));
        // Degrees become hours at 15 per hour. q is never reduced modulo 360, so the next line
        // wraps the value into -12 to 12 hours.
        double equationOfTime = (q - rightAscension) / 15;
        equationOfTime -= 24 * Math.floor(equationOfTime / 24 + 0.5);

        double latitude = Math.toRadians(m_CurCity.latitude);
        // Local standard time of solar noon. For Cairo it is 12 + 2 - 31.24/15 = 11.92 h before
        // the equation of time.
        double noon = 12 + m_CurCity.timeZone - m_CurCity.longitude / 15 - equationOfTime;
        // Asr comes when a shadow equals the object's length plus its noon shadow.
        double asrAltitude = TrigMath.atan(1 / (1 + Math.tan(Math.abs(latitude - declination))));

        // The sun is 19.5 degrees below the horizon at Fajr and 17.5 at Eshaa. The -0.833 at
        // sunrise and sunset allows for refraction and the sun's radius.
        setTime(pt.fajrHour, pt.fajrMinute, noon - hourAngle(-19.5, latitude, declination));
        setTime(pt.shrookHour, pt.shrookMinute, noon - hourAngle(-0.833, latitude, declination));
        setTime(pt.zohrHour, pt.zohrMinute, noon);
        setTime(pt.asrHour, pt.asrMinute, noon + hourAngle(Math.toDegrees(asrAltitude), latitude, declination));
        setTime(pt.maghribHour, pt.maghribMinute, noon + hourAngle(-0.833, latitude, declination));
        setTime(pt.eshaaHour, pt.eshaaMinute, noon + hourAngle(-17.5, latitude, declination));
    }

    // hours from noon until the sun stands at the altitude (degrees)
    private static double hourAngle(double altitude, double latitude, double declination) {
        // Cosine of the hour angle from latitude, declination and the wanted altitude.
        double cos = (Math.sin(Math.toRadians(altitude)) - Math.sin(latitude) * Math.sin(declination))
                / (Math.cos(latitude) * Math.cos(declination));
        return Math.toDegrees(TrigMath.acos(cos)) / 15;
    }

    private static void setTime(int[] hour, int[] minute, double time) {
        // Adding 0.5 before the cast rounds to the nearest minute: 13.76 h gives 826.1, so 826,
        // which is 13:46.
        int minutes = (int) (time * 60 + 0.5);
        hour[0] = minutes / 60;
        minute[0] = minutes % 60;
    }
}
