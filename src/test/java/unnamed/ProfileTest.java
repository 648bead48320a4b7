/*
 * Opens the profile screen from the main screen and reads its first item as an AboutPanel. It
 * checks the image and the lines with the name, release number and build number, first in Arabic
 * and then in English after a language switch. The Arabic expectations pass through
 * ArabicText.reshape, because the panel holds reshaped text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Command;

import org.junit.Test;

public class ProfileTest {

    @Test
    public void showsTheReleaseAndBuildOfTheSuiteInBothLanguages() throws Exception {
        Phone phone = new Phone();
        AboutPanel panel = open(phone);
        assertNotNull(panel.image);
        // Release 1.0 and build 0 come from the JAD attributes that Phone loads from the built
        // manifest.
        assertEquals(ArabicText.reshape("\u0631\u0642\u0645 \u0627\u0644\u0625\u0635\u062f\u0627\u0631 1.0"), panel.lines[1]);
        assertEquals(ArabicText.reshape("\u0631\u0642\u0645 \u0627\u0644\u0628\u0646\u0627\u0621 0"), panel.lines[2]);
        phone.command(new Command("Back", Command.BACK, 0));
        assertSame(phone.main(), phone.current());

        phone.language(1);
        panel = open(phone);
        assertEquals("Prayer Timing", panel.lines[0]);
        assertEquals("Release No. 1.0", panel.lines[1]);
        assertEquals("Build No. 0", panel.lines[2]);
        // English gives five lines: the three checked here and two more.
        assertEquals(5, panel.lines.length);
    }

    private static AboutPanel open(Phone phone) {
        phone.command(phone.main().profileCommand);
        assertSame(phone.main().profileScreen, phone.current());
        return (AboutPanel) phone.main().profileScreen.m_Items.elementAt(0);
    }
}
