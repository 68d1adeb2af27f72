/*
 * Shows a logo centred on a white screen, then exits the midlet. The first paint draws the logo
 * and clears showingLogo. The repaint it requests leads to a second paint, which waits 500 ms and
 * calls exit.
 */
package unnamed;

import Class_Code.SafarYab;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas2 extends Canvas {

    public SafarYab midlet;
    public boolean showingLogo;
    public Image[] logoImages = new Image[1];

    public SplashCanvas2(SafarYab midlet) {
        this.showingLogo = true;
        System.gc();

        this.midlet = midlet;
        try {
            this.logoImages[0] = Image.createImage("/LP/sepanglogo.jpg");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void paint(Graphics graphics) {
        if (this.showingLogo) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            try {
                graphics.drawImage(this.logoImages[0], (getWidth() - this.logoImages[0].getWidth()) / 2, (getHeight() - this.logoImages[0].getHeight()) / 2, 0);

                // Cleared only after drawImage returns, so if drawing throws, the next paint draws
                // the logo again.
                this.showingLogo = false;
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            try {
                Thread.sleep(500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.midlet.exit();
        }
        // Requested on every paint, which is what brings about the second, exiting paint.
        repaint();
    }
}
