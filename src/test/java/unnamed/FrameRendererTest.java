/*
 * Tests FrameRenderer.drawText by drawing tagged text into mutable images with the box at (X, Y)
 * and reading the pixels back. The tests cover wrapping, direction tags, pictures, colour tags,
 * line and block ends, wide chars, measuring without graphics and scroll state. Before the tests,
 * the MIDlet is started so images can load, and the glyph bounds are taken from it. The width
 * helper sums advances from those bounds to predict word edges. The box helper gives the bounding
 * box of one colour in a band of rows, and each test compares it with those predicted edges.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The renderer's rules, drawn into mutable images: 'ç' tag sign, 'ó' word separator, 'æ' line end. */
public class FrameRendererTest {
    /**
     * LINE is the line height the tests assume: line n of the text fills rows Y + (n - 1) * LINE
     * up to Y + n * LINE - 1.
     */
    private static final int X = 10, Y = 20, LINE = 14;
    /**
     * BLACK is what the colour-tag test expects outside a tag when drawText's last argument is
     * true, even though the renderer was recoloured to TEXT.
     */
    private static final int TEXT = 0xFF0000FF, RED = 0xFFFF0000, BLACK = 0xFF000000;
    private static int[] bounds;

    @BeforeClass
    public static void device() {
        bounds = Phone.idleWithFontBounds();
    }

    @Test
    public void wrapsWordsAtTheWidth() {
        // 0xF3 is 'ó', the word separator, so word is the width of "Lineó".
        int word = width("Line") + bounds[0xF3 * 2 + 1];
        Image canvas = Image.createImage(200, 100);
        RenderState state = draw(blue(), canvas, "çLTRçLineóLineóLineóæçLTRç", 2 * word + 2, 60, 0);
        int[] first = box(canvas, TEXT, Y, Y + LINE);
        int[] second = box(canvas, TEXT, Y + LINE, Y + 2 * LINE);
        assertTrue(first[2] < X + 2 * word && first[2] > X + word);
        assertTrue(second[2] < X + word);
        assertNull(box(canvas, TEXT, Y + 2 * LINE, 100));
        assertEquals(2, state.remainingLines);
    }

    @Test
    public void leftToRightStartsAtTheLeftAndRightToLeftEndsAtTheRight() {
        Image left = Image.createImage(200, 60);
        draw(blue(), left, "çLADççLTRçLineóæçLTRç", 150, 40, 0);
        // The LTR block starts its text at the left edge X.
        assertEquals(X, box(left, TEXT, 0, 60)[0]);

        Image right = Image.createImage(200, 60);
        draw(blue(), right, "çRADççRTLçLineóæçRTLç", 150, 40, 0);
        int[] text = box(right, TEXT, 0, 60);
        // The RTL block ends within three pixels of the right edge X + 150, and nothing starts
        // left of where "Lineó" would begin if set flush right.
        assertTrue(text[2] >= X + 150 - 3 && text[2] < X + 150);
        assertTrue(text[0] > X + 150 - width("Lineó") - 1);
    }

    @Test
    public void placesAPictureLeftMiddleOrRightWithTheTextBelowIt() {
        // Expected left edges for a 20x10 picture in a 100-wide box: L gives 11, M gives 10 + 50 -
        // 10 = 50 and R gives 10 + 100 - 20 = 90.
        int[] expected = {X + 1, X + 100 / 2 - 20 / 2, X + 100 - 20};
        String[] alignments = {"L", "M", "R"};
        for (int i = 0; i < 3; i++) {
            FrameRenderer renderer = blue();
            MenuItem picture = new MenuItem();
            picture.label = "p.jpg";
            picture.icon = Image.createImage(20, 10);
            Graphics g = picture.icon.getGraphics();
            g.setColor(0xFF0000);
            g.fillRect(0, 0, 20, 10);
            // The PIC tag's T value is matched against the label of a MenuItem in pictures.
            renderer.pictures = new MenuItem[] {picture};
            Image canvas = Image.createImage(200, 80);
            draw(renderer, canvas, "çLTRççPIC T='p.jpg' A='" + alignments[i] + "'çLineóæçLTRç", 100, 60, 0);
            int[] pic = box(canvas, RED, 0, 80);
            assertEquals(alignments[i], expected[i], pic[0]);
            assertEquals(Y, pic[1]);
            int[] text = box(canvas, TEXT, 0, 80);
            // The text must start below the picture's last row and still start at X.
            assertTrue(text[1] > pic[3]);
            assertEquals(X, text[0]);
        }
    }

