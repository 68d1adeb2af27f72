/*
 * Shows a scrollable text page read from a bundled resource, drawn with FrameRenderer's bitmap
 * font next to one bundled picture. The constructor loads the font strip, the text and the
 * picture. The first paint draws the fixed header and soft-key bar, and each later paint redraws
 * only the text area and the scroll indicator. Each drawText call returns a RenderState whose
 * scroll flags the key handler reads on the next press, so scrolling limits come from the last
 * paint. Keys change the scroll offset or text colour, start the SmsSender, or return to the main
 * menu; MainMenuCanvas's static menuIcons must be loaded before the first paint.
 */
package unnamed;

import Class_Code.SafarYab;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutCanvas2 extends Canvas {

    public SafarYab midlet;
    public FrameRenderer textRenderer;
    public char[] rssText;
    /**
     * Pairs of start and width values for each glyph in the font strip, passed unchanged to
     * FrameRenderer.
     */
    public int[] glyphBounds = {
        4, 14, 27, 14, 49, 10, 66, 10, 84, 14, 107, 14, 129, 10, 146, 10,
        162, 9, 179, 9, 195, 9, 212, 9, 230, 7, 244, 7, 258, 7, 274, 6,
        289, 7, 303, 7, 317, 7, 333, 6, 347, 10, 366, 11, 384, 4, 395, 5,
        409, 10, 427, 11, 446, 5, 458, 7, 474, 10, 493, 11, 511, 5, 524, 6,
        538, 6, 551, 9, 568, 7, 583, 7, 598, 8, 613, 9, 630, 9, 647, 7,
        662, 9, 677, 9, 694, 9, 711, 7, 726, 8, 741, 9, 758, 9, 775, 7,
        790, 8, 805, 9, 822, 9, 839, 15, 863, 16, 887, 13, 907, 14, 930, 15,
        954, 16, 978, 13, 998, 14, 1021, 10, 1040, 12, 1059, 4, 1071, 10,
        1090, 11, 1108, 4, 1119, 5, 1133, 7, 1149, 8, 1164, 4, 1175, 5,
        1189, 2, 1198, 3, 1209, 5, 1218, 7, 1233, 10, 1252, 11,
        1270, 4, 1281, 5, 1294, 8, 1311, 9, 1326, 4, 1337, 5, 1349, 7,
        1363, 8, 1379, 9, 1395, 8, 1411, 12, 1431, 12, 1450, 7, 1464, 7,
        1479, 12, 1499, 12, 1518, 7, 1532, 7, 1547, 11, 1565, 4, 1576, 5,
        1588, 5, 1601, 5, 1613, 5, 1626, 5, 1639, 6, 1652, 7, 1666, 6,
        1679, 7, 1694, 10, 1713, 12, 1732, 5, 1743, 5, 1756, 5, 1768, 5,
        1780, 6, 1794, 5, 1806, 6, 1819, 5, 1832, 5, 1843, 8, 1858, 7,
        1873, 8, 1888, 8, 1904, 7, 1919, 7, 1933, 8, 1949, 8, 1965, 4,
        1977, 5, 1990, 7, 2005, 6, 2019, 10, 2037, 8, 2053, 9, 2070, 7,
        2085, 9, 2102, 8, 2117, 8, 2132, 8, 2147, 8, 2163, 8, 2178, 12,
        2197, 8, 2212, 8, 2227, 7, 2242, 7, 2254, 7, 2267, 6, 2278, 7,
        2291, 7, 2303, 6, 2312, 7, 2325, 7, 2339, 2, 2346, 4, 2355, 6,
        2368, 2, 2376, 10, 2391, 7, 2404, 7, 2416, 7, 2429, 7, 2442, 5,
        2452, 6, 2463, 5, 2473, 7, 2486, 6, 2498, 10, 2513, 6, 2525, 6,
        2537, 6, 2549, 6, 2560, 7, 2572, 7, 2584, 7, 2596, 7, 2608, 7,
        2620, 7, 2632, 7, 2644, 7, 2656, 7, 2667, 3, 2673, 6, 2681, 7,
        2690, 6, 2698, 6, 2708, 5, 2716, 6, 2725, 6, 2734, 6, 2742, 4,
        2752, 2, 2764, 5, 2776, 9, 2792, 8, 2807, 12, 2827, 10, 2843, 10,
        2860, 7, 2873, 6, 2886, 6, 2897, 6, 2909, 9, 2924, 9, 2940, 9,
        2957, 3, 2969, 3, 2979, 6, 2992, 7, 3004, 7, 3016, 13, 3036, 3,
        3048, 3, 3059, 4, 3071, 9, 3095, 9, 3110, 5, 3126, 5, 3138, 5,
        3149, 7, 3163, 7, 3178, 9, 3194, 13, 3214, 13, 3234, 9, 3252, 13,
        3273, 13, 3294, 13, 3314, 8, 3328, 8, 3343, 10, 3360, 11, 3377, 9,
        3389, 1, 3411, 2, 3434, 13, 3452, 4, 3464, 11, 3481, 8, 3496, 5,
        3509, 13, 3529, 5, 3544, 10, 3561, 9, 3578, 9,
        3594, 5, 3603, 4, 3611, 2, 3616, 4, 3623, 2, 3637, 5, 3645, 7,
        3655, 5, 3663, 5, 3670, 4, 3676,
        6, 3686, 7, 3695,
        5, 3703, 3
    };
    /**
     * Result of the latest drawText call; its canScrollUp and canScrollDown flags decide whether
     * UP and DOWN are accepted.
     */
    public RenderState scrollState;
    /**
     * Offset passed to drawText, changed by one for each accepted UP or DOWN press.
     */
    public int scrollOffset;
    public int[] palette = {
        0xff000000,
        0xfcff0000,
        0xff00ff00,
        0xff0000ff,
        0xffffffff
    };
    /**
     * Index into palette of the current text colour; it starts at the last entry.
     */
    public int paletteIndex = 4;
    public int viewX = 20;
    public int viewY = 87;
    public static int marginRight = 16;
    public static int marginBottom = 0;
    /**
     * Text area size, fixed at construction from the screen size minus viewX or viewY and the
     * static margins; a 240 by 320 screen gives 204 by 233.
     */
    public int viewWidth;
    public int viewHeight;
    public Image[] images;
    /**
     * Stays true until the first paint has drawn the static background, which later paints leave
     * in place outside their clip.
     */
    public boolean firstPaint;
    public SmsSender smsSender;
    public Image upArrow, downArrow;
    public int scrollBarLength;
    /**
     * Moves in step with scrollOffset and shifts the scroll thumb by one pixel per step.
     */
    public int scrollBarOffset = 0;

    public AboutCanvas2(SafarYab midlet) {
        textRenderer = new FrameRenderer("/BT/1.png", glyphBounds);
        scrollState = new RenderState();
        scrollOffset = 0;
        viewWidth = getWidth() - viewX - marginRight;
        viewHeight = getHeight() - viewY - marginBottom;
        images = new Image[3];
        firstPaint = true;

        System.gc();

        this.midlet = midlet;
        smsSender = new SmsSender();
        // Must run after textRenderer exists, because it assigns the renderer's pictures.
        loadResources();
    }

    /**
     * Called once, from the first paint. It loads the header, soft-key and scroll images, then
     * paints the full background. Screens wider than 230 pixels get the scroll-bar strip and the
     * others get the up and down arrows. Paint branches on the same width test, so only the images
     * it uses are loaded. After an IOException the drawing still goes ahead with whatever images
     * loaded.
     */
    private void drawBackground(Graphics g) {
        try {
            images[0] = Image.createImage("/MP/r2");
            images[1] = Image.createImage("/MP/sk");
            if (getWidth() > 230) {
                images[2] = Image.createImage("/MP/scl");
            } else {
                upArrow = Image.createImage("/MP/up");
                downArrow = Image.createImage("/MP/down");

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        g.setColor(69, 148, 165);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.drawImage(images[0], getWidth() - images[0].getWidth() - 5, 1, 0);
        // Tiles menuIcons[1] every 60 pixels along the bottom 20-pixel bar; this static array is
        // filled by the MainMenuCanvas constructor.
        for (int i = 0; i < getWidth(); i = i + 60) {
            g.drawImage(MainMenuCanvas.menuIcons[1], i, getHeight() - 20, 0);
        }
        g.drawImage(MainMenuCanvas.menuIcons[4], 2, getHeight() - 19, 0);

        g.drawImage(images[1], getWidth() - 55, getHeight() - 19, 0);
        // Applies the starting colour to the font before the first text draw.
        textRenderer.recolor(palette[paletteIndex]);
    }

    public final void paint(Graphics g) {
        if (firstPaint) {
            drawBackground(g);
            firstPaint = false;
        }

        // The clip keeps the redraw between viewY and 20 pixels above the bottom, so the header and
        // the soft-key bar drawn on first paint stay intact.
        g.setClip(0, viewY, getWidth(), getHeight() - 107);
        g.setColor(69, 148, 165);
        g.fillRect(0, 0, getWidth(), getHeight());

        // Lays out rssText from scrollOffset inside the view box and returns whether more text
        // lies above or below, plus remainingLines.
        scrollState = textRenderer.drawText(g, viewX, viewY, viewWidth, viewHeight, true, scrollOffset, rssText, false);
        // The thumb gets shorter as remainingLines grows; a remainingLines of 40 gives a 115-pixel
        // thumb.
        scrollBarLength = 155 - scrollState.remainingLines;
        if (getWidth() > 230) {
            // Wide screens: clears an 11-pixel strip from y 19, then redraws the track image and
            // the thumb, which starts at y 38 and moves down with scrollBarOffset.
            g.setClip(15, 19, 11, 210);
            g.setColor(69, 147, 165);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(images[2], 10, 19, 0);

            g.setColor(255, 255, 255);
            g.fillRoundRect(16, 38 + scrollBarOffset, 8, (scrollBarLength), 7, 7);
        } else {
            // Narrow screens: clears an 18-pixel strip at the left and draws each arrow only when
            // scrolling that way is possible.
            g.setClip(0, 0, 18, 170);
            g.setColor(69, 147, 165);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (scrollState.canScrollUp) {
                g.drawImage(upArrow, 0, 10, 0);
            }
            if (scrollState.canScrollDown) {
                g.drawImage(downArrow, -3, getHeight() - downArrow.getHeight() - 30, 0);
            }

        }
    }

    /**
     * Reads the text, then wraps the one picture and its name in a MenuItem for the renderer. If
     * the picture fails to load, the method returns early and leaves the renderer's pictures as
     * they were; the text has already been loaded.
     */
    private void loadResources() {
        rssText = loadResourceChars("/BT/about/rss.SFC");



        Image[] loadedImages = new Image[1];
        String[] names = new String[1];


        try {
            loadedImages[0] = Image.createImage("/BTP/about/rss.jpg");

        } catch (Exception e) {
            return;
        }
        names[0] = "rss.jpg";


        // Builds one MenuItem per loaded image, pairing each image with the name at the same
        // index.
        MenuItem[] menuItems = new MenuItem[loadedImages.length];
        for (int i = 0; i < menuItems.length; i++) {
            menuItems[i] = new MenuItem();
            menuItems[i].icon = loadedImages[i];
            menuItems[i].label = names[i];
        }

        textRenderer.pictures = menuItems;
    }
    //UTILITIES

    private static char[] toChars(byte[] bytes) {
        // Maps each byte to a char in 0 to 255 instead of sign-extending it, so byte -1 becomes
        // 255 and byte -56 becomes 200; no multi-byte decoding takes place.
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] < 0) {
                chars[i] = (char) (256 + bytes[i]);
            } else {
                chars[i] = (char) bytes[i];
            }
        }
        return chars;
    }
    //RESOURCE LOADER

    private char[] loadResourceChars(String path) {
        // Returns the resource bytes as chars through toChars. Any exception, including the one
        // thrown when a missing resource yields a null stream, is printed and gives a one-element
        // array instead.
        try {
            InputStream inputStream = getClass().getResourceAsStream(path);
            // The stream is read to its end in chunks, whatever available() reports and however
            // much each read() returns.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[512];
            for (int n; (n = inputStream.read(chunk)) != -1;) out.write(chunk, 0, n);
            byte[] bytes = out.toByteArray();
            inputStream.close();
            return toChars(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new char[1];
    }

    public final void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);
        // UP and DOWN move only when the last paint reported room to scroll in that direction.
        if (gameAction == Canvas.DOWN && scrollState.canScrollDown) {
            scrollOffset++;
            scrollBarOffset++;

        } else if (gameAction == Canvas.UP && scrollState.canScrollUp) {
            scrollOffset--;
            scrollBarOffset--;
        }
        if (keyCode == Canvas.KEY_STAR) {
            // Cycles the colour index through 4, 0, 1, 2, 3, 4, wrapping to 0 once the last entry
            // is reached.
            paletteIndex = (paletteIndex > palette.length - 2) ? 0 : paletteIndex + 1;
            textRenderer.recolor(palette[paletteIndex]);
        }
        // Fire, LEFT, key 5 or raw key code -7 start the SmsSender; the rest of the handler still
        // runs afterwards.
        if ((gameAction == Canvas.FIRE) | (gameAction == Canvas.LEFT) | (keyCode == Canvas.KEY_NUM5) | (keyCode == -7)) {
            smsSender.start();
        }

        // Raw key code -6 or RIGHT switches to the main menu; a repaint of this canvas is still
        // requested below.
        if ((keyCode == -6) | (gameAction == Canvas.RIGHT)) {
            midlet.Show_MainMenu();
            System.gc();
        }
        // Every key press, handled or not, triggers a repaint.
        repaint();
    }

    /**
     * Held keys repeat the press handling, so holding UP or DOWN keeps scrolling.
     */
    public final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }
}
