/*
 * Plays a start-up sequence driven by repeated paints: i selects the stage, and every paint ends
 * with repaint() to schedule the next. It shows a centred logo on white, then after a one-second
 * pause a loading image on black, then twelve animation frames at the logo's position, and finally
 * opens the main menu.
 */
package Class_Code;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashLoad extends Canvas {
    SafarYab midlet;

    Image[] img = new Image[8];
    short i = 0;
    short j;
    short j2 = 0;
    short x, y;
    boolean blnload = true;

    public SplashLoad(SafarYab midlet) {
        this.midlet = midlet;
        try {
            img[0] = Image.createImage("/LP/sepanglogo.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void paint(Graphics g) {
        switch (i) {
            case 0:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, getWidth(), getHeight());
                // x and y are computed once from the logo's size and reused for every later image.
                x = (short)((getWidth() - img[0].getWidth()) / 2);
                y = (short)((getHeight() - img[0].getHeight()) / 2);
                g.drawImage(img[0], x, y, Graphics.LEFT | Graphics.TOP);
                i++;
                break;
            case 1:
                try {
                    Thread.sleep(1000);
                    img[0] = Image.createImage("/LP/ld.jpg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.drawImage(img[0], x, y, Graphics.LEFT | Graphics.TOP);
                i++;
                break;
            case 2:
                try {
                    img[0] = Image.createImage("/LP/sp1.jpg");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                for (int j = 2; j < 6; j++) {
                    try {
                        img[j - 1] = Image.createImage("/LP/sp" + j + ".png");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // Sets j to -1 so the first increment in case 3 draws img[0]; with no break, this
                // paint continues straight into case 3.
                j =- 1;
                i++;
                System.gc();
            case 3:
                // The white background is filled only before the first frame; later frames draw
                // over the previous one.
                if (blnload) {
                    g.setColor(255, 255, 255);
                    g.fillRect(0, 0, this.getWidth(), this.getHeight());
                }
                j++;j2++;
                g.drawImage(img[j], x, y, Graphics.LEFT | Graphics.TOP);
                // Each frame is released after drawing to free memory.
                img[j] = null;
                if (blnload) {
                    g.setClip(0, 0, 240, 320);
                    blnload = false;
                }
                // After the twelfth frame (sp12) the sequence hands over to the main menu, and later
                // paints draw nothing.
                if (j2 == 12) {
                    i++;
                    midlet.Show_MainMenu();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (j2 == 5) {
                    // After the fifth frame, img holds sp5 to sp12 at indexes 0 to 7 and j is
                    // reset to 0, so the sixth paint draws img[1] (sp6) and the twelfth draws
                    // img[7] (sp12).
                    try {
                        for (int j = 5; j < 13; j++) {
                            img[j - 5] = Image.createImage("/LP/sp" + j + ".png");
                        }
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    j = 0;
                }
                break;
            default:
		}System.gc();repaint();
    }
}
