/*
 * Shows a header image above a list image laid out in 30-px rows, with a selector the keys move
 * through rowCount rows. The first paint runs drawScreen, which loads the images, draws the fixed
 * header and footer, and sets the starting positions; later paints redraw only the band between
 * them. Once the selector reaches its lowest spot the list image scrolls instead, and moving past
 * either end wraps around. Choosing a row stores it in contentType and asks the midlet for the
 * next menu.
 */
package unnamed;

import Class_Code.SafarYab;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameConfig extends Canvas 
 {
    public SafarYab midlet;
    public Image listImage ;
    public static Image headerImage;
    public boolean needsLayout=true;
    public static short contentType;
    public short selectedY;
    public short listY;
    public short firstY;
    public short firstListY;
    public short selectedRow;
    public short rowCount;


    public GameConfig(SafarYab midlet) 
    {
    	
    	System.gc();
        this.midlet = midlet;
    }

    /**
     * The header is picked by screen width above 220 px and by MainMenuCanvas.lastSelected. A
     * failed load prints the trace and leaves that image and the ones after it unchanged.
     */
    private void drawScreen(Graphics g) 
    {

		try
		{
                            MainMenuCanvas.menuIcons[3] = Image.createImage("/LP/sp0.png");                        
			if(getWidth()>220)
				headerImage = Image.createImage("/MP/lh"+MainMenuCanvas.lastSelected);
			else
				headerImage = Image.createImage("/MP/h"+MainMenuCanvas.lastSelected);

			listImage = Image.createImage("/MP/sm");

			} 
		catch (IOException e)
		{
                e.printStackTrace();
		}
    		g.setColor(107, 166, 181);
                g.fillRect(0, 0, getWidth(), getHeight());

                g.drawImage(headerImage, 0, 0, 0);

		for (int i = 0; i < getWidth(); i += 60) 
    		{
    			g.drawImage(MainMenuCanvas.menuIcons[1], i, getHeight() - 20, 0);
		}

		g.drawImage(MainMenuCanvas.menuIcons[2], getWidth() - 45, getHeight() - 19, 0);
		g.drawImage(MainMenuCanvas.menuIcons[4], 2, getHeight() - 19, 0);

                selectedY = (short) (headerImage.getHeight() + 6);
                listY =   (short) (headerImage.getHeight() + 8);
                firstY = selectedY;
                firstListY = listY;
                // E.g. a 60-px header puts the selector at 66 and the list at 68, and a 300-px
                // list image gives 10 rows.
                selectedRow = 1;
                rowCount = (short) (listImage.getHeight() / 30);

    }

    public final void paint(Graphics g) 
    {
    	
    	
        if (needsLayout)
        {
			drawScreen(g);
			needsLayout=false;
        }
		// Clipping to the band between the header and the 20-px footer keeps both from being
		// painted over.
		g.setClip(0, headerImage.getHeight(), getWidth(), getHeight() - (headerImage.getHeight()+20));
		g.setColor(107, 166, 181);
        g.fillRect(0, 0, getWidth(), getHeight());
                
		g.drawImage(MainMenuCanvas.menuIcons[0], 0, getHeight() - MainMenuCanvas.menuIcons[0].getHeight() + 20, 0);
		g.drawImage(MainMenuCanvas.menuIcons[3], getWidth() - 47, selectedY +3 , 0);
		g.drawImage(MainMenuCanvas.selectorTop, getWidth() - MainMenuCanvas.selectorTop.getWidth() - 8, selectedY , 0);
		g.drawImage(listImage, getWidth() - listImage.getWidth() - 48, listY , 0);

    }

    public final void keyPressed(int keyCode) {

    int gameAction = getGameAction(keyCode);

         if (gameAction == Canvas.DOWN)
         {
            if (selectedRow < rowCount)
            {
                // The selector moves while its next spot stays at least 50 px above the bottom,
                // and past that the list image shifts up instead. E.g. height 320 and firstY 66
                // stop the selector at 246.
                if (selectedY+30 <= getHeight() - 50) selectedY += 30;
                else  listY -=30;
                selectedRow++;
            } else
            {
                 selectedRow=1;
                 selectedY = firstY;
                 listY = firstListY;

            }
            repaint();
         }
         if (gameAction == Canvas.UP)
         {
            if (selectedRow > 1)
            {
                // Once the selector would pass above the first row, the list scrolls back instead.
                if (selectedY-30 >= firstY) selectedY -= 30;
                else  listY+=30;
                selectedRow--;
            } else
            {

                 // Up on the first row jumps to the last row: the selector goes as far down as
                 // fits, the list image scrolls by the rows left, then selectedRow is forced to
                 // rowCount.
                 while (selectedY+30 <= getHeight() - 50 & selectedRow < rowCount)
                 {
                     selectedY += 30;
                     selectedRow ++;
                 }
                 listY=(short)(firstListY-(rowCount-selectedRow)*30);
                 selectedRow = rowCount;
                 

            }
            repaint();
         }
         // The 5 and 4 keys and raw key code -7 are accepted alongside the game actions.
         if (gameAction == Canvas.FIRE|| gameAction == Canvas.LEFT || keyCode == Canvas.KEY_NUM5 || keyCode == Canvas.KEY_NUM4 || keyCode==-7)
         {
             // The chosen 1-based row number is stored before switching.
             contentType = selectedRow;
             midlet.Show_SubMenu2();
                         System.gc();
             repaint();
         }
         if (keyCode==-6 || gameAction == Canvas.RIGHT)
         {
             midlet.Show_MainMenu();
                         System.gc();
             repaint();
         }
    }
	public final void keyRepeated(int keyCode) 
	{
		keyPressed(keyCode); 
	}

}
