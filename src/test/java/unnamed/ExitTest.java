package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import Class_Code.SafarYab;

/** Its own class, so its own JVM: the MIDlet does not come back after it exits. */
public class ExitTest {
    @Test
    public void leftSoftKeyOnMainMenuShowsTheLogoAndEndsTheMidlet() {
        Phone.start(176, 220);
        Phone.await(MainMenuCanvas.class);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof SafarYab);
        // The left soft key first shows SplashCanvas2; the MIDlet ends later, so the test polls
        // instead of asserting once.
        Phone.press(Phone.LEFT_SOFT, SplashCanvas2.class);
        Phone.until("the MIDlet destroyed", () -> !(MIDletBridge.getCurrentMIDlet() instanceof SafarYab));
    }
}
