/*
 * Pairs an image with a name; AboutCanvas2 hands an array of these to FrameRenderer.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuItem {
    public String label;
    public Image icon;

    public MenuItem() {
        this.label = "";
    }
}
