/*
 * Draws an item as wide as its displayable: an optional image centred at the top and, below it,
 * each given line centred in the default font. The constructor shapes right-to-left lines through
 * ArabicText and loads the image, which stays null if loading fails; the size methods and paint
 * use the same 2-pixel spacing.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The profile panel: an image and, under it, the lines it is given, centred.
 */
public final class AboutPanel extends BaseItem {
    public String[] lines;
    public Image image;
    public Displayable displayable;
    public Font font = Font.getDefaultFont();

    public AboutPanel(String title, String[] lines, String imagePath, Displayable displayable,
            Display display, boolean rightToLeft) {
        setLabel(title);
        this.displayable = displayable;
        this.lines = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            // Lines go into a new array, so the caller's array is never changed by reshaping.
            this.lines[i] = rightToLeft ? ArabicText.reshape(lines[i]) : lines[i];
        }
        try {
            image = Image.createImage(imagePath);
        } catch (Exception ex) {
            // A failed load leaves image null; the height and paint then skip it.
            ex.printStackTrace();
        }
    }

    public int getMinContentWidth() {
        // The displayable must be set before layout, or this call fails.
        return displayable.getWidth();
    }

    public int getMinContentHeight() {
        // An image 40 high, 3 lines and font height 12 give 40 + 4 + 3 * 14 = 86.
        return (image == null ? 0 : image.getHeight()) + 4 + lines.length * (font.getHeight() + 2);
    }

    public int getPrefContentWidth(int h) {
        return getMinContentWidth();
    }

    public int getPrefContentHeight(int w) {
        return getMinContentHeight();
    }

    public void paint(Graphics g, int w, int h) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, w, h);
        g.setColor(0);
        g.setFont(font);
        int y = 2;
        if (image != null) {
            g.drawImage(image, w / 2, y, Graphics.HCENTER | Graphics.TOP);
            y += image.getHeight() + 2;
        }
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], w / 2, y, Graphics.HCENTER | Graphics.TOP);
            y += font.getHeight() + 2;
        }
    }
}
