/*
 * Shows a list of items under a header image and lets the user move a selection bar through it
 * with the keys. The first paint loads the images and draws the header and footer once. Later
 * paints are clipped to the body between them, so only the list and bar are redrawn. Confirming
 * stores the chosen item in a static field and calls Show_SubMenu2; backing out calls
 * Show_MainMenu.
 */
package Class_Code;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SubMenu1 extends Canvas
{
    SafarYab midlet;
    Image img_menu;
    /**
     * Static so that SubMenu2 can draw the same header; it stays null until load has run on an
     * instance of this class.
     */
    static Image img_Hsubmenu;
    /**
     * The 1-based index of the last confirmed item, set just before Show_SubMenu2; SubMenu2.load
     * reads it to choose which list image to open.
     */
    static short prev_sel_Item_sub1;
    /**
     * Screen y of the selection bar and of the list image; the 2-suffixed copies keep the starting
     * values that the wrap-arounds restore.
     */
    short y_sel;
    short menu_y;
    short y_sel2;
    short menu_y2;
    short sel_Item;
    short menu_list;

    boolean blnload = true;

    public SubMenu1(SafarYab mid)
    {
        System.gc();
        midlet = mid;
    }

    public void load(Graphics g)
    {
        try
        {
            MainMenu.img_theme[3] = Image.createImage("/LP/sp0.png");

            // Canvases wider than 220 pixels get the lh-prefixed header; the suffix is the item
            // chosen on the main menu.
            if (this.getWidth() > 220)
                img_Hsubmenu = Image.createImage(
                    "/MP/lh" + MainMenu.prev_sel_Item_main);
            else
                img_Hsubmenu = Image.createImage(
                    "/MP/h" + MainMenu.prev_sel_Item_main);
            img_menu = Image.createImage("/MP/sm");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        g.setColor(107, 166, 181);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        g.drawImage(img_Hsubmenu, 0, 0, 0);

        // Tiles the footer image every 60 pixels across the full width of the bottom 20-pixel
        // strip.
        for(int i=0; i<this.getWidth(); i=i+60)
            g.drawImage(MainMenu.img_theme[1], i, this.getHeight() - 20,
                0);

        g.drawImage(MainMenu.img_theme[2], this.getWidth() - 45,
                    this.getHeight() - 19, 0);
        g.drawImage(MainMenu.img_theme[4], 2, this.getHeight() - 19,
                    0);

        y_sel = (short) (img_Hsubmenu.getHeight() + 6);
        menu_y = (short) (img_Hsubmenu.getHeight() + 8);

        y_sel2 = y_sel;
        menu_y2 = menu_y;
        sel_Item = 1;
        // Each item is 30 pixels tall in the list image, so a 180-pixel image gives 6 items; any
        // remainder is dropped.
        menu_list = (short) (img_menu.getHeight() / 30);
    }

    protected void paint(Graphics g)
    {
        if (blnload)
        {
            load(g);
            blnload = false;
        }

        // Clips to the band between the header and the 20-pixel footer, so the full-screen fill
        // below repaints only the body and leaves the parts load drew.
        g.setClip(0, img_Hsubmenu.getHeight(), this.getWidth(),
                  this.getHeight() - (img_Hsubmenu.getHeight() + 20));

        g.setColor(107, 166, 181);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        g.drawImage(MainMenu.img_theme[0], 0,
                    this.getHeight() - MainMenu.img_theme[0].getHeight() + 20,
                    0);

        g.drawImage(MainMenu.img_theme[3],
                    this.getWidth() - 47, y_sel + 3,
                    0);

        g.drawImage(MainMenu.img_sel1, this.getWidth() -
                    MainMenu.img_sel1.getWidth() - 8,
                    y_sel, 0);

        g.drawImage(img_menu, this.getWidth() - img_menu.getWidth() - 48,
                    menu_y, 0);
    }

    protected void keyPressed(int keyCode)
    {
        int gameAct = getGameAction(keyCode);

        if (gameAct == Canvas.DOWN)
        {
            if (sel_Item < menu_list)
            {
                // The bar moves down only while its new top stays at least 50 pixels above the
                // bottom edge; past that the list scrolls up under a fixed bar.
                if (y_sel + 30 <= this.getHeight() - 50)
                    y_sel = (short) (y_sel + 30);
                else
                    menu_y = (short) (menu_y - 30);
                sel_Item++;
            }
            else
            {
                sel_Item = 1;
                y_sel = y_sel2;
                menu_y = menu_y2;
            }
            repaint();
        }

        if (gameAct == Canvas.UP)
        {
            if (sel_Item > 1)
            {
                if (y_sel - 30 >= y_sel2)
                    y_sel = (short) (y_sel - 30);
                else
                    menu_y = (short) (menu_y + 30);
                sel_Item--;
            }
            else
            {
                // Up on the first item wraps to the last: the bar walks down as far as the screen
                // allows, the menu scrolls by the items left, then sel_Item is forced to menu_list.
                while (y_sel + 30 <= this.getHeight() - 50 & sel_Item < menu_list)
                {
                    y_sel = (short) (y_sel + 30);
                    sel_Item++;
                }
                // Example: a 40-pixel header on a 200-pixel screen gives y_sel2 46 and menu_y2 48.
                // The loop stops the bar at 136 with sel_Item 4, so with 6 items the list moves up
                // 2 rows to -12, which puts item 6 under the bar.
                menu_y = (short) (menu_y2 - (menu_list - sel_Item) * 30);
                sel_Item = (short) menu_list;
            }
            repaint();
        }

        // Confirm keys; the 5 and 4 keys and -7 are compared raw, not as game actions.
        if (gameAct == Canvas.FIRE | gameAct == Canvas.LEFT |
            keyCode == Canvas.KEY_NUM5 | keyCode == Canvas.KEY_NUM4 |
            keyCode == -7)
        {
            prev_sel_Item_sub1 = sel_Item;
            midlet.Show_SubMenu2();
            System.gc();
            this.repaint();
        }

        // The -6 key or Right goes back to the main menu and leaves the stored selection
        // unchanged.
        if (keyCode == -6 | gameAct == Canvas.RIGHT)
        {
            midlet.Show_MainMenu();
            System.gc();
            this.repaint();
        }
    }

    /**
     * Held keys repeat the same handling, so holding Up or Down keeps stepping through the list.
     */
    protected void keyRepeated(int keyCode)
    {
        keyPressed(keyCode);
    }
}
