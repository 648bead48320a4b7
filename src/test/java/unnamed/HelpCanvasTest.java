/*
 * Drives the help canvas through the emulator helper Phone. The first test opens help from the
 * main screen in both languages, runs through every topic command and checks that each topic is
 * longer than the screen and differs from the one before. It also scrolls the text and checks that
 * Back returns to the main screen. The second test makes the emulated display 2000 pixels tall so
 * that a topic fits. It restores the shared device display in a finally block so that later tests
 * see the normal size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

public class HelpCanvasTest {

    @Test
    public void everyTopicIsLongerThanAScreenInBothLanguages() throws Exception {
        Phone phone = new Phone();
        for (int language = 0; language < 2; language++) {
            phone.language(language);
            phone.command(phone.main().helpCommand);
            HelpCanvas help = (HelpCanvas) phone.current();
            // The leading null stands for the topic shown when help first opens, so the loop
            // checks that topic without sending a command.
            Command[] topics = { null, help.qiblaCommand, help.cityCommand, help.dayCommand, help.reminderCommand,
                    help.languageCommand };
            String first = null;
            for (Command topic : topics) {
                if (topic != null) {
                    phone.command(topic);
                }
                assertTrue(help.lines.size() > help.visibleLines);
                // Comparing with the first line of the previous topic catches a topic command that
                // leaves the text unchanged; on the first pass first is null, so any line passes.
                assertNotEquals(first, help.lines.elementAt(0));
                first = (String) help.lines.elementAt(0);
                help.paint(Image.createImage(176, 176).getGraphics());
            }
            // DOWN then UP moves the first shown line from 0 to 1 and back, which shows that
            // scrolling goes one line per key.
            phone.press(Canvas.DOWN);
            assertEquals(1, help.firstLine);
            phone.press(Canvas.UP);
            assertEquals(0, help.firstLine);
            phone.command(help.backCommand);
            assertSame(phone.main(), phone.current());
        }
    }

    @Test
    public void aTopicShorterThanATallScreenIsDrawnWithTheWholeScrollBar() throws Exception {
        Phone phone = new Phone();
        J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        Rectangle screen = display.getDisplayPaintable();
        // With a height of 2000, visibleLines exceeds the number of lines, so the scroll bar thumb
        // should cover the canvas height to within 10 pixels.
        display.setDisplayPaintable(new Rectangle(screen.x, screen.y, screen.width, 2000));
        try {
            phone.command(phone.main().helpCommand);
            HelpCanvas help = (HelpCanvas) phone.current();
            assertTrue(help.lines.size() < help.visibleLines);
            assertTrue(help.thumbHeight >= help.getHeight() - 10);
            help.paint(Image.createImage(screen.width, 2000).getGraphics());
        } finally {
            display.setDisplayPaintable(screen);
        }
    }
}
