/*
 * Paints a full-width row holding a square box and a label, and flips the checked flag from a key
 * press or a tap on the box. With rightToLeft the box sits at the right edge and the label is
 * right-aligned before it; otherwise the box is at the left and the label follows it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class CheckBoxItem extends BaseItem {
    public String text = "";
    public Displayable displayable = null;
    public boolean rightToLeft = false;
    public boolean checked = false;
    public Font font = null;

    public CheckBoxItem(
            String text,
            Displayable displayable,
            Display display,
            boolean rightToLeft
    )
    {
        this.text = text;
        this.displayable = displayable;
        this.rightToLeft = rightToLeft;
        // In right-to-left mode the stored label is the result of ArabicText.reshape, not the
        // caller's string.
        if (this.rightToLeft)
        {
            this.text = ArabicText.reshape(this.text);
        }
        this.font = Font.getDefaultFont();
    }

    public final int getMinContentWidth () {
        return displayable.getWidth();
    }

    public final int getMinContentHeight () {
        return font.getHeight() + 2;
    }

    public final int getPrefContentWidth(int w) {
        return displayable.getWidth();
    }

    public final int getPrefContentHeight(int h) {
        return font.getHeight() + 2;
    }

    public final void paint(Graphics g, int w, int h) {
        int prevCol = g.getColor();
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, w, h);
        g.setColor(0);

        if (rightToLeft) {
            drawCheckItem(g, w, h);
        } else {
            drawPlainItem(g, h);
        }


            // Restores the colour that was current on entry, so the white fill and black drawing
            // do not carry over into later painting.
            g.setColor(prevCol);
    }

    private void drawBox(Graphics g, int offset) {
        // The square's side is the font height, whatever height paint received; for a 24-pixel
        // font the outer square is 24 wide and the white inner one is 20.
        int height = getMinContentHeight() - 2;
        int width = height;

        // Draw border box (black)
        g.setColor(0);
        g.fillRect(offset, 1, width, height);

        // Draw filled white box inside
        g.setColor(16777215);
        g.fillRect(offset + 2, 3, width - 4, height - 4);

        // Draw checkmark if checked
        g.setColor(0);
        if (checked) {
            // The two strokes form the tick; for a 24-pixel font it runs from (offset+5, 13) down
            // to (offset+8, 20) and then up to (offset+17, 6).
            g.drawLine(
                    offset + 5, 1 + height / 2,
                    offset + width / 3, 1 + height - 5
            );
            g.drawLine(
                    offset + width / 3, 1 + height - 5,
                    offset + width - 7, 6
            );
        }
    }

    private void drawCheckItem(Graphics g, int w, int h) {
        // With w 240 and h 26, the box starts at x 212 and the label's right edge is at x 210.
        drawBox(g, w - h - 2);
        g.drawString(text, w - h - 4, 2, Graphics.TOP | Graphics.RIGHT);
    }

    private void drawPlainItem(Graphics g, int h) {
        drawBox(g, 2);
        g.drawString(text, h + 4, 2, Graphics.TOP | Graphics.LEFT);
    }

    public final void keyPressed(int key) {
        super.keyPressed(key);
        int extKey = getGameAction(key);
        // Digit keys 1 to 8, # and * keep their raw key code, and every other key is matched by
        // its game action, so a FIRE action or a raw 5 toggles the box and asks for a repaint.
        if (key > Canvas.KEY_NUM0 && key < Canvas.KEY_NUM9 || key == Canvas.KEY_POUND || key == Canvas.KEY_STAR) {
            extKey = key;
        }
        switch (extKey) {
            case Canvas.FIRE:
            case Canvas.KEY_NUM5:
                checked = !checked;
                refresh();
        }
    }

    public final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);

        int w = getMinContentWidth();
        int h = getMinContentHeight();

        if (rightToLeft) {
            // Right-aligned checkbox
            if (x > w - h - 2 && x < w - 2 && y > 1 && y < h - 1) {
                checked = !checked;
            }
        } else {
            // Left-aligned checkbox
            if (x > 2 && x < h + 2 && y > 1 && y < h - 1) {
                checked = !checked;
            }
        }
    }
    public final void pointerReleased(int x, int y)
    {

    }

}
