/*
 * Checks the qibla bearing in degrees, to within one degree, for the startup city and for two
 * fixed coordinates on either side of Makkah, and that a Back command returns to the main screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class KiblaScreenTest {

    @Test
    public void showsTheBearingOfTheCurrentCityAndGoesBack() throws Exception {
        Phone phone = new Phone();
        phone.command(phone.main().kiblaCommand);
        KiblaScreen screen = (KiblaScreen) phone.current();
        // The startup city gives the same 136 degrees as the first coordinates in the static test
        // below.
        assertEquals(136, screen.bearing, 1);
        screen.paint(Image.createImage(176, 176).getGraphics());
        // The command is built here rather than taken from the screen; its type 7 is Command.EXIT
        // in MIDP.
        phone.command(new Command("Back", 7, 0));
        assertSame(phone.main(), phone.current());
    }

    @Test
    public void bearingFromEitherSideOfMakkah() {
        assertEquals(136, KiblaScreen.bearing(30.04, 31.24), 1);  // Cairo, north-west of Makkah
        assertEquals(244, KiblaScreen.bearing(24.71, 46.68), 1);  // Riyadh, north-east
    }
}
