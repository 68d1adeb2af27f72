/*
 * Shows a scrollable list of entries drawn as one tall banner image, with a cursor icon beside the
 * current row, and lets the user open an entry or go back. The first paint runs drawFrame, which
 * loads the banner chosen by GameConfig.contentType and MainMenuCanvas.lastSelected, draws the
 * fixed header and bottom bar, and sets the row positions. Later paints clip to the list area and
 * redraw only the cursor and the banner. keyPressed keeps selectedIndex within 1..itemCount and
 * wraps at both ends; it moves the cursor until it nears the bottom, then slides the banner
 * instead.
 */
package unnamed;

import Class_Code.SafarYab;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChapterListScreen extends Canvas {
    
    public SafarYab controller;
    public Image bannerImage;
    /**
     * cursorY and bannerY are the current drawing positions. The top values keep their first-paint
     * starting points. selectedIndex counts from 1.
     */
    public short cursorY, bannerY, topCursorY, topBannerY, selectedIndex, itemCount;
   /**
    * Static, so that GameScreen can read the chosen entry when it builds its resource paths.
    */
   public static  short selectedPage;
    public boolean firstPaint = true;
    
    public ChapterListScreen(SafarYab controller) {
        System.gc();
        this.controller = controller;
    }
    
    private void drawFrame(Graphics g) {
        try {
          // Content type 1 uses a banner for each menu section; any other type shares one banner.
          // A load failure is only printed.
          if(GameConfig.contentType==1)
            this.bannerImage = Image.createImage("/MP/smg" + MainMenuCanvas.lastSelected);
          else
            this.bannerImage = Image.createImage("/MP/smkh");  
        } catch(IOException ex) { ex.printStackTrace(); }
        g.setColor(107,166,181);
        g.fillRect(0,0,this.getWidth(),this.getHeight());
        g.drawImage(GameConfig.headerImage,0,0,Graphics.TOP|Graphics.LEFT);
        // Tiles the bottom bar every 60 pixels across the full width.
        for(int x=0;x<this.getWidth();) {
            g.drawImage(MainMenuCanvas.menuIcons[1],x,this.getHeight()-20,Graphics.TOP|Graphics.LEFT);x+=60;
        }
        g.drawImage(MainMenuCanvas.menuIcons[2],this.getWidth()-45,this.getHeight()-19,Graphics.TOP|Graphics.LEFT);
        g.drawImage(MainMenuCanvas.menuIcons[4],2,this.getHeight()-19,Graphics.TOP|Graphics.LEFT);
        // Row positions are fixed on the first paint. keyPressed depends on topCursorY and
        // topBannerY as its reset points, so keys pressed before the first paint act on zeros.
        this.cursorY = (short) (GameConfig.headerImage.getHeight() + 6);
        this.bannerY = (short) (GameConfig.headerImage.getHeight() + 8);
        this.topCursorY = this.cursorY;
        this.topBannerY = this.bannerY;
        this.selectedIndex = 1;
        // each entry in the banner image is 30 pixels high
        this.itemCount = (short) (this.bannerImage.getHeight() / 30);
    }   
    
    public final void paint(Graphics g) {
        if(this.firstPaint){this.drawFrame(g);this.firstPaint = false;}
        // The clip leaves out the header and the 20-pixel bottom bar. The full-screen fill below
        // therefore clears only the list, and the chrome drawn once by drawFrame survives.
        g.setClip(0,GameConfig.headerImage.getHeight(),this.getWidth(),this.getHeight() - (GameConfig.headerImage.getHeight() + 20));
        g.setColor(107,166,181);
        g.fillRect(0,0,this.getWidth(),this.getHeight());
        g.drawImage(MainMenuCanvas.menuIcons[0],0,this.getHeight()-MainMenuCanvas.menuIcons[0].getHeight()+20,Graphics.TOP|Graphics.LEFT);
        g.drawImage(MainMenuCanvas.menuIcons[3],this.getWidth()-47,this.cursorY+3,Graphics.TOP|Graphics.LEFT);
        g.drawImage(MainMenuCanvas.selectorTop,this.getWidth()-MainMenuCanvas.selectorTop.getWidth()-8,this.cursorY,Graphics.TOP|Graphics.LEFT);
        g.drawImage(this.bannerImage,this.getWidth()-this.bannerImage.getWidth()-48, this.bannerY, Graphics.TOP|Graphics.LEFT);
    }   
    
    public final void keyPressed(int eventKey) {
        int gameAction = this.getGameAction(eventKey);
        if(gameAction == Canvas.DOWN) {
            if(this.selectedIndex < this.itemCount) {
                // On a 320-pixel screen with a 30-pixel header, the cursor starts at 36 and stops
                // at 246, because 276 > 270. Eight rows fit, and each further DOWN scrolls the
                // banner up under the fixed cursor.
                if(this.cursorY + 30 <= this.getHeight() - 50)
                    this.cursorY += 30;
                else
                    this.bannerY -= 30;
                this.selectedIndex++;
            } else {
                // Moving past the last entry wraps to the first and restores both start positions.
                this.selectedIndex = 1;
                this.cursorY = this.topCursorY;
                this.bannerY = this.topBannerY;
            }
            this.repaint();
        }
        if(gameAction == Canvas.UP) {
            if(this.selectedIndex > 1) {
                if(this.cursorY - 30 >= this.topCursorY)
                    this.cursorY -= 30;
                else
                    this.bannerY += 30;
                this.selectedIndex--;
            } else {
                // UP on the first entry jumps to the last one. The cursor walks as low as it can,
                // then the banner is shifted so its last row lines up with the cursor. Example:
                // topCursorY 36, topBannerY 38, a 300-pixel banner of 10 rows. The cursor ends at
                // 246, and bannerY drops by 336 - 276 = 60 to -22. Row 10 is then drawn at -22 +
                // 270 = 248, which keeps the same 2-pixel offset as at the top.
                while(this.cursorY + 30 <= this.getHeight() - 50 & this.selectedIndex < this.itemCount) {
                    this.cursorY += 30;
                    this.selectedIndex++;
                }
                this.bannerY -= (this.topCursorY + this.bannerImage.getHeight()) - (this.cursorY + 30);
                this.selectedIndex = this.itemCount;
            }
            this.repaint();
        }
        // FIRE, LEFT, the 4 and 5 keys, or soft key -7 open the selected page.
        if(gameAction == Canvas.FIRE|gameAction == Canvas.LEFT|eventKey == Canvas.KEY_NUM5|eventKey == Canvas.KEY_NUM4|eventKey ==-7) {
            // The index is published before the controller switches screens, so code that reads
            // selectedPage sees the new choice.
            selectedPage = this.selectedIndex;
            this.controller.Show_TextPage();
            this.repaint();
        }
         if(eventKey==-6|gameAction == Canvas.RIGHT){
            this.controller.Show_SubMenu1();System.gc();
            this.repaint();
        }
    }
    
    /**
     * Holding a key repeats the press, so a held arrow keeps scrolling.
     */
    public final void keyRepeated(int evtKey) {
        this.keyPressed(evtKey);
    }
    
}
