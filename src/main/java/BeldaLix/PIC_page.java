/*
 * Pairs an image with the tag name that picture markup refers to.
 */
package BeldaLix;

import javax.microedition.lcdui.Image;

public class PIC_page
{
  public String tag = "";
  public Image image;

  public PIC_page(){

  }

}