    @Test
    public void colourTagPushesANewColourAndTheSameColourClosesIt() {
        FrameRenderer renderer = blue();
        Image canvas = Image.createImage(200, 80);
        Graphics g = canvas.getGraphics();
        renderer.drawText(g, X, Y, 150, 60, true, 0,
                "çLTRçLineóæçCLR C='0xff0000'çLineóæçCLR C='0xff0000'çLineóæçLTRç".toCharArray(), true);
        assertTrue(box(canvas, BLACK, Y, Y + LINE) != null);
        int[] red = box(canvas, RED, Y + LINE, Y + 2 * LINE);
        assertEquals(X, red[0]);
        assertTrue(red[2] < X + width("Line"));
        assertNull(box(canvas, BLACK, Y + LINE, Y + 2 * LINE));
        assertTrue(box(canvas, BLACK, Y + 2 * LINE, Y + 3 * LINE) != null);
        assertNull(box(canvas, RED, Y + 2 * LINE, 80));
    }

    @Test
    public void colourTagInsideALineLeavesTheTextBeforeItInTheOldColour() {
        Image canvas = Image.createImage(200, 60);
        draw(blue(), canvas, "çLTRçLineóçCLR C='0xff0000'çLineóæçLTRç", 150, 40, 0);
        int[] before = box(canvas, TEXT, Y, Y + LINE);
        int[] after = box(canvas, RED, Y, Y + LINE);
        assertEquals(X, before[0]);
        assertTrue(before[2] < X + width("Line"));
        // Red starts no earlier than the end of "Lineó", so the first word keeps the old colour.
        assertTrue(after[0] >= X + width("Lineó"));
    }

    @Test
    public void aWordRightBeforeALineEndABlockEndOrTheTextEndIsDrawn() {
        Image canvas = Image.createImage(200, 80);
        RenderState state = draw(blue(), canvas, "çLTRçAæBçLTRç", 150, 60, 0);
        assertEquals(X, box(canvas, TEXT, Y, Y + LINE)[0]);
        assertEquals(X, box(canvas, TEXT, Y + LINE, Y + 2 * LINE)[0]);
        // Two lines are drawn, but remainingLines is expected to be 1 here.
        assertEquals(1, state.remainingLines);

        Image end = Image.createImage(200, 60);
        // With no closing tag and no line end, the last word "B" must still be drawn past "Aó".
        draw(blue(), end, "çLTRçAóB", 150, 40, 0);
        assertTrue(box(end, TEXT, 0, 60)[2] >= X + width("Aó"));
    }

    @Test(timeout = 10000)
    public void aWordThatFitsOnlyWithoutItsSeparatorIsSplitNotRetried() {
        Image canvas = Image.createImage(200, 100);
        // One pixel too narrow for "Lineó": the word is split into two lines rather than retried
        // forever, which the timeout would catch.
        RenderState state = draw(blue(), canvas, "çLTRçLineóæçLTRç", width("Lineó") - 1, 80, 0);
        assertEquals(2, state.remainingLines);
        assertTrue(box(canvas, TEXT, Y, Y + LINE) != null);
    }

    @Test
    public void aCharAbove255TakesTenPixelsAndNoGlyph() {
        Image canvas = Image.createImage(200, 60);
        draw(blue(), canvas, "çLTRçA\u0100BóæçLTRç", 150, 40, 0);
        int[] text = box(canvas, TEXT, 0, 60);
        assertEquals(X, text[0]);
        assertTrue(text[2] >= X + width("A") + 10);
    }

