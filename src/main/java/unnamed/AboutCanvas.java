/*
 * Shows a scrollable about screen: text read from a bundled resource is laid out by a
 * FrameRenderer, with one picture entry registered for it, and is redrawn on each paint at the
 * current scroll offset. The RenderState returned by each drawText call decides which way keys may
 * scroll and how long the scroll slider is. Screens wider than 230 pixels get a slider on a track
 * image, and narrower ones get up and down arrows. The first paint loads those images, so
 * drawBackground must run before paint uses them. The star key cycles the text colour, and the
 * soft key or the right key hands control back to the main menu.
 */
package unnamed;

import Class_Code.SafarYab;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutCanvas extends Canvas {
	public SafarYab midlet;
	
	/**
	 * Passed unchanged to the FrameRenderer together with the glyph sheet image; only the renderer
	 * reads its values.
	 */
	public int glyphBounds[]={
			4,14,27,14,49,10,66,10,84,14,107,14,129,10,146,10,162,9,179,9,195,9,212,9,230,7,244,7,258,7,274,6,289,7,
			303,7,317,7,333,6,347,10,366,11,384,4,395,5,409,10,427,11,446,5,458,7,474,10,493,11,511,5,524,6,538,6,551,
			9,568,7,583,7,598,8,613,9,630,9,647,7,662,9,677,9,694,9,711,7,726,8,741,9,758,9,775,7,790,8,805,9,822,9,
			839,15,863,16,887,13,907,14,930,15,954,16,978,13,998,14,1021,10,1040,12,1059,4,1071,10,1090,11,1108,4,1119,
			5,1133,7,1149,8,1164,4,1175,5,1189,2,1198,3,1209,5,1218,7,1233,10,1252,11,1270,4,1281,5,1294,8,1311,9,1326,
			4,1337,5,1349,7,1363,8,1379,9,1395,8,1411,12,1431,12,1450,7,1464,7,1479,12,1499,12,1518,7,1532,7,1547,11,
			1565,4,1576,5,1588,5,1601,5,1613,5,1626,5,1639,6,1652,7,1666,6,1679,7,1694,10,1713,12,1732,5,1743,5,1756,5,
			1768,5,1780,6,1794,5,1806,6,1819,5,1832,5,1843,8,1858,7,1873,8,1888,8,1904,7,1919,7,1933,8,1949,8,1965,4,1977,
			5,1990,7,2005,6,2019,10,2037,8,2053,9,2070,7,2085,9,2102,8,2117,8,2132,8,2147,8,2163,8,2178,12,2197,8,2212,8,
			2227,7,2242,7,2254,7,2267,6,2278,7,2291,7,2303,6,2312,7,2325,7,2339,2,2346,4,2355,6,2368,2,2376,10,2391,7,
			2404,7,2416,7,2429,7,2442,5,2452,6,2463,5,2473,7,2486,6,2498,10,2513,6,2525,6,2537,6,2549,6,2560,7,2572,7,
			2584,7,2596,7,2608,7,2620,7,2632,7,2644,7,2656,7,2667,3,2673,6,2681,7,2690,6,2698,6,2708,5,2716,6,2725,6,
			2734,6,2742,4,2752,2,2764,5,2776,9,2792,8,2807,12,2827,10,2843,10,2860,7,2873,6,2886,6,2897,6,2909,9,2924,9,
			2940,9,2957,3,2969,3,2979,6,2992,7,3004,7,3016,13,3036,3,3048,3,3059,4,3071,9,3095,9,3110,5,3126,5,3138,5,
			3149,7,3163,7,3178,9,3194,13,3214,13,3234,9,3252,13,3273,13,3294,13,3314,8,3328,8,3343,10,3360,11,3377,9,
			3389,1,3411,2,3434,13,3452,4,3464,11,3481,8,3496,5,3509,13,3529,5,3544,10,3561,9,3578,9,3594,5,3603,4,3611,
			2,3616,4,3623,2,3637,5,3645,7,3655,5,3663,5,3670,4,3676,6,3686,7,3695,5,3703,3
	};

	
	public FrameRenderer textRenderer = new FrameRenderer(
			"/BT/1.png",glyphBounds);
	
	public char[] aboutText;
	public int[] palette = new int[] {
			0xff000000,
			0xfcff0000,
			0xff00ff00,
			0xff0000ff,
			0xffffffff,
		};
	/**
	 * Starts on the last palette entry, opaque white, which drawBackground applies on the first
	 * paint.
	 */
	public int paletteIndex = palette.length - 1;
	
	public RenderState scrollState = new RenderState();
	public int scrollY = 0;
	/**
	 * Static, so a value set by drawBackground carries over to the next AboutCanvas and feeds its
	 * contentWidth when that instance is built.
	 */
	public static int barWidth = 16;
	public static int barHeight = 0;
	public int marginX = 20;
	public int marginY = 0;
	/**
	 * Computed once during construction from the canvas size and barWidth at that moment; later
	 * changes to barWidth do not resize it.
	 */
	public int contentWidth = getWidth() - marginX - barWidth;
	public int contentHeight = getHeight() - marginY - barHeight;
	public Image[] images = new Image[4];
	public boolean firstPaint= true;
	public Image upArrow;
	public Image downArrow;
	public int scrollBarLength;
	public int scrollBarOffset =0;
	
	public final void paint(Graphics g)
	{
		if(firstPaint)
		{
		// Runs once, loading the slider or arrow images that the branches below draw, so it must
		// come before them.
		drawBackground(g);
		firstPaint=false;
		}
		
		// Clips off the bottom 20 rows, where drawBackground drew the icon strip, so the fill
		// below does not cover them.
		g.setClip(0, 0, getWidth(), getHeight()-20);
		g.setColor(69, 148, 165);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// drawText lays out aboutText from scrollY onward and returns the state that keyPressed
		// uses to allow or refuse the next scroll step.
		scrollState = textRenderer.drawText(g, marginX, marginY, contentWidth, contentHeight, true, scrollY, aboutText,false);
		
		// Bar length shrinks as scrollState.remainingLines grows; 155 is the length of the full
		// track.
		scrollBarLength=155-scrollState.remainingLines;
		
		// The track column is cleared, the track image is drawn, and then the slider; for example,
		// 40 remaining lines give a 115-pixel slider starting 38 pixels down plus scrollBarOffset.
		if (getWidth() > 230) {
			g.setClip(15, 19, 11, 210);
			g.setColor(69, 147, 165);
			g.fillRect(0, 0, getWidth(), getHeight());
			

		g.drawImage(images[2], 10, 19, 0);

		g.setColor(255, 255, 255);
		// scrollBarOffset moves with scrollY, one pixel per scroll step, so the slider follows the
		// text.
		g.fillRoundRect(16, 19 + 19 + scrollBarOffset, 8, scrollBarLength, 7,7);
		
		}
		
		else
		{
		// Clears the left 18-pixel column and shows an arrow only for each direction the last
		// render left open.
		g.setClip(0, 0, 18, 170);
		g.setColor(69, 147, 165);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		if(scrollState.canScrollUp){

			g.drawImage(upArrow, 0, 10, 0);
			
			
		}
		if(scrollState.canScrollDown){

			g.drawImage(downArrow, -3, this.getHeight() - downArrow.getHeight()-30, 0);	
	
		}
		
		}

	}
	
	
	public AboutCanvas(SafarYab midlet) {
		System.gc();
		this.midlet = midlet;
		loadResources();
	}
	
	private void loadResources() {
		// If the resource cannot be read, the text is a single zero char, so paint still has
		// something to draw.
		aboutText = readResource("/BT/about/about.SFC");
		
		MenuItem[] items;
		try {

			// Each image is paired by position with the label at the same index, so both arrays
			// must keep equal lengths.
			Image[] icons = new Image[] {
					
					 Image.createImage("/BTP/about/about1.jpg")
			};
			String[] labels = new String[] {
				
					
					 "about1.jpg"
			};
			
			items = new MenuItem[icons.length];
			for (int i = 0; i < items.length; ++i) {
				items[i] = new MenuItem();
				items[i].icon = icons[i];
				items[i].label = labels[i];
			}
		} catch (Exception e) {
			
		   // If an image fails to load, the renderer's pictures are left unchanged.
		   return ;
		
		}
		// Reached only when every image has loaded.
		textRenderer.pictures = items;
	}
	
	private char[] readResource(String resourceName) {
		
		// Returned unchanged when reading fails, including when the resource is missing and the
		// stream is null.
		char[] result = new char[1];
		
		try {
			InputStream is = this.getClass().getResourceAsStream(resourceName);
			// The stream is read to its end in chunks, whatever available() reports and however
			// much each read() returns.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[512];
			for (int n; (n = is.read(chunk)) != -1;) out.write(chunk, 0, n);
			byte[] bytes = out.toByteArray();
			is.close();
			result = bytesToChars(bytes);

		}
		 catch (Exception e) {
			e.printStackTrace();
		}

		return result;
		
	}
	
	/**
	 * Maps each byte to one char in 0..255 with no multi-byte decoding; for example, byte -56
	 * becomes char 200 and byte 65 stays 65.
	 */
	private static char[] bytesToChars(byte[] bytes) {
		char[] chars = new char[bytes.length];
		for (int i = 0; i < bytes.length; ++i) {
			if (bytes[i] < 0) {
				chars[i] = (char)(bytes[i] + 256);
			}
			else {
				chars[i] = (char)bytes[i];
			}
		}
		return chars;
	}
	public final void keyPressed(int keyCode) {
		final int action = getGameAction(keyCode);
		// Scrolling is allowed only in a direction the last render said was open, which keeps
		// scrollY and scrollBarOffset inside the content.
		if (action == Canvas.DOWN && scrollState.canScrollDown) {
			scrollY += 1;
			 scrollBarOffset+=1;
		}
		else if (action == Canvas.UP && scrollState.canScrollUp) {
			scrollY -= 1;
			 scrollBarOffset-=1;
		}
		// Cycles through all five colours: index 4 wraps to 0 and any other index advances, so 2
		// becomes 3. The renderer is recoloured at once.
		if (keyCode == Canvas.KEY_STAR) {
			paletteIndex = (paletteIndex > palette.length - 2) 
				? 0 : paletteIndex + 1;
			textRenderer.recolor(palette[paletteIndex]);
		}
		
		// Left soft key or right returns to the main menu
		if ((keyCode == -6) | (action == Canvas.RIGHT)) {
			
			midlet.Show_MainMenu();
			System.gc();
		
		}
		// Repaints after every key, including keys that changed nothing.
		repaint();
		
	}
	/**
	 * A held key repeats the same handling, so holding up or down scrolls continuously.
	 */
	public final void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}
	
	
	/**
	 * Loads the scroll images for the current width and fills the canvas. It tiles the bottom
	 * strip with a menu icon every 60 pixels, plus one more icon at the left. It applies the
	 * current palette colour and sets the static barWidth used by later instances.
	 */
	private void drawBackground(Graphics g)
	{
		try{
			images[1]=Image.createImage("/BTP/about/about1.jpg");
			if (getWidth() > 230) {
			images[2]= Image.createImage("/MP/scl");
				}
			else
			{ 
			upArrow = Image.createImage("/MP/up");
			downArrow = Image.createImage("/MP/down");}
		}
		catch (IOException e) {
			// A failed load is only printed, leaving that image null.
			e.printStackTrace();
		}

		 g.setColor(69, 148, 165);
		 g.fillRect(0,0,getWidth(),getHeight());
		 for (int ii=0;ii<getWidth();ii+=60)
			 g.drawImage(MainMenuCanvas.menuIcons[1], ii, getHeight()-20, 0);
	
			 g.drawImage(MainMenuCanvas.menuIcons[4], 2, getHeight()-19, 0);
			 textRenderer.recolor(palette[paletteIndex]);
			if (getWidth() > 230) {
		  			barWidth = 15;
						}
			else
			{
				barWidth = 0;
			}
	}
}
