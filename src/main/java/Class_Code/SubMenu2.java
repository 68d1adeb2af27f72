/*
 * Shows a third-level list, chosen by the item confirmed in SubMenu1, and steers a 30-pixel
 * selection bar through it the same way SubMenu1 does. It borrows SubMenu1's static header image
 * and MainMenu's theme images, so SubMenu1 must have loaded before this canvas first paints.
 * Confirming records the item in prev_sel_Item_sub2 and calls Show_TextPage; backing out calls
 * Show_SubMenu1.
 */
package Class_Code;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SubMenu2 extends Canvas
{
    SafarYab midlet;
    Image img_menu;
    short y_sel;
    short menu_y;
    short y_sel2;
    short menu_y2;
    short sel_Item;
    short menu_list;
    static short prev_sel_Item_sub2;

    boolean blnload = true;

    public SubMenu2(SafarYab mid)
    {
        System.gc();
        midlet = mid;
    }

    public void load(Graphics g)
    {
        try
        {
            // Item 1 in SubMenu1 opens a list tied to the main-menu choice (smg plus that number);
            // any other item opens the single smkh list.
            if (SubMenu1.prev_sel_Item_sub1 == 1)
                img_menu = Image.createImage("/MP/smg" + MainMenu.prev_sel_Item_main);
            else
                img_menu = Image.createImage("/MP/smkh");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        g.setColor(107, 166, 181);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        g.drawImage(SubMenu1.img_Hsubmenu, 0, 0, 0);

        for(int i=0; i<this.getWidth(); i=i+60)
            g.drawImage(MainMenu.img_theme[1], i, this.getHeight() - 20,
                0);

        g.drawImage(MainMenu.img_theme[2], this.getWidth() - 45,
                    this.getHeight() - 19, 0);
        g.drawImage(MainMenu.img_theme[4], 2, this.getHeight() - 19,
                    0);

        // The positions come from the borrowed header's height, so the bar and list line up with
        // SubMenu1's layout.
        y_sel = (short) (SubMenu1.img_Hsubmenu.getHeight() + 6);
        menu_y = (short) (SubMenu1.img_Hsubmenu.getHeight() + 8);

        y_sel2 = y_sel;
        menu_y2 = menu_y;
        sel_Item = 1;
        // The list image holds 30 pixels per item, and any remainder is dropped.
        menu_list = (short) (img_menu.getHeight() / 30);
    }

    protected void paint(Graphics g)
    {
        if (blnload)
        {
            load(g);
            blnload = false;
        }

        g.setClip(0, SubMenu1.img_Hsubmenu.getHeight(), this.getWidth(),
                  this.getHeight() - (SubMenu1.img_Hsubmenu.getHeight() + 20));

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
                // Same rule as SubMenu1: the bar moves while its new top stays at least 50 pixels
                // above the bottom, and after that the list scrolls instead.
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
                while (y_sel + 30 <= this.getHeight() - 50 & sel_Item < menu_list)
                {
                    y_sel = (short) (y_sel + 30);
                    sel_Item++;
                }
                // scroll the menu so that its last item lines up with the selection bar
                menu_y = (short) (menu_y - (img_menu.getHeight() + y_sel2 - (y_sel + 30)));
                sel_Item = (short) menu_list;
            }
            repaint();
        }

        if (gameAct == Canvas.FIRE | gameAct == Canvas.LEFT |
            keyCode == Canvas.KEY_NUM5 | keyCode == Canvas.KEY_NUM4 |
            keyCode == -7)
        {
            // The 1-based item is kept in a static field before Show_TextPage is called.
            prev_sel_Item_sub2 = sel_Item;
            midlet.Show_TextPage();
            this.repaint();
        }

        if (keyCode == -6 | gameAct == Canvas.RIGHT)
        {
            // The -6 key or Right returns to SubMenu1.
            midlet.Show_SubMenu1();
            System.gc();
            this.repaint();
        }
    }

    protected void keyRepeated(int keyCode)
    {
        // Held keys re-run keyPressed, so a held Down keeps stepping through the list and
        // wrapping.
        keyPressed(keyCode);
    }
}
