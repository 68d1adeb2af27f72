package Class_Code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.MainMenuCanvas;
import unnamed.Phone;

/** The twin menus, drawn into mutable images beside the running MIDlet. */
public class MenuTest {
    private static SafarYab midlet;

    @BeforeClass
    public static void device() {
        // MainMenu and SubMenu1 need the running MIDlet, and images load through it.
        Phone.start(176, 220);
        Phone.await(MainMenuCanvas.class);
        midlet = (SafarYab) MIDletBridge.getCurrentMIDlet();
    }

    @Test
    public void mainMenuDrawsItsItemsOnAPaintWithNoKeyPressed() {
        MainMenu menu = new MainMenu(midlet);
        Image screen = Image.createImage(menu.getWidth(), menu.getHeight());
        menu.paint(screen.getGraphics());
        Image again = Image.createImage(menu.getWidth(), menu.getHeight());
        // Only the second paint is checked: a repaint with no key pressed between must still draw
        // the items.
        menu.paint(again.getGraphics());
        assertTrue(Arrays.stream(Phone.pixels(again)).anyMatch(pixel -> pixel == 0xFFF0F0F0));
    }

    @Test
    public void subMenuScrollsItsListWithTheBar() {
        new MainMenu(midlet);
        MainMenu.prev_sel_Item_main = 1;
        SubMenu1 menu = new SubMenu1(midlet);
        menu.paint(Image.createImage(menu.getWidth(), menu.getHeight()).getGraphics());
        // a menu of five items, more than fit under the header
        menu.img_menu = Image.createImage(150, 150);
        menu.menu_list = 5;
        for (int item = 2; item <= 5; item++) moveTo(menu, Phone.DOWN, item);
        for (int item = 4; item >= 1; item--) moveTo(menu, Phone.UP, item);
        // Up from item 1 wraps to the last item, 5.
        moveTo(menu, Phone.UP, 5);
    }

    /** Presses the key and checks that the item under the bar is the selected one. */
    private static void moveTo(SubMenu1 menu, int key, int item) {
        menu.keyPressed(key);
        assertEquals(item, menu.sel_Item);
        // Rows are 30 pixels: bar rows below the list top plus rows scrolled plus 1. Bar two rows
        // down with one row scrolled gives item 4.
        assertEquals(item, (menu.y_sel - menu.y_sel2) / 30 + (menu.menu_y2 - menu.menu_y) / 30 + 1);
    }
}
