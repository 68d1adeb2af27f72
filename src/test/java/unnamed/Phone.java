package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** Starts Class_Code.SafarYab in MicroEmulator with no window, as org.microemu.app.Headless does, and presses its keys. */
public final class Phone {
    /**
     * The negative codes are MicroEmulator's default key codes; Star is the char code of '*'.
     */
    public static final int UP = -1, DOWN = -2, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, STAR = 42;

    /** Starts the MIDlet on a device of the given size, with the SMS stand-in. */
    public static void start(int width, int height) {
        // Set before any AWT class loads, so no window or display is ever needed.
        System.setProperty("java.awt.headless", "true");
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent displayComponent = new NoUiDisplayComponent();
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return displayComponent; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            public InputStream getResourceAsStream(String name) { return Phone.class.getResourceAsStream(name); }
            // No platform request is served.
            public boolean platformRequest(String url) { return false; }
        };
        Common common = new Common(context);
        common.initParams(new ArrayList(Arrays.asList(new String[] {"--usesystemclassloader", "--impl", "sms.SmsStandIn",
                "--resizableDevice", "" + width, "" + height, "Class_Code.SafarYab"})),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        common.initMIDlet(true);
    }

    /**
     * Starts the MIDlet and leaves it idle on its main menu, for tests that draw on their own
     * (MicroEmulator loads images through the running MIDlet's class); returns the glyph bounds
     * that the text page hands its renderer with /BT/1.png.
     */
    public static int[] idleWithFontBounds() {
        start(176, 220);
        await(MainMenuCanvas.class);
        // A GameScreen is built here only to read the glyph bounds it makes.
        return new GameScreen(null).glyphBounds;
    }

    public static int[] pixels(Image image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Scan length equals the width, so pixel (x, y) is at y * width + x.
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    public static void press(int key) {
        // The MIDlet handles keys on its own thread, so callers poll with until for the result.
        display().keyPressed(key);
    }

    /** Presses a key on the current screen and waits until the screen is of the given class. */
    public static <T> T press(int key, Class<T> screen) {
        press(key);
        return await(screen);
    }

    public static <T> T await(final Class<T> screen) {
        until("a " + screen.getName(), () -> screen.isInstance(current()));
        return screen.cast(current());
    }

    public static void until(String what, BooleanSupplier condition) {
        // Polls every 20 ms for up to 15 s; the failure names the screen then showing.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited for " + what + "; showing " + current());
            pause(20);
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes unchecked so callers need not declare it.
            throw new RuntimeException(e);
        }
    }

    /** A resource's bytes as the screens read them: one char each, 0 to 255. */
    public static char[] chars(String resource) throws IOException {
        InputStream in = Phone.class.getResourceAsStream(resource);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1;) out.write(b);
        in.close();
        byte[] bytes = out.toByteArray();
        char[] chars = new char[bytes.length];
        // Masking keeps bytes from sign-extending: byte 0xE7 gives 'ç' (231), not 0xFFE7.
        for (int i = 0; i < bytes.length; i++) chars[i] = (char) (bytes[i] & 0xFF);
        return chars;
    }
}
