package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/** The MIDlet in headless MicroEmulator, started as org.microemu.app.Headless starts it. */
final class Phone {
    final Common emulator;
    AppMidlet midlet;

    /** A phone with an empty record store, the suite's JAD attributes and the MIDlet started. */
    Phone() throws Exception {
        // Reads the private emulator of Headless so the test drives the instance Headless builds.
        Field field = Headless.class.getDeclaredField("emulator");
        field.setAccessible(true);
        emulator = (Common) field.get(new Headless());
        // The memory record store starts empty for each Phone and survives start(), so restarts
        // keep data. The manifest path is relative to the working directory.
        List<String> args = new ArrayList<String>(Arrays.asList("--rms", "memory", "--usesystemclassloader",
                "unnamed.AppMidlet", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF"));
        emulator.initParams(args, new DeviceEntry("Default device", null,
                "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        start();
    }

    /** Starts the MIDlet (again), keeping the record store. */
    void start() {
        emulator.initMIDlet(true);
        midlet = (AppMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Ends the MIDlet through its Exit command, then starts it again. */
    void restart() {
        MainScreen screen = (MainScreen) midlet.previousScreen;
        command(screen.exitCommand);
        start();
    }

    DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** The screen shown, once the host has handled what is queued. */
    Displayable current() {
        final Object done = new Object();
        // Taking the monitor before posting keeps the notify from running before wait has released
        // it.
        synchronized (done) {
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notify();
                    }
                }
            });
            try {
                // After 5 seconds the screen is read whatever is still queued.
                done.wait(5000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return Display.getDisplay(midlet).getCurrent();
    }

    MainScreen main() {
        return (MainScreen) midlet.previousScreen;
    }

    /** Chooses a command of the current screen. */
    void command(Command c) {
        access().commandAction(c, current());
    }

    /** Presses and releases the key of a game action (Canvas.LEFT, ...) on the current screen. */
    void press(int gameAction) {
        key(((Canvas) current()).getKeyCode(gameAction));
    }

    void key(int keyCode) {
        // Draining the queue between events keeps press and release in order and makes their
        // effect visible to the caller.
        current();
        access().keyPressed(keyCode);
        current();
        access().keyReleased(keyCode);
        current();
    }

    /** Picks a language in the Language form: 0 Arabic, 1 English. */
    void language(int index) {
        command(main().languageCommand);
        ChoiceGroup languages = (ChoiceGroup) main().languageForm.get(0);
        // MIDP does not notify the item state listener of changes the application makes, hence the
        // explicit call below.
        languages.setSelectedIndex(index, true);
        main().itemStateChanged(languages);
    }
}
