/*
 * Checks the reminder level and the reminder alarm. The first test moves the level with RIGHT and
 * LEFT, saves it and restarts the MIDlet with the record store kept. It then checks that Back
 * drops an unsaved change, both in the store and when the canvas opens again. The second test
 * calls remind at the computed asr minute and one minute later for a fixed date. It expects an
 * alarm alert only at the exact minute and only when the level is not 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import QualeLix.Prayers;

public class ReminderTest {

    @Test
    public void theSavedLevelComesBackAfterARestart() throws Exception {
        Phone phone = new Phone();
        ReminderCanvas reminder = open(phone);
        assertEquals(0, reminder.level);
        // Starting from 0, three RIGHTs and a LEFT give 3 - 1 = 2, with each press moving the
        // level by one.
        phone.press(Canvas.RIGHT);
        phone.press(Canvas.RIGHT);
        phone.press(Canvas.RIGHT);
        phone.press(Canvas.LEFT);
        assertEquals(2, reminder.level);
        phone.command(reminder.saveCommand);
        assertSame(phone.main(), phone.current());

        phone.restart();
        reminder = open(phone);
        assertEquals(2, reminder.level);
        // This RIGHT changes the level on the canvas only; Back must leave the stored level at 2.
        phone.press(Canvas.RIGHT);
        phone.command(reminder.backCommand);
        assertEquals(2, phone.midlet.m_PrayerStore.reminderLevel);
        assertEquals(2, open(phone).level);
    }

    private static ReminderCanvas open(Phone phone) {
        phone.command(phone.main().reminderCommand);
        return (ReminderCanvas) phone.current();
    }

    @Test
    public void remindsAtAPrayerTimeOnlyWhileOn() throws Exception {
        Phone phone = new Phone();
        PrayerTimes pt = new PrayerTimes();
        phone.midlet.CalcDatePrayerTimes(CalendarDate.of(10, 12, 2026), pt);
        Calendar asr = CalendarDate.of(10, 12, 2026).toCalendar();
        asr.set(Calendar.HOUR_OF_DAY, pt.asrHour[0]);
        asr.set(Calendar.MINUTE, pt.asrMinute[0]);

        phone.midlet.remind(asr);
        assertSame("level 0 is off", phone.main(), phone.current());
        // The level is written straight into the store without going through the canvas's Save
        // command.
        phone.midlet.m_PrayerStore.reminderLevel = 3;
        Calendar later = (Calendar) asr.clone();
        later.add(Calendar.MINUTE, 1);
        phone.midlet.remind(later);
        // One minute after the prayer no alert appears, even though reminders are on.
        assertSame(phone.main(), phone.current());

        phone.midlet.remind(asr);
        Alert alert = (Alert) phone.current();
        assertSame(AlertType.ALARM, alert.getType());
        // The alert text is the reshaped asr name, because the default language is Arabic.
        assertEquals(ArabicText.reshape(Prayers.getPrayerName(Prayers.ASR)), alert.getString());
    }
}
