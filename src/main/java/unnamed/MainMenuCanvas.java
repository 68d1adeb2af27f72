/*
 * Draws a ten-item vertical menu in which the selected item is shown expanded and the others as
 * compact rows, and sends the chosen item to screens on the midlet. The constructor loads the
 * shared icons, every compact row image and the expanded images of item 1. Expanded images of the
 * other items load the first time the selection reaches them. Each paint lays the rows out from
 * scrollTop and records where the selected block ends in selectedY, which the next key press uses
 * to decide whether to scroll. AboutCanvas2 also draws the static menuIcons array.
 */
package unnamed;

import Class_Code.SafarYab;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas extends Canvas {

    public SafarYab midlet;
    public Image[] headerImages = new Image[10];
    public Image[] itemImages = new Image[10];
    public Image[] labelImages = new Image[10];
    /**
     * Shared across canvases; this class does not load slots 3 and 5.
     */
    public static Image[] menuIcons = new Image[6];
    public static Image selectorTop;
    public Image selectorBottom;
    public Image exitKey;
    public boolean firstPaint;
    public int drawY;
    public int selectedIndex;
    public int scrollTop;
    public int selectedY;
    public int loopIndex;
    /**
     * Right-hand margins of the expanded images and of the selector bars; narrow screens change
     * them on the first paint.
     */
    public int headerMargin, itemMargin;
    /**
     * The 1-based index of the item last opened, kept in a static field.
     */
    public static short lastSelected;

    public MainMenuCanvas(SafarYab midlet) {
        firstPaint = true;
        scrollTop = 20;
        drawY = scrollTop;
        selectedIndex = 1;
        loopIndex = selectedIndex;
        headerMargin = 30;
        itemMargin = 10;
        System.gc();

        this.midlet = midlet;
        try {
            menuIcons[0] = Image.createImage("/MP/g");
            menuIcons[1] = Image.createImage("/MP/d");
            menuIcons[2] = Image.createImage("/MP/s");
            menuIcons[4] = Image.createImage("/MP/b");
            exitKey = Image.createImage("/MP/e");
            selectorTop = Image.createImage("/MP/sl1");
            selectorBottom = Image.createImage("/MP/sl2");
            headerImages[0] = Image.createImage("/MP/h1");
            labelImages[0] = Image.createImage("/MP/lm1");
            itemImages[0] = Image.createImage("/MP/m1");
            itemImages[1] = Image.createImage("/MP/m2");
            itemImages[2] = Image.createImage("/MP/m3");
            itemImages[3] = Image.createImage("/MP/m4");
            itemImages[4] = Image.createImage("/MP/m5");
            itemImages[5] = Image.createImage("/MP/m6");
            itemImages[6] = Image.createImage("/MP/m7");
            itemImages[7] = Image.createImage("/MP/m8");
            itemImages[8] = Image.createImage("/MP/m9");
            itemImages[9] = Image.createImage("/MP/m10");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs once, from the first paint, so the narrow-screen margins take effect from then on. An
     * itemMargin of -10 places the selector bars 10 pixels further right, so their last 10 pixels
     * fall off screen.
     */
    private void drawBackground(Graphics g) {

        if (getWidth() < 220) {
            headerMargin = 10;
            itemMargin = -10;
        }
        g.setColor(107, 166, 181);
        g.fillRect(0, 0, getWidth(), getHeight());

        for (int i = 0; i < getWidth(); i = i + 60) {
            g.drawImage(menuIcons[1], i, getHeight() - 20, 0);
        }
        g.drawImage(menuIcons[2], getWidth() - 45, getHeight() - 19, 0);
        g.drawImage(exitKey, 2, getHeight() - 19, 0);
    }

    public final void paint(Graphics graphics) {
        if (firstPaint) {
            drawBackground(graphics);
            firstPaint = false;
        }

        // The clip leaves the bottom 20-pixel soft-key bar from the first paint untouched.
        graphics.setClip(0, 0, getWidth(), getHeight() - 20);
        graphics.setColor(107, 166, 181);
        graphics.fillRect(0, 0, getWidth(), getHeight());

        graphics.drawImage(menuIcons[0], 0, getHeight() - menuIcons[0].getHeight() - 20, 0);



        // Every paint draws the list from item 1 at the current scroll position.
        loopIndex = 1;
        drawY = scrollTop;
        // Layout with scrollTop 20 and item 1 selected: item 1's expanded block starts at y 20 and
        // selectedY becomes 155. Item 2 then starts at 155, and each later row 40 pixels lower.
        while (loopIndex < 11) {

            if (loopIndex == selectedIndex) {
                graphics.drawImage(selectorBottom, getWidth() - selectorBottom.getWidth() - itemMargin, drawY, 0);
                // Expanded images are positioned by the widths of slot 0's images, whatever the
                // width of the image actually drawn.
                graphics.drawImage(labelImages[loopIndex - 1], getWidth() - labelImages[0].getWidth() - headerMargin, drawY + 2, 0);
                graphics.drawImage(headerImages[loopIndex - 1], getWidth() - headerImages[0].getWidth() - headerMargin, drawY + 30, 0);
                drawY = drawY + 135;
                selectedY = drawY;
            } else {
                graphics.drawImage(selectorTop, getWidth() - selectorTop.getWidth() - itemMargin, drawY, 0);
                graphics.drawImage(itemImages[loopIndex - 1], getWidth() - itemImages[0].getWidth() - 20, drawY + 2, 0);
                drawY = drawY + 40;
            }
            loopIndex++;
        }
    }

    public final void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);

// game action down
        if (gameAction == Canvas.DOWN) {
            // Moving down from item 10 wraps to item 1 and resets the scroll.
            if (selectedIndex == 10) {
                selectedIndex = 1;
                scrollTop = 20;
                selectedY = 0;
            } else {
                selectedIndex++;
            }

            // selectedY comes from the last paint, before this move; on a 320-pixel screen the
            // list moves up 40 pixels once the selected block ended below y 225.
            if (selectedY > getHeight() - 95) {
                scrollTop -= 40;
            }
            loopIndex = 1;
            drawY = scrollTop;
            // Loads the expanded images of the newly selected item once; item 3, for example,
            // loads /MP/h3 and /MP/lm3 into slot 2. If the header fails to load, the label is not
            // loaded either.
            if (headerImages[selectedIndex - 1] == null) {
                try {
                    headerImages[selectedIndex - 1] = Image.createImage("/MP/h" + selectedIndex);
                    labelImages[selectedIndex - 1] = Image.createImage("/MP/lm" + selectedIndex);
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }


            repaint();
        }
// game action up
        if (gameAction == Canvas.UP) {
            // Moving up from item 1 wraps to item 10 with the list scrolled near its end. On a
            // 320-pixel screen scrollTop becomes -285, the check below raises it to -245, and item
            // 10 is drawn from y 115 to 250.
            if (selectedIndex == 1) {
                selectedIndex = 10;
                scrollTop = getHeight() - 225 - 380;
                selectedY = getHeight() - 225;
            } else {
                selectedIndex--;
            }

            // Brings the list down 40 pixels per UP press while its top is above y 20.
            if (scrollTop < 20) {
                scrollTop += 40;
            }
            loopIndex = 1;
            drawY = scrollTop;

            if (headerImages[selectedIndex - 1] == null) {
                try {
                    headerImages[selectedIndex - 1] = Image.createImage("/MP/h" + selectedIndex);
                    labelImages[selectedIndex - 1] = Image.createImage("/MP/lm" + selectedIndex);
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
            repaint();
        }
// fire, game action left or left soft key: open the selected item
        if ((gameAction == Canvas.FIRE) | (gameAction == Canvas.LEFT) | (keyCode == Canvas.KEY_NUM5) | (keyCode == Canvas.KEY_NUM4) | (keyCode == -7)) {
            lastSelected = (short) selectedIndex;
            // Items 1 to 8 call one midlet screen and items 9 and 10 another, so among those
            // choices only lastSelected differs.
            switch (selectedIndex) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    midlet.Show_SubMenu1();
                    break;
                case 9:
                    midlet.Show_gc_class();
                    break;
                case 10:
                    midlet.Show_gc_class();
                    break;
            }

            System.gc();
            repaint();
        }

        // Raw key code -6 calls the midlet's Show_endprog_class.
        if (keyCode == -6) {
            midlet.Show_endprog_class();
        }



    }

    /**
     * Held keys repeat the press handling, so holding UP or DOWN keeps moving the selection.
     */
    public final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }
}