    @Test
    public void measuresWithNoGraphicsAndRedrawsTheStoredText() {
        FrameRenderer renderer = blue();
        // Null graphics with the drawing flag false only measures; the text is still stored for
        // the next call.
        RenderState measured = renderer.drawText(null, X, Y, 150, 60, false, 0, "çLTRçAóæBóæçLTRç".toCharArray(), false);
        assertEquals(2, measured.remainingLines);
        Image canvas = Image.createImage(200, 80);
        RenderState drawn = renderer.drawText(canvas.getGraphics(), X, Y, 150, 60, true, 0, null, false);
        assertEquals(2, drawn.remainingLines);
        assertEquals(X, box(canvas, TEXT, Y + LINE, Y + 2 * LINE)[0]);
    }

    @Test
    public void countsLinesAndSaysWhetherItScrolls() {
        String text = "çLTRçAóæBóæCóæDóæEóæçLTRç";
        // A box three lines high over five lines: five remain from the top, three show, and only
        // down is possible.
        RenderState top = draw(blue(), Image.createImage(200, 100), text, 150, 3 * LINE, 0);
        assertEquals(5, top.remainingLines);
        assertEquals(3, top.visibleLines);
        assertTrue(top.canScrollDown);
        assertFalse(top.canScrollUp);
        // Offset 2 skips two lines, so 5 - 2 = 3 remain and all fit, so only up is possible.
        RenderState scrolled = draw(blue(), Image.createImage(200, 100), text, 150, 3 * LINE, 2);
        assertEquals(3, scrolled.remainingLines);
        assertFalse(scrolled.canScrollDown);
        assertTrue(scrolled.canScrollUp);
    }

    @Test
    public void recolourReachesEveryGlyphPixel() throws Exception {
        int[] before = Phone.pixels(Image.createImage("/BT/1.png"));
        FrameRenderer renderer = new FrameRenderer("/BT/1.png", bounds);
        renderer.recolor(0x123456);
        int[] after = Phone.pixels(renderer.fontImage);
        int glyphs = 0;
        for (int i = 0; i < before.length; i++) {
            // A pixel equal to the strip's first pixel counts as background and must be left
            // alone.
            if (before[i] == before[0]) {
                assertEquals(before[i], after[i]);
            } else {
                assertEquals("pixel " + i, 0xFF123456, after[i]);
                glyphs++;
            }
        }
        // At least one glyph pixel must exist, or the loop would prove nothing.
        assertTrue(glyphs > 0);
    }

    /** A renderer whose glyphs are drawn in TEXT. */
    private static FrameRenderer blue() {
        FrameRenderer renderer = new FrameRenderer("/BT/1.png", bounds);
        renderer.recolor(TEXT & 0xFFFFFF);
        return renderer;
    }

    private static RenderState draw(FrameRenderer renderer, Image canvas, String text, int width, int height, int offset) {
        // offset goes in as the eighth argument, the number of lines scrolled past.
        return renderer.drawText(canvas.getGraphics(), X, Y, width, height, true, offset, text.toCharArray(), false);
    }

    private static int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) width += bounds[text.charAt(i) * 2 + 1];
        return width;
    }

    /** {minX, minY, maxX, maxY} of the pixels of the colour in rows y0 to y1 - 1, or null. */
    private static int[] box(Image image, int colour, int y0, int y1) {
        int w = image.getWidth();
        int[] pixels = Phone.pixels(image);
        int[] box = null;
        for (int y = y0; y < y1; y++) {
            for (int x = 0; x < w; x++) {
                if (pixels[y * w + x] != colour) continue;
                // Rows are scanned top down, so box[1] is set once at the first match and box[3]
                // ends as the last matching row.
                if (box == null) box = new int[] {x, y, x, y};
                box[0] = Math.min(box[0], x);
                box[2] = Math.max(box[2], x);
                box[3] = y;
            }
        }
        return box;
    }
}
