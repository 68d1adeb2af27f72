/*
 * Tests the font class by writing tagged text into 200x60 mutable images at (10, 20) and reading
 * the pixels back. Before the tests, the MIDlet is started so images can load, and the glyph
 * bounds are taken from it. The tests treat rows 20 to 33 as the first line and rows 34 to 47 as
 * the second. Each one compares colour extents from xRange against word edges summed by width.
 */
package BeldaLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Phone;

/** The twin renderer's colour rules: its colour tag and its glyph list. */
public class FontTest {
    /**
     * Opaque ARGB, as getRGB reports pixels; setColor is given it without the alpha byte.
     */
    private static final int BLUE = 0xFF0000FF;
    private static int[] bounds;

    @BeforeClass
    public static void device() {
        // For a char c, bounds[c * 2 + 1] is its advance in pixels, the value width adds up.
        bounds = Phone.idleWithFontBounds();
    }

    @Test
    public void colourTagColoursTheWordsAfterItAndIsNotDrawn() {
        font ft = new font("/BT/1.png", bounds);
        ft.setColor(0x0000FF);
        Image canvas = Image.createImage(200, 60);
        // With the last argument true, the test expects no blue at all: every pixel is either the
        // tag's red or the white background, so neither tag is drawn as glyphs.
        ft.write(canvas.getGraphics(), 10, 20, 150, 40, true, 0, "çLTRççCLR C='0xff0000'çLineóæçLTRç".toCharArray(), true);
        int[] pixels = Phone.pixels(canvas);
        int maxX = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0xFFFF0000) maxX = Math.max(maxX, i % 200);
            else assertTrue("pixel " + i, pixels[i] == 0xFFFFFFFF);
        }
        assertTrue(maxX >= 10);
        // Red must end before x = 10 plus the width of "Line", so only that word is red.
        assertTrue(maxX < 10 + bounds['L' * 2 + 1] + bounds['i' * 2 + 1] + bounds['n' * 2 + 1] + bounds['e' * 2 + 1]);
    }

    @Test
    public void colourTagInsideALineLeavesTheWordsBeforeItInTheOldColour() {
        Image canvas = write(blue(), "çLTRçLineóçCLR C='0xff0000'çLineóæçLTRç", 150, 0);
        int[] before = xRange(canvas, BLUE, 0, 60);
        assertEquals(10, before[0]);
        assertTrue(before[1] < 10 + width("Line"));
        // Blue covers only the first word and red starts no earlier than the end of "Lineó", so
        // the tag applies from the second word on.
        assertTrue(xRange(canvas, 0xFFFF0000, 0, 60)[0] >= 10 + width("Lineó"));
    }

    @Test
    public void aWordRightBeforeALineEndIsDrawnAndNullTextReusesTheStoredText() {
        font ft = blue();
        Image canvas = write(ft, "çLTRçAæBçLTRç", 150, 0);
        assertEquals(10, xRange(canvas, BLUE, 20, 34)[0]);
        // The 'æ' line end puts "B" at x = 10 on the second line, and "A" just before it is still
        // drawn.
        assertEquals(10, xRange(canvas, BLUE, 34, 48)[0]);
        Image again = Image.createImage(200, 60);
        // Null text with the last argument false must redraw the text stored by the previous
        // write, pixel for pixel.
        ft.write(again.getGraphics(), 10, 20, 150, 40, true, 0, null, false);
        assertArrayEquals(Phone.pixels(canvas), Phone.pixels(again));
    }

    @Test(timeout = 10000)
    public void wrapsAWordThatDoesNotFitAndSplitsOneThatFitsOnlyWithoutItsSeparator() {
        // One pixel wider than "Lineó", the box holds one word, so the second must wrap.
        Image canvas = write(blue(), "çLTRçLineóLineóæçLTRç", width("Lineó") + 1, 0);
        assertTrue(xRange(canvas, BLUE, 20, 34)[1] < 10 + width("Lineó"));
        assertEquals(10, xRange(canvas, BLUE, 34, 48)[0]);
        // One pixel too narrow for "Lineó", "Line" fits only without its separator, so it must be
        // split into two lines; the timeout stops an endless retry.
        NTL_writer_properties lines = blue().write(null, 10, 20, width("Lineó") - 1, 40, true, 0, "çLTRçLineóæçLTRç".toCharArray(), false);
        assertEquals(2, lines.Rest_lines);
    }

    @Test
    public void countsTheSameLinesWhenScrolledAndMeasuresEveryCharacter() {
        char[] text = "çLTRçAóæBóæCóæDóæEóæçLTRç".toCharArray();
        font ft = blue();
        int top = ft.write(null, 10, 20, 150, 40, true, 0, text, false).Line_Quantity;
        assertEquals(top, ft.write(null, 10, 20, 150, 40, true, 2, text, false).Line_Quantity);
        assertEquals(width("AóB"), ft.PixLen("AóB".toCharArray()));
    }

    @Test
    public void aCharAbove255TakesTenPixelsAndNoGlyph() {
        int[] text = xRange(write(blue(), "çLTRçA\u0100BóæçLTRç", 150, 0), BLUE, 0, 60);
        assertEquals(10, text[0]);
        assertTrue(text[1] >= 10 + width("A") + 10);
    }

    @Test
    public void setColorReachesEveryGlyphPixel() throws Exception {
        int[] before = Phone.pixels(Image.createImage("/BT/1.png"));
        font ft = new font("/BT/1.png", bounds);
        ft.setColor(0x123456);
        int[] after = Phone.pixels(ft.PAlpha);
        for (int i = 0; i < before.length; i++) {
            // Pixels equal to the strip's first pixel count as background and must stay; all
            // others must take the new colour with full alpha.
            assertEquals("pixel " + i, before[i] == before[0] ? before[i] : 0xFF123456, after[i]);
        }
    }

    /** A font whose glyphs are drawn in BLUE. */
    private static font blue() {
        font ft = new font("/BT/1.png", bounds);
        ft.setColor(BLUE & 0xFFFFFF);
        return ft;
    }

    private static Image write(font ft, String text, int width, int ignored) {
        Image canvas = Image.createImage(200, 60);
        // The fourth argument goes through as font.write's eighth; every call here passes 0.
        ft.write(canvas.getGraphics(), 10, 20, width, 40, true, ignored, text.toCharArray(), false);
        return canvas;
    }

    private static int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) width += bounds[text.charAt(i) * 2 + 1];
        return width;
    }

    /** {minX, maxX} of the pixels of the colour in rows y0 to y1 - 1, or null. */
    private static int[] xRange(Image image, int colour, int y0, int y1) {
        int[] pixels = Phone.pixels(image);
        int w = image.getWidth();
        int[] range = null;
        for (int i = y0 * w; i < y1 * w; i++) {
            if (pixels[i] != colour) continue;
            if (range == null) range = new int[] {i % w, i % w};
            range[0] = Math.min(range[0], i % w);
            range[1] = Math.max(range[1], i % w);
        }
        return range;
    }
}
