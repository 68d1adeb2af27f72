/*
 * Shows the scrollable About screen: text from a packaged resource is drawn through the bitmap
 * font, with one picture registered under its file name for picture tags. The constructor loads
 * the text and the picture. The first paint also runs load for the scroll images and the footer.
 * Every paint redraws the text from text_ignored_lines onward and uses the returned NTL_prop to
 * size the scroll thumb or show arrows. Keys change that offset, cycle the text colour, or return
 * to the main menu.
 */
package Class_Code;

import BeldaLix.NTL_writer_properties;
import BeldaLix.PIC_page;
import BeldaLix.font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class about extends Canvas {
    SafarYab midlet;

    int[] character_bounds = new int[]{4, 14, 27, 14, 49, 10, 66, 10, 84, 14, 107, 14, 129, 10, 146, 10, 162, 9, 179, 9, 195, 9, 212, 9, 230, 7, 244, 7, 258, 7, 274, 6, 289, 7, 303, 7, 317, 7, 333, 6, 347, 10, 366, 11, 384, 4, 395, 5, 409, 10, 427, 11, 446, 5, 458, 7, 474, 10, 493, 11, 511, 5, 524, 6, 538, 6, 551, 9, 568, 7, 583, 7, 598, 8, 613, 9, 630, 9, 647, 7, 662, 9, 677, 9, 694, 9, 711, 7, 726, 8, 741, 9, 758, 9, 775, 7, 790, 8, 805, 9, 822, 9, 839, 15, 863, 16, 887, 13, 907, 14, 930, 15, 954, 16, 978, 13, 998, 14, 1021, 10, 1040, 12, 1059, 4, 1071, 10, 1090, 11, 1108, 4, 1119, 5, 1133, 7, 1149, 8, 1164, 4, 1175, 5, 1189, 2, 1198, 3, 1209, 5, 1218, 7, 1233, 10, 1252, 11, 1270, 4, 1281, 5, 1294, 8, 1311, 9, 1326, 4, 1337, 5, 1349, 7, 1363, 8, 1379, 9, 1395, 8, 1411, 12, 1431, 12, 1450, 7, 1464, 7, 1479, 12, 1499, 12, 1518, 7, 1532, 7, 1547, 11, 1565, 4, 1576, 5, 1588, 5, 1601, 5, 1613, 5, 1626, 5, 1639, 6, 1652, 7, 1666, 6, 1679, 7, 1694, 10, 1713, 12, 1732, 5, 1743, 5, 1756, 5, 1768, 5, 1780, 6, 1794, 5, 1806, 6, 1819, 5, 1832, 5, 1843, 8, 1858, 7, 1873, 8, 1888, 8, 1904, 7, 1919, 7, 1933, 8, 1949, 8, 1965, 4, 1977, 5, 1990, 7, 2005, 6, 2019, 10, 2037, 8, 2053, 9, 2070, 7, 2085, 9, 2102, 8, 2117, 8, 2132, 8, 2147, 8, 2163, 8, 2178, 12, 2197, 8, 2212, 8, 2227, 7, 2242, 7, 2254, 7, 2267, 6, 2278, 7, 2291, 7, 2303, 6, 2312, 7, 2325, 7, 2339, 2, 2346, 4, 2355, 6, 2368, 2, 2376, 10, 2391, 7, 2404, 7, 2416, 7, 2429, 7, 2442, 5, 2452, 6, 2463, 5, 2473, 7, 2486, 6, 2498, 10, 2513, 6, 2525, 6, 2537, 6, 2549, 6, 2560, 7, 2572, 7, 2584, 7, 2596, 7, 2608, 7, 2620, 7, 2632, 7, 2644, 7, 2656, 7, 2667, 3, 2673, 6, 2681, 7, 2690, 6, 2698, 6, 2708, 5, 2716, 6, 2725, 6, 2734, 6, 2742, 4, 2752, 2, 2764, 5, 2776, 9, 2792, 8, 2807, 12, 2827, 10, 2843, 10, 2860, 7, 2873, 6, 2886, 6, 2897, 6, 2909, 9, 2924, 9, 2940, 9, 2957, 3, 2969, 3, 2979, 6, 2992, 7, 3004, 7, 3016, 13, 3036, 3, 3048, 3, 3059, 4, 3071, 9, 3095, 9, 3110, 5, 3126, 5, 3138, 5, 3149, 7, 3163, 7, 3178, 9, 3194, 13, 3214, 13, 3234, 9, 3252, 13, 3273, 13, 3294, 13, 3314, 8, 3328, 8, 3343, 10, 3360, 11, 3377, 9, 3389, 1, 3411, 2, 3434, 13, 3452, 4, 3464, 11, 3481, 8, 3496, 5, 3509, 13, 3529, 5, 3544, 10, 3561, 9, 3578, 9, 3594, 5, 3603, 4, 3611, 2, 3616, 4, 3623, 2, 3637, 5, 3645, 7, 3655, 5, 3663, 5, 3670, 4, 3676, 6, 3686, 7, 3695, 5, 3703, 3};

    /**
     * The glyph sheet path and character_bounds are handed unchanged to the font, which draws the
     * text on this canvas.
     */
    font ft = new font("/BT/1.png", character_bounds);
    char[] text;
    /**
     * ARGB values that the star key cycles through; colors_idx starts at 4, the last entry, which
     * is opaque white.
     */
    int[] colors = new int[]{0xff000000, 0xfcff0000, 0xff00ff00, 0xff0000ff, 0xffffffff};
    int colors_idx = 4;
    NTL_writer_properties NTL_prop = new NTL_writer_properties();
    boolean ft_play = true;
    /**
     * Lines skipped at the top of the text. ft.write starts drawing after them, so raising this by
     * one scrolls the view down one line.
     */
    int text_ignored_lines = 0;
    /**
     * Static, and read by the context_width initializer below, so each new instance uses the value
     * current at construction: 16 for the first instance, then 15 or 0 as set by an earlier load.
     */
    static int MARGIN_Right = 16;
    static int MARGIN_Down = 0;
    int context_baseX = 20;
    int context_baseY = 0;
    /**
     * Example: a 240-pixel-wide canvas gives 240 - 20 - 16 = 204 pixels of text width for the
     * first instance.
     */
    int context_width = this.getWidth() - context_baseX - MARGIN_Right;
    int context_height = this.getHeight() - context_baseY - MARGIN_Down;

    int page_various = 6;
    int page_IDX = 6;
    Image[] img = new Image[4];
    boolean blnload = true;

    Image ArrUp, ArrDn;
    /**
     * Scroll thumb length in pixels, set on each paint as 155 minus NTL_prop.Rest_lines; with 30
     * remaining lines it is 125.
     */
    int wscorol;
    /**
     * Thumb offset that tracks text_ignored_lines at one pixel per line; keyPressed moves the two
     * together.
     */
    int ymovscor = 0;

    public about(SafarYab midlet) {
        System.gc();
        this.midlet = midlet;
        reset_canvas_VARs();
    }

    /**
     * Runs once, from the first paint, before any text is drawn. Screens wider than 230 pixels get
     * the scroll bar image and a 15-pixel right margin; narrower ones get the arrow images and no
     * margin. An IOException skips the remaining image loads, but the footer is still drawn.
     */
    public void load(Graphics g) {
        try {


            img[1] = Image.createImage("/BTP/about/about1.jpg");

            if (getWidth() > 230)
                img[2] = Image.createImage("/MP/scl");
            else {
                ArrUp = Image.createImage("/MP/up");
                ArrDn = Image.createImage("/MP/down");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        g.setColor(69, 148, 165);
        g.fillRect(0, 0, getWidth(), getHeight());

        // Tiles the theme strip every 60 pixels along the bottom 20 pixels; a 240-pixel width
        // draws it at x = 0, 60, 120 and 180.
        for (int i = 0; i < getWidth(); i += 60) {
            g.drawImage(MainMenu.img_theme[1], i, getHeight() - 20, 0);
        }
        g.drawImage(MainMenu.img_theme[4], 2, getHeight() - 19, 0);

        // Applies the starting colour, so the first text drawn uses colors[4].
        ft.setColor(colors[colors_idx]);
        if (getWidth() > 230)
            MARGIN_Right = 15;
        else
            MARGIN_Right = 0;
    }

    protected void paint(Graphics g) {
        if (blnload == true) {
            load(g);
            blnload = false;
        }
        // The clip leaves out the bottom 20 pixels, so the footer that load draws once survives
        // every later repaint.
        g.setClip(0, 0, getWidth(), getHeight() - 20);


        g.setColor(69, 148, 165);
        g.fillRect(0, 0, getWidth(), getHeight());


        // Draws the text from text_ignored_lines onward inside the context box. The returned
        // properties carry Rest_lines and the two scroll flags, read below and by keyPressed.
        NTL_prop = ft.write(g,
                context_baseX,
                context_baseY,
                context_width,
                context_height,
                true,
                text_ignored_lines,
                text, false);
        ft_play = false;
        wscorol = 155 - NTL_prop.Rest_lines;

        // Wide screens repaint only the 11-by-210 bar strip, draw the bar image, then draw a white
        // rounded thumb whose top is 38 + ymovscor and whose length is wscorol.
        if (getWidth() > 230) {
            g.setClip(15, 19, 11, 210);
            g.setColor(69, 147, 165);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(img[2], 10, 19, 0);
            g.setColor(255, 255, 255);
            g.fillRoundRect(16, 38 + ymovscor, 8, wscorol, 7, 7);
        } else {
            // Narrow screens clear an 18-pixel column and show each arrow only while the text can
            // scroll that way.
            g.setClip(0, 0, 18, 170);
            g.setColor(69, 147, 165);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            if (NTL_prop.need_to_scroll_up) {
                g.drawImage(ArrUp, 0, 10, 0);
            }
            if (NTL_prop.need_to_scroll_down) {
                // The bottom arrow ends 30 pixels above the screen's bottom edge, clear of the
                // 20-pixel footer.
                g.drawImage(ArrDn, -3, getHeight() - ArrDn.getHeight() - 30, 0);
            }
        }
    }

    /**
     * Reads the text, then registers about1.jpg on the font as a one-entry picture table, so a
     * picture tag with that name resolves to the image. If the image fails to load, the exception
     * is dropped and ft.PIC_IMGs is not set.
     */
    public void reset_canvas_VARs() {
        text = load_page("/BT/about/about.SFC");
        try {
            Image img[] = {Image.createImage("/BTP/about/about1.jpg")};
            String[] img_name = {"about1.jpg"};
            PIC_page[] pics = new PIC_page[img.length];
            for (int i = 0; i < pics.length; i++) {
                pics[i] = new PIC_page();
                pics[i].image = img[i];
                pics[i].tag = img_name[i];
            }
            ft.PIC_IMGs = pics;
        } catch (Exception e) {
        }
    }

    //------------------
     /*function OF LOADER for FILE*/

    public char[] load_page(String complete_path_with_name_of_file) {
        // Returned unchanged if anything fails, so the caller gets a one-character array holding
        // char 0 rather than null.
        char[] NTL_based_chars = new char[1];
        try {
            // getResourceAsStream yields null for a missing resource; the read then throws and is
            // caught, leaving the default above.
            InputStream is = getClass().getResourceAsStream(complete_path_with_name_of_file);
            // The stream is read to its end in chunks, whatever available() reports and however
            // much each read() returns.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[512];
            for (int n; (n = is.read(chunk)) != -1;) out.write(chunk, 0, n);
            byte[] b = out.toByteArray();
            is.close();

            NTL_based_chars = byte_to_char(b);

            b = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NTL_based_chars;
    }

    public char[] byte_to_char(byte[] bytes) {
        char[] chr = new char[bytes.length];
        int lp = 0;
        for (lp = 0; lp < bytes.length; lp++) {
            if (bytes[lp] < 0) {
                chr[lp] = (char) (256 + (int) bytes[lp]);
            } else {
                chr[lp] = (char) ((int) bytes[lp]); //char value = 256 + byte value when a byte value was negative
            }
        }

        return chr;
    }

    public void keyPressed(int keyCode) {
        int gameAct = getGameAction(keyCode);

        // The offset changes only while the last drawn page reported text beyond that edge.
        if (gameAct == Canvas.DOWN && NTL_prop.need_to_scroll_down) {
            text_ignored_lines++;
            ymovscor++;
        } else if (gameAct == Canvas.UP && NTL_prop.need_to_scroll_up) {
            text_ignored_lines--;
            ymovscor--;
        }

        if (keyCode == KEY_STAR) {
            // Advances the colour index and wraps: from 4 (greater than length - 2 = 3) it returns
            // to 0, otherwise it adds one.
            colors_idx = colors_idx > colors.length - 2 ? 0 : colors_idx + 1;
            ft.setColor(colors[colors_idx]);
        }
        // -6 is the left soft key
        if (keyCode == -6 | gameAct == Canvas.RIGHT) {
            this.midlet.Show_MainMenu();
            System.gc();
        }

        // Every key, handled or not, triggers a repaint, so a new offset or colour shows at once.
        this.repaint();
    }

    public void keyRepeated(int keyCode) {
        // Held keys repeat the press, so holding UP or DOWN scrolls line by line.
        keyPressed(keyCode);
    }
}
