package BeldaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Phone;

/** The twin renderer's colour rules: its colour tag and its glyph list. */
public class FontTest {
    private static int[] bounds;

    @BeforeClass
    public static void device() {
        bounds = Phone.idleWithFontBounds();
    }

    @Test
    public void colourTagColoursTheWordsAfterItAndIsNotDrawn() {
        font ft = new font("/BT/1.png", bounds);
        ft.setColor(0x0000FF);
        Image canvas = Image.createImage(200, 60);
        ft.write(canvas.getGraphics(), 10, 20, 150, 40, true, 0, "çLTRççCLR C='0xff0000'çLineóæçLTRç".toCharArray(), true);
        int[] pixels = Phone.pixels(canvas);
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
        int[] before = Phone.pixels(Image.createImage("/BT/1.png"));
        font ft = new font("/BT/1.png", bounds);
        ft.setColor(0x123456);
        int[] after = Phone.pixels(ft.PAlpha);
        for (int i = 0; i < before.length; i++) {
            assertEquals("pixel " + i, before[i] == before[0] ? before[i] : 0xFF123456, after[i]);
        }
    }
}
