/*
 * Shows one text page with its picture on a full-screen canvas, picking the page from the
 * selections held in MainMenu, SubMenu1 and SubMenu2. The constructor runs reset_canvas_VARs,
 * which reads the page resource through load_page and byte_to_char into text and hands the
 * matching picture to the font object. The first paint calls load to fetch the header and
 * decoration images and draw the fixed background. Every paint then clears the text area, has the
 * font write the text after skipping text_ignored_lines lines, and draws either a scrollbar or
 * arrows depending on screen width. keyPressed changes the skipped line count or the font colour
 * and repaints, relying on the scroll flags returned by the last paint.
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

public class Text_Page extends Canvas {

    // character bounds (x, width pairs) inside the font image
    int character_bounds[]=
    new int[]{4,14,27,14,49,10,66,10,84,14,107,14,129,10,146,10,162,9,179,9,195,9,212,9,230,7,
    244,7,258,7,274,6,289,7,303,7,317,7,333,6,347,10,366,11,384,4,395,5,409,10,427,11,446,5,
    458,7,474,10,493,11,511,5,524,6,538,6,551,9,568,7,583,7,598,8,613,9,630,9,647,7,662,9,
    677,9,694,9,711,7,726,8,741,9,758,9,775,7,790,8,805,9,822,9,839,15,863,16,887,13,907,14,
    930,15,954,16,978,13,998,14,1021,10,1040,12,1059,4,1071,10,1090,11,1108,4,1119,5,1133,7,
    1149,8,1164,4,1175,5,1189,2,1198,3,1209,5,1218,7,1233,10,1252,11,1270,4,1281,5,1294,8,
    1311,9,1326,4,1337,5,1349,7,1363,8,1379,9,1395,8,1411,12,1431,12,1450,7,1464,7,1479,12,
    1499,12,1518,7,1532,7,1547,11,1565,4,1576,5,1588,5,1601,5,1613,5,1626,5,1639,6,1652,7,
    1666,6,1679,7,1694,10,1713,12,1732,5,1743,5,1756,5,1768,5,1780,6,1794,5,1806,6,1819,5,
    1832,5,1843,8,1858,7,1873,8,1888,8,1904,7,1919,7,1933,8,1949,8,1965,4,1977,5,1990,7,
    2005,6,2019,10,2037,8,2053,9,2070,7,2085,9,2102,8,2117,8,2132,8,2147,8,2163,8,2178,12,
    2197,8,2212,8,2227,7,2242,7,2254,7,2267,6,2278,7,2291,7,2303,6,2312,7,2325,7,2339,2,
    2346,4,2355,6,2368,2,2376,10,2391,7,2404,7,2416,7,2429,7,2442,5,2452,6,2463,5,2473,7,
    2486,6,2498,10,2513,6,2525,6,2537,6,2549,6,2560,7,2572,7,2584,7,2596,7,2608,7,2620,7,
    2632,7,2644,7,2656,7,2667,3,2673,6,2681,7,2690,6,2698,6,2708,5,2716,6,2725,6,2734,6,
    2742,4,2752,2,2764,5,2776,9,2792,8,2807,12,2827,10,2843,10,2860,7,2873,6,2886,6,2897,6,
    2909,9,2924,9,2940,9,2957,3,2969,3,2979,6,2992,7,3004,7,3016,13,3036,3,3048,3,3059,4,3071,9,
    3095,9,3110,5,3126,5,3138,5,3149,7,3163,7,3178,9,3194,13,3214,13,3234,9,3252,13,3273,13,
    3294,13,3314,8,3328,8,3343,10,3360,11,3377,9,3389,1,3411,2,3434,13,3452,4,3464,11,3481,8,
    3496,5,3509,13,3529,5,3544,10,3561,9,3578,9,3594,5,3603,4,3611,2,3616,4,3623,2,3637,5,3645,7,
    3655,5,3663,5,3670,4,3676,6,3686,7,3695,5,3703,3};
    // font
    font ft = new font("/BT/1.png", character_bounds);
    // the text
    char[] text;
    // font's colors
    int[] colors={0xFF000000, 0xFCFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF};
    /**
     * Starts on the last entry of colors; the star key cycles through the array from here.
     */
    int colors_idx=4;

    
    // write page properties
    NTL_writer_properties NTL_prop=new NTL_writer_properties();
    // if we Play For new text!
    boolean ft_play=true;
    // how many lines ignored from paint Top!
    int text_ignored_lines=0;

    
    // space of write text from all sides(Margin)
    static int MARGIN_Right=16, MARGIN_Down=0;
    
    // context
    int context_baseX=25, context_baseY=37+0,
    context_width=getWidth()-(context_baseX)-MARGIN_Right,
    context_height=getHeight()-(context_baseY)-MARGIN_Down;
    
    // page of LOAD
    int page_various=6,
    page_IDX=6;

    /**
     * Arrow images are loaded only when the screen is 230 pixels wide or less, and only paint's
     * narrow-screen branch draws them.
     */
    Image ArrUp,ArrDn;
    /**
     * Slot 0 holds the title picture for widths 231 to 249, slot 1 the bottom strip, slot 2 the
     * scrollbar track and slot 3 the heading chosen by the menu selection.
     */
    Image img[]=new Image[4];
    /**
     * Cleared after the first paint, so the images are fetched and the fixed background drawn only
     * once.
     */
    boolean blnload=true;
    /**
     * Height in pixels of the scrollbar thumb, recomputed on every paint from the lines left below
     * the visible text.
     */
    int wscorol;
    SafarYab midlet;
  /**
   * Vertical offset of the scrollbar thumb; it moves one pixel per scrolled line, in step with
   * text_ignored_lines.
   */
  int  ymovscor=0;

    /**
     * Field initializers, including context_width and context_height taken from getWidth and
     * getHeight, run before this body, so the text area size is fixed when the canvas is
     * constructed.
     */
    public Text_Page(SafarYab midlet) {
        System.gc();
        this.midlet = midlet;
        // The page text must be in place before the first paint, because paint passes text
        // straight to ft.write.
        reset_canvas_VARs();
    }
    
    /**
     * Loads the size-dependent images and the heading for the current menu selection, then draws
     * everything outside the text area, which later paints leave untouched.
     */
    public void load(Graphics g) {
        try {
            // Only widths strictly between 230 and 250 get the title picture; exactly 230 or 250
            // do not.
            if (getWidth() > 230 & getWidth() < 250 ) {
                img[0] = Image.createImage("/MP/sl3");
            }
            String hn1;
            // The same 230-pixel threshold is used in paint, so a wide screen always has the
            // scrollbar images and a narrow one always has the arrows.
            if (getWidth() > 230) {
                img[2] = Image.createImage("/MP/scl");  
                img[1] = Image.createImage("/BTP/downnegar.png");
            } else {
                ArrUp = Image.createImage("/MP/up");
                ArrDn = Image.createImage("/MP/down");
            }
            // The heading path is built from the three menu selections, e.g. main item 2, sub1
            // item 3 and sub2 item 1 give "/BTP/HN/MA-3-1.png"; a main item outside 1 to 8 leaves
            // img[3] unloaded.
            switch (MainMenu.prev_sel_Item_main) {
                case 1:
                    hn1 = "/BTP/HN/ES-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".png";
                    img[3] = Image.createImage(hn1);
                    break;
                case 2: 
                    hn1 = "/BTP/HN/MA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".png";
                    img[3] = Image.createImage(hn1);
                    break;
                case 3:
                    hn1 = "/BTP/HN/FA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".png";
                    img[3] = Image.createImage(hn1);
                    break;
                case 4:
                    hn1 = "/BTP/HN/KE-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".png";
                    img[3] = Image.createImage(hn1);
                    break;
                case 5:
                    hn1 = "/BTP/HN/HO-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".png";
                    img[3] = Image.createImage(hn1);
                    break;
                case 6:
                    hn1 = "/BTP/HN/YA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".png";
                    img[3] = Image.createImage(hn1);
                    break;
                case 7:
                    hn1 = "/BTP/HN/QE-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".png";
                    img[3] = Image.createImage(hn1);
                    break;
                case 8:
                    hn1 = "/BTP/HN/KI-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".png";
                    img[3] = Image.createImage(hn1);
                    break;
            }
        } catch (IOException ex) {
            // A failed image load is only logged; drawing below goes ahead.
            ex.printStackTrace();
        }
        g.setColor(0x4594A5);
        g.fillRect(0, 0, getWidth(), getHeight());

        if ( getWidth() > 230 & getWidth() < 250 ) {
            g.drawImage(img[0], 10, 5, 0);
        }
        else if (getWidth() > 250 ) {
            g.setColor(255,255,255);
            g.drawRoundRect(5,5,getWidth()-10,getHeight()-23, 15 ,15);
        }
        if (getWidth() > 230) {
        g.drawImage(img[1], 0,getHeight()-img[1].getHeight()-20, 0);
        }

        // The theme image sits 16 pixels from the right edge and the heading 43 pixels from it, so
        // the heading ends to the left of the theme image.
        g.drawImage(MainMenu.img_theme[3],getWidth()-MainMenu.img_theme[3].getWidth()-16,7,0);

        g.drawImage(img[3], getWidth() - img[3].getWidth() - 43, 7, 0);

          // Tiles the theme image every 60 pixels across the bottom 20-pixel band.
          for (int i = 0; i < getWidth(); i+=60) {
            g.drawImage(MainMenu.img_theme[1], i, getHeight() - 20, 0);
          }
           g.drawImage(MainMenu.img_theme[4], 2, getHeight() - 19, 0);
          // Applies the current colour once the background is drawn, so the first write uses the
          // chosen entry.
          ft.setColor(colors[colors_idx]);

    }

    protected void paint(Graphics g) {
        if (blnload) {
            load(g);
            blnload = false;
        }
        // write part
        g.setClip(context_baseX, context_baseY, getWidth() - 38, getHeight() - 58);
        g.setColor(0x4594A5);
        g.fillRect(0, 0, getWidth(), getHeight());
        // The font draws text into the context rectangle starting after text_ignored_lines lines
        // and returns a properties object whose Rest_lines and scroll flags drive the scrollbar
        // here and the key handling.
        NTL_prop = ft.write(g, context_baseX, context_baseY,
                context_width, context_height, true, text_ignored_lines,
                text, false);

        ft_play = false;
        
        // Thumb height is 150 for sub1 item 1 and 140 otherwise, minus the remaining lines; with
        // 30 lines left it is 120 or 110 pixels.
        if (SubMenu1.prev_sel_Item_sub1 == 1) {
            wscorol = 150 - NTL_prop.Rest_lines;
        } else {
            wscorol = 140 - NTL_prop.Rest_lines;
        }
        if (getWidth() > 230) {
            g.drawImage(img[1], 0, getHeight() - img[1].getHeight() - 20, 0);
            // Restricts drawing to an 11x210 strip at x 15, y 19, so the fill repaints just the
            // scrollbar column before the track and thumb go on.
            g.setClip(15, 19, 11, 210);
            g.setColor(69, 147, 165);
            g.fillRect(0, 0, getWidth(), getHeight());
            
            g.drawImage(img[2], 10, 19, 0);

            g.setColor(255,255,255);
            // The thumb starts at y 38 and slides down by ymovscor, one pixel per line scrolled.
            g.fillRoundRect(16,38 + ymovscor, 8, wscorol, 7, 7);
        } else {
            // On narrow screens the left 18x170 column is cleared and each arrow is drawn only
            // when the last write reported more text in that direction.
            g.setClip(0, 0, 18, 170);
            g.setColor(69,147,165);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
           if (NTL_prop.need_to_scroll_up) {
                g.drawImage(ArrUp,0,10,0);
            }
            if (NTL_prop.need_to_scroll_down) {
                g.drawImage(ArrDn, -3, getHeight() - ArrDn.getHeight() - 30, 0);
            }
        }
    }
    
    /**
     * Resets all values corresponding to the canvas!
     */
    
    public void reset_canvas_VARs() {
        
        // load page
        if (page_IDX >= 0 & page_IDX <= page_various) {
           // Each main menu item maps to a content folder; the text comes from
           // "/BT/<code>/<code>-sub1-sub2.SFC" and the single picture from the matching
           // "/BTP/<code>/...jpg", e.g. item 1 with selections 2 and 4 reads "/BT/ES/ES-2-4.SFC".
           switch (MainMenu.prev_sel_Item_main) {
               case 1:
        // The text is replaced before the picture is tried, so a missing picture still leaves the
        // new text in place.
        text = load_page("/BT/ES/ES-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".SFC");
       // If the picture cannot be created the exception is swallowed and ft.PIC_IMGs keeps its
       // previous value, since the assignment comes last.
       try {

        Image []img = new Image[]{
        Image.createImage("/BTP/ES/ES-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg")
        };
        String []img_name = new String[]{
        "ES-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg"
        };

        // Pairs each image with its file name as the tag handed to the font.
        PIC_page []pics = new PIC_page[img.length];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = new PIC_page();
            pics[i].image = img[i];
            pics[i].tag = img_name[i];
        }

       ft.PIC_IMGs=pics;
        } catch (Exception e) {
        }
                   break;
               case 2:
        text = load_page("/BT/MA/MA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".SFC");
        try {
  
        Image []img = new Image[]{
        Image.createImage("/BTP/MA/MA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg")
        };
        String []img_name = new String[]{
        "MA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg"
        };

        PIC_page []pics = new PIC_page[img.length];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = new PIC_page();
            pics[i].image = img[i];
            pics[i].tag = img_name[i];
        }
          ft.PIC_IMGs=pics;
        } catch (Exception e) {
        }
                   break;
               case 3:
        text = load_page("/BT/FA/FA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".SFC");
        try {

        Image []img = new Image[]{
        Image.createImage("/BTP/FA/FA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg")
        };
        String []img_name = new String[]{
        "FA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg"
        };

        PIC_page []pics = new PIC_page[img.length];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = new PIC_page();
            pics[i].image = img[i];
            pics[i].tag = img_name[i];
        }

       ft.PIC_IMGs=pics;
        } catch (Exception e) {
        }
                   break;
               case 4:
        text = load_page("/BT/KE/KE-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".SFC");
        try {

        Image []img = new Image[]{
        Image.createImage("/BTP/KE/KE-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg")
        };
        String []img_name = new String[]{
        "KE-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg"
        };

        PIC_page []pics = new PIC_page[img.length];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = new PIC_page();
            pics[i].image = img[i];
            pics[i].tag = img_name[i];
        }

       ft.PIC_IMGs=pics;
        } catch (Exception e) {
        }
                   break;
               case 5:
        text = load_page("/BT/HO/HO-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".SFC");
        try {

        Image []img = new Image[]{
        Image.createImage("/BTP/HO/HO-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg")
        };
        String []img_name = new String[]{
        "HO-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg"
        };

        PIC_page []pics = new PIC_page[img.length];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = new PIC_page();
            pics[i].image = img[i];
            pics[i].tag = img_name[i];
        }

       ft.PIC_IMGs=pics;
        } catch (Exception e) {
        }
                   break;
               case 6:
        text = load_page("/BT/YA/YA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".SFC");
        try {

        Image []img = new Image[]{
        Image.createImage("/BTP/YA/YA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg")
        };
        String []img_name = new String[]{
        "YA-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg"
        };

        PIC_page []pics = new PIC_page[img.length];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = new PIC_page();
            pics[i].image = img[i];
            pics[i].tag = img_name[i];
        }

       ft.PIC_IMGs=pics;
        } catch (Exception e) {
        }
                   break;
               case 7:
        text = load_page("/BT/QE/QE-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".SFC");
        try {

        Image []img = new Image[]{
        Image.createImage("/BTP/QE/QE-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg")
        };
        String []img_name = new String[]{
        "QE-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg"
        };

        PIC_page []pics = new PIC_page[img.length];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = new PIC_page();
            pics[i].image = img[i];
            pics[i].tag = img_name[i];
        }
       ft.PIC_IMGs=pics;
        } catch (Exception e) {
        }
                   break;
               case 8:
        text = load_page("/BT/KI/KI-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".SFC");
        try {

        Image []img = new Image[]{
        Image.createImage("/BTP/KI/KI-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg")
        };
        String []img_name = new String[]{
        "KI-" + SubMenu1.prev_sel_Item_sub1 + "-" + SubMenu2.prev_sel_Item_sub2 + ".jpg"
        };

        PIC_page []pics = new PIC_page[img.length];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = new PIC_page();
            pics[i].image = img[i];
            pics[i].tag = img_name[i];
        }

       ft.PIC_IMGs=pics;
        } catch (Exception e) {
        }
                   break;
           
           }
        }else
            page_IDX=page_IDX>page_various?page_various:0;

        
    }

    /**
     * Reads a resource file and turns its bytes into chars.
     * @param complete_path_with_name_of_file
     * @return NTL_based_chars
     */
    public char[] load_page(String complete_path_with_name_of_file){

        // This one-element array is returned when reading fails, e.g. a missing resource makes
        // getResourceAsStream return null and the read below throws, which the catch logs.
        char[] NTL_based_chars=new char[1];
        try{

            Class c=this.getClass();
            InputStream sg
            =c.getResourceAsStream(complete_path_with_name_of_file);

            // read to its end in chunks, whatever available() reports
            ByteArrayOutputStream out=new ByteArrayOutputStream();
            byte[] chunk=new byte[512];
            // Reads until the stream reports end of data, so the whole resource is captured even
            // when a read returns fewer bytes than the chunk holds.
            for(int n;(n=sg.read(chunk))!=-1;) out.write(chunk,0,n);
            byte[] b=out.toByteArray();
            sg.close();
            NTL_based_chars=byte_to_char(b);
            b=null;
            
        }catch (Exception e) {
                                    e.printStackTrace();
                                    }
        
        return NTL_based_chars;
    }
    
    /**
     * Turns each byte into a char holding its unsigned value by adding 256 to negatives: -1
     * becomes 255, -128 becomes 128 and 65 stays 65. No character set decoding is done, so the
     * result has exactly one char per byte.
     */
    public char[] byte_to_char(byte[] bytes) {
        char[] chr = new char[bytes.length];
        int lp = 0;
        for (lp = 0; lp < bytes.length; lp++) {
            if (bytes[lp] < 0)
                chr[lp] = (char) (256 + bytes[lp]);
             else
                chr[lp] = (char) bytes[lp];
            
        }
        return chr;
    }
    
    public void keyPressed(int keyCode) {
        int gameAct=this.getGameAction(keyCode);

        // Scrolling is allowed only in a direction the last paint reported as having more text,
        // which keeps text_ignored_lines within the text without a separate bound; ymovscor moves
        // the thumb in step.
        if (gameAct==DOWN & NTL_prop.need_to_scroll_down) {
            text_ignored_lines++;
            ymovscor++;
        }
        else if (gameAct==UP & NTL_prop.need_to_scroll_up) {
            text_ignored_lines--;
            ymovscor--;
        }
        
        if (keyCode==KEY_STAR) {
            // With five colours, index 3 goes to 4 and index 4, being greater than 3, wraps to 0.
            colors_idx=colors_idx>(colors.length-2)?0:(colors_idx+1);
            ft.setColor(colors[colors_idx]);
        }

        // soft key or right goes back to the sub menu
        if (keyCode==-6 | gameAct==RIGHT) {
           // Control passes to the second sub menu through the midlet; the repaint below is still
           // requested on this canvas.
           midlet.Show_SubMenu2();
           System.gc();
        }

        // Every key leads to a repaint, including keys that changed nothing.
        repaint();

    }
     /**
      * Forwarding repeats to keyPressed lets a held key keep scrolling or cycling colours.
      */
     public void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }
}
