/*
 * Draws a ten-item vertical menu and reacts to keys. The bar at the bottom is painted once by
 * load(), and each paint() then redraws only the area above it, laying items out from first_y_sel:
 * the selected item uses a larger pair of images, the rest a single row image. keyPressed() moves
 * the selection with wraparound, scrolls by shifting first_y_sel, loads the large images of a
 * newly selected item on demand, and on a select key asks the MIDlet to open the next screen.
 */
package Class_Code;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas {
    SafarYab midlet;
    /**
     * Static so other canvases can draw these images after this one is built; the RSS page draws
     * entries 1 and 4 from it.
     */
    static Image img_theme[] = new Image[6];
    static Image img_sel1;
    Image img_sel2;
    Image img_exitkey;
    Image img_Hmenu[] = new Image[10], img_menu[] = new Image[10];
    Image img_Lmenu[] = new Image[10];
    boolean blnload = true;
    /**
     * Top y of item 1; each scroll step moves it by 40, the height of an unselected row.
     */
    int first_y_sel = 20;
    int y_sel = first_y_sel;
    int Item_sel = 1;
    int i = Item_sel;
    /**
     * Bottom y of the selected item as recorded by the last paint, read by the DOWN handling to
     * decide whether to scroll.
     */
    int y_sellarg;
    int xscreen = 30, xscreen2 = 10;
    /**
     * Static, so the selection made here outlives this canvas instance.
     */
    static short prev_sel_Item_main;

    public MainMenu(SafarYab midlet) {
        System.gc();
        this.midlet = midlet;
        try {
            img_theme[0] = Image.createImage("/MP/g");
            img_theme[1] = Image.createImage("/MP/d");
            img_theme[2] = Image.createImage("/MP/s");
            img_theme[4] = Image.createImage("/MP/b");
            img_exitkey = Image.createImage("/MP/e");

            img_sel1 = Image.createImage("/MP/sl1");
            img_sel2 = Image.createImage("/MP/sl2");

            img_Hmenu[0] = Image.createImage("/MP/h1");
            img_Lmenu[0] = Image.createImage("/MP/lm1");
            img_menu[0] = Image.createImage("/MP/m1");
            img_menu[1] = Image.createImage("/MP/m2");
            img_menu[2] = Image.createImage("/MP/m3");
            img_menu[3] = Image.createImage("/MP/m4");
            img_menu[4] = Image.createImage("/MP/m5");
            img_menu[5] = Image.createImage("/MP/m6");
            img_menu[6] = Image.createImage("/MP/m7");
            img_menu[7] = Image.createImage("/MP/m8");
            img_menu[8] = Image.createImage("/MP/m9");
            img_menu[9] = Image.createImage("/MP/m10");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void load(Graphics g) {
        // On narrow screens items move 20 pixels further right, and the negative xscreen2 places
        // the selection background 10 pixels past the right edge.
        if (getWidth() < 220) {
            xscreen = 10;
            xscreen2 = -10;

        }
        g.setColor(107, 166, 181);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < getWidth(); i += 60) {
            g.drawImage(img_theme[1], i, getHeight() - 20, Graphics.LEFT | Graphics.TOP);
        }
        g.drawImage(img_theme[2], getWidth() - 45, getHeight() - 19, Graphics.LEFT | Graphics.TOP);
        g.drawImage(img_exitkey, 2, getHeight() - 19, Graphics.LEFT | Graphics.TOP);
    }

    protected void paint(Graphics g) {
        if (blnload) {
            load(g);
            blnload = false;
        }
        // The clip leaves out the bottom 20 pixels, so the bar drawn once by load() is not
        // overwritten.
        g.setClip(0, 0, getWidth(), getHeight() - 20);
        g.setColor(107, 166, 181);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(img_theme[0], 0, getHeight() - img_theme[0].getHeight() - 20,
                Graphics.LEFT | Graphics.TOP);
        // Every paint draws the list from item 1 at the current scroll offset.
        i = 1;
        y_sel = first_y_sel;
        // An unselected row takes 40 pixels and the selected one 135; with first_y_sel 20 and item
        // 3 selected, rows start at 20, 60 and 100, and item 4 starts at 235.
        while (i < 11) {
            if (i == Item_sel) {
                g.drawImage(img_sel2, getWidth() - img_sel2.getWidth() - xscreen2, y_sel,
                        Graphics.LEFT | Graphics.TOP);
                g.drawImage(img_Lmenu[i - 1],
                        getWidth() - img_Lmenu[0].getWidth() - xscreen, y_sel + 2,
                        Graphics.LEFT | Graphics.TOP);
                g.drawImage(img_Hmenu[i - 1],
                        getWidth() - img_Hmenu[0].getWidth() - xscreen, y_sel + 30,
                        Graphics.LEFT | Graphics.TOP);
                y_sel += 135;
                y_sellarg = y_sel;
            } else {
                g.drawImage(img_sel1, getWidth() - img_sel1.getWidth() - xscreen2, y_sel,
                        Graphics.LEFT | Graphics.TOP);
                g.drawImage(img_menu[i - 1],
                        getWidth() - img_menu[0].getWidth() - 20, y_sel + 2,
                        Graphics.LEFT | Graphics.TOP);
                y_sel += 40;
            }
            i++;
        }
    }

    protected void keyPressed(int Key) {
        int Act = getGameAction(Key);
        if (Act == DOWN) {
            if (Item_sel == 10) {
                Item_sel = 1;
                first_y_sel = 20;
                y_sellarg = 0;
            } else {
                Item_sel += 1;
            }
            // y_sellarg still holds the bottom of the previously selected item; on a 320-pixel
            // screen the limit is 225, so moving down from item 3 at the top (bottom 235) scrolls
            // the list up 40.
            if (y_sellarg > (getHeight() - 95)) {
                first_y_sel -= 40;
            }
            i = 1;
            y_sel = first_y_sel;
            // Only index 0 is loaded in the constructor; the other large images are loaded the
            // first time their item is selected, and the h and lm images are loaded together, so
            // testing img_Hmenu alone is enough.
            if (img_Hmenu[Item_sel - 1] == null) {
                try {
                    img_Hmenu[Item_sel - 1] = Image.createImage("/MP/h" + Item_sel);
                    img_Lmenu[Item_sel - 1] = Image.createImage("/MP/lm" + Item_sel);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            repaint();
        }
        if (Act == UP) {
            if (Item_sel == 1) {
                Item_sel = 10;
                // Wrapping to item 10 scrolls to the end; on a 320-pixel screen first_y_sel
                // becomes -285, and the check below still adds 40, giving -245.
                first_y_sel = getHeight() - 225 - 380;
                y_sellarg = getHeight() - 225;
            } else {
                Item_sel -= 1;
            }
            // Each step up scrolls the list back by 40 as long as first_y_sel is below 20.
            if (first_y_sel < 20) {
                first_y_sel += 40;
            }
            i = 1;
            y_sel = first_y_sel;
            if (img_Hmenu[Item_sel - 1] == null) {
                try {
                    img_Hmenu[Item_sel - 1] = Image.createImage("/MP/h" + Item_sel);
                    img_Lmenu[Item_sel - 1] = Image.createImage("/MP/lm" + Item_sel);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            repaint();
        }
        // The 5 and 4 keys and -7 are raw device key codes, tested apart from the game actions.
        if ((Act == FIRE) | (Act == LEFT) | (Key == KEY_NUM5) | (Key == KEY_NUM4) |
                (Key == -7)) {
              // Saved before switching screens, since each switch builds a new canvas.
              prev_sel_Item_main=(short)Item_sel;
            // Items 1 to 8 open the same sub-menu screen, and items 9 and 10 share one other
            // screen.
            switch (Item_sel) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    midlet.Show_SubMenu1();
                    break;
                case 9:
                    midlet.Show_gc_class();
                    break;
                case 10:
                    midlet.Show_gc_class();
                    break;
            }
            System.gc();
            repaint();
        }
        // -6 is another raw key code; it opens the closing screen.
        if (Key == -6) {
            midlet.Show_endprog_class();
        }
    }

    protected void keyRepeated(int Key) {
        // A held key repeats the same handling, so holding DOWN keeps stepping through items.
        keyPressed(Key);
    }
}
