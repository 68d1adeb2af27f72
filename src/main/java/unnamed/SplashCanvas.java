/*
 * Plays a startup sequence driven by paint itself: each paint ends by requesting another repaint,
 * and stage picks what that frame does. Stage 0 centres a logo on white. Stage 1 waits a second
 * and shows a second image at the same place on black. Stage 2 loads the first batch of slides and
 * falls into stage 3, which shows one slide per paint. After twelve slides it hands over to the
 * main menu and draws nothing more.
 */
package unnamed;

import Class_Code.SafarYab;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	public SafarYab midlet;
	public Image[] slides = new Image[8];
	public short stage = 0;
	public short slideIndex;
	public short frameCount = 0;
	public short imageX;
	public short imageY;
	public boolean firstFrame = true;
	public SplashCanvas(SafarYab midlet) {
		this.midlet = midlet;
		try{
			slides[0] = Image.createImage("/LP/sepanglogo.jpg");
	                }
		catch (Exception e) {
	 		e.printStackTrace();
	 	}		 
	}	
	public final void paint(Graphics g)
	{
		switch (stage) {
		case 0:		
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Every later image is drawn at this position, so all slides are placed as if they had the
		// logo's size.
		imageX = (short)((getWidth()-slides[0].getWidth())/2);
		imageY = (short)((getHeight()-slides[0].getHeight())/2);

					g.drawImage(slides[0], imageX, imageY, 0);
					stage++;
			break;
			
		case 1:
			
			try{				
					Thread.sleep(1000);
					slides[0] = Image.createImage("/LP/ld.jpg");							
					}
					catch (Exception e) {
						e.printStackTrace();
				}

					g.setColor(0, 0, 0);
					g.fillRect(0, 0, getWidth(), getHeight());

					g.drawImage(slides[0], imageX, imageY, 0);
					stage++;
					break;
			
				case 2:
					
					try {
						slides[0] = Image.createImage("/LP/sp1.jpg");
					}catch (IOException e) {						 
						e.printStackTrace();
					}
					
					// Loads sp2 to sp5 into slots 1 to 4, behind sp1 in slot 0; slideIndex -1
					// makes the first increment show slot 0.
					for (int j = 2; j < 6; j++) {
							try {
									slides[j-1] = Image.createImage("/LP/sp"+j+".png");
								}catch (IOException e) {
									e.printStackTrace();
								}
					}
					slideIndex = -1;
					stage++;
					System.gc();
					// falls through to show the first slide
									
				case 3:
					
			if(firstFrame){ 
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, getWidth(), getHeight());
			}
			slideIndex++;
			frameCount++;
			g.drawImage(slides[slideIndex], imageX, imageY, 0);
			// Each drawn slide is released at once.
			slides[slideIndex] = null;
			
			if(firstFrame){
				g.setClip(0, 0, 240, 320);
				firstFrame = false;
			}
			
			// After 12 frames, control goes to the main menu, and later paints draw nothing.
			if(frameCount == 12)
			{
				stage++;
				midlet.Show_MainMenu();
				try{
					Thread.sleep(1000);
				}	 
				catch (Exception e) {
		 			e.printStackTrace();
		 	}
			}
			else if(frameCount == 5)
			{
				try{					
						
					// By frame 5, slots 0 to 4 have been shown. sp5 to sp12 now fill slots 0 to 7,
					// and slideIndex resets to 0, so frames 6 to 12 show slots 1 to 7, which are
					// sp6 to sp12.
					for (int j = 5; j < 13; j++) {
							slides[j-5] = Image.createImage("/LP/sp"+j+".png");
					}								
					Thread.sleep(1000);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
					slideIndex = 0;
			}
			
		break;
				
				default:
					break;
			}
			System.gc();
		repaint();
	}
}
