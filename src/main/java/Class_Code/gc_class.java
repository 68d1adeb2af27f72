/*
 * Canvas shown between screens. Its first paint fills the screen black and centres the loading
 * image. Because paint always ends with repaint(), the next paint switches to the page picked in
 * the main menu: item 9 opens the about page, 10 opens the RSS page, and any other value does
 * nothing.
 */
package Class_Code;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class gc_class extends Canvas {

    SafarYab midlet;
    Image[] img = new Image[1];
    boolean blnload = true;

    public gc_class(SafarYab midlet) {
        System.gc();
        this.midlet = midlet;
        try {

            img[0] = Image.createImage("/LP/ld.jpg");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        if (blnload == true) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            try {
                g.drawImage(img[0], (getWidth() - img[0].getWidth()) / 2, (getHeight() - img[0].getHeight()) / 2, 0);

                // Cleared only after the image draws. If the image failed to load, the draw throws
                // and the black screen is repainted again.
                blnload = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            switch (MainMenu.prev_sel_Item_main) {

                case 9:
                    midlet.Show_aboutPage();
                    break;
                case 10:
                    midlet.Show_RssPage();
                    break;
                default:
                    break;
            }
        }
        repaint();
    }
}
