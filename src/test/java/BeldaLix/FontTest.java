package BeldaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameScreen;
import unnamed.MainMenuCanvas;
import unnamed.Phone;

/** The twin renderer's colour rules: its colour tag and its glyph list. */
public class FontTest {
    private static int[] bounds;

    @BeforeClass
    public static void device() {
        // MicroEmulator loads images through the running MIDlet's class, so the MIDlet runs, idle on its menu.
        Phone.start(176, 220);
        Phone.await(MainMenuCanvas.class);
        bounds = new GameScreen(null).spriteBounds;
    }

    @Test
    public void colourTagColoursTheWordsAfterItAndIsNotDrawn() {
        font ft = new font("/BT/1.png", bounds);
        ft.setColor(0x0000FF);
        Image canvas = Image.createImage(200, 60);
        ft.write(canvas.getGraphics(), 10, 20, 150, 40, true, 0, "çLTRççCLR C='0xff0000'çLineóæçLTRç".toCharArray(), true);
        int[] pixels = new int[200 * 60];
        canvas.getRGB(pixels, 0, 200, 0, 0, 200, 60);
        int maxX = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0xFFFF0000) maxX = Math.max(maxX, i % 200);
            else assertTrue("pixel " + i, pixels[i] == 0xFFFFFFFF);
        }
        assertTrue(maxX >= 10);
        assertTrue(maxX < 10 + bounds['L' * 2 + 1] + bounds['i' * 2 + 1] + bounds['n' * 2 + 1] + bounds['e' * 2 + 1]);
    }

    @Test
    public void setColorReachesEveryGlyphPixel() throws Exception {
        Image original = Image.createImage("/BT/1.png");
        int w = original.getWidth(), h = original.getHeight();
        int[] before = new int[w * h];
        original.getRGB(before, 0, w, 0, 0, w, h);
        font ft = new font("/BT/1.png", bounds);
        ft.setColor(0x123456);
        int[] after = new int[w * h];
        ft.PAlpha.getRGB(after, 0, w, 0, 0, w, h);
        for (int i = 0; i < before.length; i++) {
            assertEquals("pixel " + i, before[i] == before[0] ? before[i] : 0xFF123456, after[i]);
        }
    }
}
