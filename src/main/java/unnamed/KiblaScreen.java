package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The Qibla direction of the current city: the bearing to the Kaaba in
 * degrees from north, and a needle pointing there.
 */
public final class KiblaScreen extends Canvas implements Updatable {
    public AppMidlet midlet;
    // degrees clockwise from north
    public int bearing;

    public KiblaScreen(AppMidlet midlet) {
        this.midlet = midlet;
        setTitle(Messages.translate("Kibla.Direction"));
    }

    /** Computes the bearing for the current city and shows it. */
    public void update() {
        bearing = (int) (bearing(midlet.m_CurCity.latitude, midlet.m_CurCity.longitude) + 0.5) % 360;
        midlet.getDisplay().setCurrent(this);
        repaint();
    }

    /** The initial great-circle bearing from a place to the Kaaba (21.4225 N, 39.8262 E). */
    public static double bearing(double latitude, double longitude) {
        double from = Math.toRadians(latitude);
        double kaaba = Math.toRadians(21.4225);
        double east = Math.toRadians(39.8262 - longitude);
        double angle = Math.toDegrees(TrigMath.atan2(Math.sin(east) * Math.cos(kaaba),
                Math.cos(from) * Math.sin(kaaba) - Math.sin(from) * Math.cos(kaaba) * Math.cos(east)));
        return angle < 0 ? angle + 360 : angle;
    }

    protected void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, w, h);
        g.setColor(0);
        int fontHeight = g.getFont().getHeight();
        g.drawString(MainScreen.toArabicDigits("" + bearing), w / 2, 2, Graphics.HCENTER | Graphics.TOP);
        g.drawString(ArabicText.reshape(Messages.translate("Kibla.Degrees")), w / 2, 2 + fontHeight,
                Graphics.HCENTER | Graphics.TOP);

        int top = 2 * fontHeight + 4;
        int r = Math.min(w, h - top - fontHeight) / 2 - 4;
        int cx = w / 2, cy = top + fontHeight + (h - top - fontHeight) / 2;
        g.drawArc(cx - r, cy - r, 2 * r, 2 * r, 0, 360);
        g.drawString(ArabicText.reshape(Messages.translate("North")), cx, cy - r - fontHeight,
                Graphics.HCENTER | Graphics.TOP);
        double angle = Math.toRadians(bearing);
        int x = cx + (int) (r * Math.sin(angle)), y = cy - (int) (r * Math.cos(angle));
        g.setColor(0x008000);
        g.drawLine(cx, cy, x, y);
        g.fillArc(x - 3, y - 3, 6, 6, 0, 360);
    }
}
