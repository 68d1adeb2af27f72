/*
 * Shows a centred logo on a white screen for one paint, then on the next paint waits half a second
 * and closes the MIDlet through midlet.exit(); the repaint() at the end of each paint drives that
 * second step.
 */
package Class_Code;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EndProg extends Canvas {
    SafarYab midlet;
    Image[] img = new Image[1];
    boolean blnload = true;

    public EndProg(SafarYab midlet) {
        System.gc();
        this.midlet = midlet;

        try {
            img[0] = Image.createImage("/LP/sepanglogo.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        if (blnload) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight());
            try {
                g.drawImage(img[0], (getWidth() - img[0].getWidth()) / 2, (getHeight() - img[0].getHeight()) / 2, 0);
                // blnload is cleared only after the image is drawn, so the exit branch runs on the
                // paint that follows a drawn logo.
                blnload = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            midlet.exit();
        }
        repaint();
    }
}
