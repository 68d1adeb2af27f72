/*
 * Shows a loading image centered on black on its first paint, then on each later paint opens the
 * page for MainMenuCanvas.lastSelected: 9 for the about page, 10 for the RSS page.
 */
package unnamed;

import Class_Code.SafarYab;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GcPage extends Canvas
 {

    public SafarYab midlet;
    public Image[] splashImages = new Image[1];
    public boolean showingSplash = true;

        public GcPage(SafarYab midlet)
         {
    	System.gc();
        this.midlet = midlet;
            try
            {
                splashImages[0] = Image.createImage("/LP/ld.jpg");
            }  catch (Exception err)
            {
                err.printStackTrace();
            }
    }

               public final void paint(Graphics g)
            {
        // The flag is cleared only after the image is drawn, so a failed draw shows the splash
        // again on the next paint.
        if (showingSplash)
        {
                    g.setColor(0, 0, 0);
                       g.fillRect(0, 0, getWidth(), getHeight());
                    try
                {
                        g.drawImage(splashImages[0], (getWidth()-splashImages[0].getWidth())/2,
                            (getHeight()-splashImages[0].getHeight())/2, 0);
                        showingSplash = false;
                }catch(Exception ee)
                {
                    ee.printStackTrace();
                }
         }
         else
         {
            switch (MainMenuCanvas.lastSelected)
           {
               case 9:
                   midlet.Show_aboutPage();
               break;
               case 10:
                   midlet.Show_RssPage();
               break;
           }

          }
            // Repainting every time makes the page switch follow right after the splash frame.
            repaint();
         	
    }

}
