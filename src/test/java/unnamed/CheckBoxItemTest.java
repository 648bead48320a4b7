/*
 * Checks that a check box held in a ScrollCanvas toggles on the FIRE key and on key 5 but not on
 * other keys, and that a tap toggles it only over the box. The box sits on the left, or on the
 * right for right-to-left, where the label is also reshaped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CheckBoxItemTest {

    @Test
    public void fireOrFiveTogglesItInAScrollCanvas() throws Exception {
        Phone phone = new Phone();
        ScrollCanvas canvas = new ScrollCanvas();
        CheckBoxItem box = new CheckBoxItem("Remind me", canvas, phone.midlet.getDisplay(), false);
        canvas.addItem(box);
        // getKeyCode gives the key code that the canvas maps to the FIRE game action.
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        assertTrue(box.checked);
        canvas.keyPressed(Canvas.KEY_NUM5);
        assertFalse(box.checked);
        // Key 1 neither fires nor toggles, so the state stays unchanged.
        canvas.keyPressed(Canvas.KEY_NUM1);
        assertFalse(box.checked);
    }

    @Test
    public void aTapTogglesItOnlyInsideTheBoxWhichIsOnTheRightForRightToLeft() throws Exception {
        Phone phone = new Phone();
        for (boolean rightToLeft : new boolean[] { false, true }) {
            ScrollCanvas canvas = new ScrollCanvas();
            CheckBoxItem box = new CheckBoxItem("\u0646\u0639\u0645", canvas, phone.midlet.getDisplay(), rightToLeft);
            canvas.addItem(box);
            int h = box.getMinContentHeight(), w = box.getMinContentWidth();
            // The box's centre is h/2 + 2 from its leading edge: from the left for left-to-right,
            // from the right (w - h/2 - 2) for right-to-left; otherX is the same point mirrored
            // onto the label side.
            int boxX = rightToLeft ? w - h / 2 - 2 : h / 2 + 2, otherX = rightToLeft ? h / 2 + 2 : w - h / 2 - 2;
            // the canvas puts its first item at (3, 3)
            canvas.pointerPressed(otherX + 3, h / 2 + 3);
            // A tap on the label side leaves the box unchecked.
            assertFalse(box.checked);
            canvas.pointerPressed(boxX + 3, h / 2 + 3);
            assertTrue(box.checked);
            // A right-to-left box keeps its label shaped for drawing; a left-to-right one keeps it
            // as given.
            assertEquals(rightToLeft ? ArabicText.reshape("\u0646\u0639\u0645") : "\u0646\u0639\u0645", box.text);
        }
    }
}
