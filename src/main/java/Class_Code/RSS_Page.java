/*
 * Shows a scrollable text page with an embedded picture, drawn in a bitmap font. The constructor
 * loads the page text through load_page() and byte_to_char() and hands the picture to the font;
 * load() draws the fixed frame once, and each paint() asks ft.write() to lay out the text skipping
 * text_ignored_lines lines and keeps the returned NTL_prop. Its scroll flags decide whether
 * keyPressed() may scroll and which arrows appear. The frame reuses MainMenu's static images, so
 * MainMenu must have been built first.
 */
package Class_Code;

import BeldaLix.NTL_writer_properties;
import BeldaLix.PIC_page;
import BeldaLix.font;
import unnamed.SmsSender;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RSS_Page extends Canvas {
    SafarYab midlet;
    /**
     * Passed unchanged with the font image to the font constructor; only that class reads its
     * values.
     */
    int[] character_bounds = new int[]{
        4, 14, 27, 14, 49, 10, 66, 10, 84, 14, 107, 14, 129, 10, 146, 10, 162, 9, 179, 9, 195, 9,
        212, 9, 230, 7, 244, 7, 258, 7, 274, 6, 289, 7, 303, 7, 317, 7, 333, 6, 347, 10, 366, 11, 384, 4, 395, 5,
        409, 10, 427, 11, 446, 5, 458, 7, 474, 10, 493, 11, 511, 5, 524, 6, 538, 6, 551, 9, 568, 7, 583, 7, 598, 8,
        613, 9, 630, 9, 647, 7, 662, 9, 677, 9, 694, 9, 711, 7, 726, 8, 741, 9, 758, 9, 775, 7, 790, 8, 805, 9, 822,
        9, 839, 15, 863, 16, 887, 13, 907, 14, 930, 15, 954, 16, 978, 13, 998, 14, 1021, 10, 1040, 12, 1059, 4,
        1071, 10, 1090, 11, 1108, 4, 1119, 5, 1133, 7, 1149, 8, 1164, 4, 1175, 5, 1189, 2, 1198, 3, 1209, 5, 1218,
        7, 1233, 10, 1252, 11, 1270, 4, 1281, 5, 1294, 8, 1311, 9, 1326, 4, 1337, 5, 1349, 7, 1363, 8, 1379, 9,
        1395, 8, 1411, 12, 1431, 12, 1450, 7, 1464, 7, 1479, 12, 1499, 12, 1518, 7, 1532, 7, 1547, 11, 1565, 4,
        1576, 5, 1588, 5, 1601, 5, 1613, 5, 1626, 5, 1639, 6, 1652, 7, 1666, 6, 1679, 7, 1694, 10, 1713, 12, 1732,
        5, 1743, 5, 1756, 5, 1768, 5, 1780, 6, 1794, 5, 1806, 6, 1819, 5, 1832, 5, 1843, 8, 1858, 7, 1873, 8, 1888,
        8, 1904, 7, 1919, 7, 1933, 8, 1949, 8, 1965, 4, 1977, 5, 1990, 7, 2005, 6, 2019, 10, 2037, 8, 2053, 9, 2070,
        7, 2085, 9, 2102, 8, 2117, 8, 2132, 8, 2147, 8, 2163, 8, 2178, 12, 2197, 8, 2212, 8, 2227, 7, 2242, 7, 2254,
        7, 2267, 6, 2278, 7, 2291, 7, 2303, 6, 2312, 7, 2325, 7, 2339, 2, 2346, 4, 2355, 6, 2368, 2, 2376, 10, 2391,
        7, 2404, 7, 2416, 7, 2429, 7, 2442, 5, 2452, 6, 2463, 5, 2473, 7, 2486, 6, 2498, 10, 2513, 6, 2525, 6, 2537,
        6, 2549, 6, 2560, 7, 2572, 7, 2584, 7, 2596, 7, 2608, 7, 2620, 7, 2632, 7, 2644, 7, 2656, 7, 2667, 3, 2673,
        6, 2681, 7, 2690, 6, 2698, 6, 2708, 5, 2716, 6, 2725, 6, 2734, 6, 2742, 4, 2752, 2, 2764, 5, 2776, 9, 2792,
        8, 2807, 12, 2827, 10, 2843, 10, 2860, 7, 2873, 6, 2886, 6, 2897, 6, 2909, 9, 2924, 9, 2940, 9, 2957, 3,
        2969, 3, 2979, 6, 2992, 7, 3004, 7, 3016, 13, 3036, 3, 3048, 3, 3059, 4, 3071, 9, 3095, 9, 3110, 5, 3126, 5,
        3138, 5, 3149, 7, 3163, 7, 3178, 9, 3194, 13, 3214, 13, 3234, 9, 3252, 13, 3273, 13, 3294, 13, 3314, 8,
        3328, 8, 3343, 10, 3360, 11, 3377, 9, 3389, 1, 3411, 2, 3434, 13, 3452, 4, 3464, 11, 3481, 8, 3496, 5, 3509,
        13, 3529, 5, 3544, 10, 3561, 9, 3578, 9, 3594, 5, 3603, 4, 3611, 2, 3616, 4, 3623, 2, 3637, 5, 3645, 7,
        3655, 5, 3663, 5, 3670, 4, 3676, 6, 3686, 7, 3695, 5, 3703, 3};

    font ft = new font("/BT/1.png", character_bounds);
    char[] text;
    /**
     * Colour values in 0xAARRGGBB form, picked by colors_idx and given to the font; index 4 is the
     * starting colour.
     */
    int colors[] = {0xff000000,//0.black
        0xfcff0000,//1.red
        0xff00ff00,//2.green 
        0xff0000ff,//3.blue 
        0xffffffff //4.white
    };
    int colors_idx = 4;
    NTL_writer_properties NTL_prop = new NTL_writer_properties();
    boolean ft_play = true;
    /**
     * Number of text lines skipped at the top; each scroll key step changes it by one.
     */
    int text_ignored_lines = 0;
    static int MARGIN_Right = 16, MARGIN_Down = 0;
    int context_baseX = 20;
    /**
     * 87 matches the top of the text clip set in paint().
     */
    int context_baseY = 87;
    /**
     * Computed once from the canvas size at construction; with a width of 240 this gives 240 - 20
     * - 16 = 204.
     */
    int context_width = getWidth() - context_baseX - MARGIN_Right;
    int context_height = getHeight() - context_baseY - MARGIN_Down;
    int page_various = 6;
    int page_IDX = page_various;
    Image img[] = new Image[3];
    boolean blnload = true;
    SmsSender sms;
    Image ArrUp, ArrDn;
    int wscorol;
    /**
     * Offset of the scrollbar thumb, moved one pixel for each line scrolled.
     */
    int ymovscor = 0;

    public RSS_Page(SafarYab midlet) {
        System.gc();
        this.midlet = midlet;
        sms = new SmsSender();
        reset_canvas_VARs();
    }

    public void load(Graphics g) {
        try {
            img[0] = Image.createImage("/MP/r2");
            img[1] = Image.createImage("/MP/sk");
            // Screens wider than 230 pixels get a scrollbar image and narrower ones get up and
            // down arrows, so paint() uses the same width test to pick which images it draws.
            if (getWidth() > 230) {
                img[2] = Image.createImage("/MP/scl");
            } else {
                ArrUp = Image.createImage("/MP/up");
                ArrDn = Image.createImage("/MP/down");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        g.setColor(69, 148, 165);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(img[0], getWidth() - img[0].getWidth() - 5, 1,
                Graphics.LEFT | Graphics.TOP);
        // Tiles the bottom bar every 60 pixels; it lies below the text clip set in paint() and is
        // drawn only here.
        for (int i = 0; i < getWidth(); i += 60) {
            g.drawImage(MainMenu.img_theme[1], i, getHeight() - 20, Graphics.LEFT |
                    Graphics.TOP);
        }
        g.drawImage(MainMenu.img_theme[4], 2, getHeight() - 19, Graphics.LEFT | Graphics.TOP);
        g.drawImage(img[1], getWidth() - 55, getHeight() - 19,
                Graphics.LEFT | Graphics.TOP);
        ft.setColor(colors[colors_idx]);
    }

    protected void paint(Graphics g) {
        if (blnload) {
            load(g);
            blnload = false;
        }
        // Clips to the text area, from y 87 down to the top of the bottom bar, so refilling the
        // whole canvas clears only that area.
        g.setClip(0, 87, getWidth(), getHeight() - 107);
        g.setColor(69, 148, 165);
        g.fillRect(0, 0, getWidth(), getHeight());

        // ft.write draws the text from text_ignored_lines on and returns the layout state that
        // keyPressed() and the scroll indicators read.
        NTL_prop = ft.write(g, context_baseX, context_baseY, context_width,
                context_height, true, text_ignored_lines, text, false);

        ft_play = false;
        // Thumb height shrinks as Rest_lines grows: 40 remaining lines give a 155 - 40 = 115 pixel
        // thumb.
        wscorol = (155 - NTL_prop.Rest_lines);
        if (getWidth() > 230) {
            // The scrollbar strip is redrawn on every paint, with the thumb at y 38 plus ymovscor.
            g.setClip(15, 19, 11, 210);
            g.setColor(69, 147, 165);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(img[2], 10, 19, Graphics.LEFT | Graphics.TOP);
            g.setColor(255, 255, 255);
            g.fillRoundRect(16, 38 + ymovscor, 8, wscorol, 7, 7);
        } else {
            g.setClip(0, 0, 18, 170);
            g.setColor(69, 147, 165);
            g.fillRect(0, 0, getWidth(), getHeight());

            // Each arrow appears only while the last layout reports more text in that direction.
            if (NTL_prop.need_to_scroll_up) {
                g.drawImage(ArrUp, 0, 10, Graphics.LEFT | Graphics.TOP);
            }
            if (NTL_prop.need_to_scroll_down) {
                g.drawImage(ArrDn, -3, getHeight() - ArrDn.getHeight() - 30,
                        Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    public void reset_canvas_VARs() {
        text = load_page("/BT/about/rss.SFC");
        try {
            // img and img_name are parallel: the picture at each index is tagged with the name at
            // the same index, and the PIC_page entries pair them for the font.
            Image[] img = new Image[]{
                Image.createImage("/BTP/about/rss.jpg"),};
            String[] img_name = new String[]{
                "rss.jpg"};
            PIC_page[] pics = new PIC_page[img.length];
            for (int i = 0; i < pics.length; i++) {
                pics[i] = new PIC_page();
                pics[i].image = img[i];
                pics[i].tag = img_name[i];
            }

            // Assigned only after every picture is built; if loading throws, the exception is
            // dropped and the font keeps its previous pictures.
            ft.PIC_IMGs = pics;
        } catch (Exception e) {
        }
    }

    public char[] load_page(String complete_path_with_name_of_file) {
        // Returned as is if the resource is missing or reading fails, giving a single char of
        // value 0; getResourceAsStream returns null for a missing resource, and the resulting
        // exception is caught below.
        char[] NTL_based_chars = new char[1];
        try {
            InputStream is = this.getClass().
                    getResourceAsStream(complete_path_with_name_of_file);
            // The stream is read to its end in chunks, whatever available() reports and however
            // much each read() returns.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[512];
            for (int n; (n = is.read(chunk)) != -1;) out.write(chunk, 0, n);
            byte b[] = out.toByteArray();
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
        // Each byte becomes one char from 0 to 255 with the sign removed, e.g. byte -60 becomes
        // 256 - 60 = 196; no multi-byte decoding is done.
        for (lp = 0; lp < bytes.length; lp++) {
            if (bytes[lp] < 0) {
                chr[lp] = (char)(256 + bytes[lp]);
            } else {
                chr[lp] = (char)bytes[lp];
            }
        }
        return chr;
    }

    public void keyPressed(int key) {
        int action = getGameAction(key);
        // Scrolling is allowed only in a direction the last paint's layout reported, and the line
        // count and thumb offset move together.
        if (action == DOWN & NTL_prop.need_to_scroll_down) {
            text_ignored_lines++;
            ymovscor++;
        } else if (action == UP & NTL_prop.need_to_scroll_up) {
            text_ignored_lines--;
            ymovscor--;
        }
        // The colour index wraps from 4 back to 0.
        if (key == KEY_STAR) {
            // From the starting index 4, the first press gives 0 (black).
            colors_idx = colors_idx > colors.length - 2 ? 0 : colors_idx +
                    1;
            ft.setColor(colors[colors_idx]);
        }
        if ((action == FIRE) | (action == LEFT) | (key == KEY_NUM5) |
                (key == -7)) {
            sms.start();
        }
        // -6 or RIGHT returns to the main menu, which builds a new menu screen.
        if (((key == -6) | (action == RIGHT))) {
            midlet.Show_MainMenu();
            System.gc();
        }
        // Every key press repaints, including keys that changed nothing.
        repaint();
    }

    public void keyRepeated(int key) {
        keyPressed(key);
    }
}
