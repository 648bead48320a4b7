package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

/**
 * Base of the items that a {@link ScrollCanvas} stacks. The canvas draws and
 * feeds keys and taps to its items itself, so the calls it makes are public.
 */
public abstract class BaseItem extends CustomItem {

    public boolean visible;
    public boolean dirty;
    // the canvas that holds this item, set by ScrollCanvas.addItem
    public ScrollCanvas canvas;

    public BaseItem() {
        super(null);
    }

    public abstract int getMinContentWidth();

    public abstract int getMinContentHeight();

    public abstract void paint(Graphics g, int w, int h);

    public boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
        return false;
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    /** The game action of a key, as the canvas that holds this item maps it. */
    public int getGameAction(int keyCode) {
        return canvas != null ? canvas.getGameAction(keyCode) : super.getGameAction(keyCode);
    }

    /** Repaints the canvas that holds this item. */
    public final void refresh() {
        dirty = true;
        if (canvas != null) {
            canvas.repaint();
        }
    }

    /** Selects this item in its canvas. */
    public final void activate() {
        if (canvas != null) {
            canvas.selectIfEnabled(this);
        }
    }
}
